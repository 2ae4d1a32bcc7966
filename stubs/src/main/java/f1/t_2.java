// Stand-in for the media library's renamed caption-message consumer: c(timeUs, bytes).
package f1;

public interface t_2 {
    void c(long timeUs, e1.r data);
}
