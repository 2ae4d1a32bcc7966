// Stand-in for the media library's renamed listener-set event: b(listener) runs the event on one listener.
package e1;

public interface k_2 {
    void b(Object listener);
}
