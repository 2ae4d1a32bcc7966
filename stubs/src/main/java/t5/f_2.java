// Stand-in for the task library's renamed success listener: a(result).
package t5;

public interface f_2 {
    void a(Object result);
}
