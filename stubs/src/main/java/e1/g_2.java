// Stand-in for the media library's renamed consumer: accept(value).
package e1;

public interface g_2 {
    void accept(Object value);
}
