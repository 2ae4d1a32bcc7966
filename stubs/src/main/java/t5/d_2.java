// Stand-in for the task library's renamed completion listener: z(task) once the task is done, whatever its outcome.
package t5;

public interface d_2 {
    void z(i_2 task);
}
