// Stand-in for the Kotlin standard library's one-argument function type under its renamed name.
package Y8;

public interface l_2 extends K8.a_2 {
    Object b(Object value);
}
