// Stand-in for the lifecycle library's renamed observer: b(value) on every new value.
package androidx.lifecycle;

public interface F_2 {
    void b(Object value);
}
