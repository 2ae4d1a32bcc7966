// Stand-in for the Kotlin standard library's FunctionAdapter under its renamed name: gives the wrapped function.
package Z8;

public interface e_2 {
    K8.a_2 a();
}
