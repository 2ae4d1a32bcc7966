// Stand-in for the media library's renamed frame listener: b(frame).
package D5;

public interface F_2 {
    void b(d2.a_2 frame);
}
