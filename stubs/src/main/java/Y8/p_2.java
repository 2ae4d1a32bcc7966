// Stand-in for the Kotlin standard library's two-argument function type under its renamed name.
package Y8;

public interface p_2 extends K8.a_2 {
    Object h(Object first, Object second);
}
