// Stand-in for a renamed one-argument callback handed a task's result: b(value).
package H8;

public interface N_2 {
    void b(Object value);
}
