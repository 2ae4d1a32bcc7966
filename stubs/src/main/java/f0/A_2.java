// Stand-in for the camera library's renamed camera control: o(id) = the pending result of the session update with that id.
package f0;

public interface A_2 {
    Object o(Long sessionUpdateId);
}
