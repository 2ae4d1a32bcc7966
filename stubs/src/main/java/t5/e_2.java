// Stand-in for the task library's renamed failure listener.
package t5;

public interface e_2 {
    void onFailure(Exception error);
}
