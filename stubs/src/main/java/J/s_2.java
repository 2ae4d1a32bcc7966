// Stand-in for the camera plugin's renamed display-rotation callback: b(rotation) with a Surface.ROTATION_* value.
package J;

public interface s_2 {
    void b(int rotation);
}
