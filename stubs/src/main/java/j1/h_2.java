// Stand-in for the media library's renamed metrics listener: o pending error, w load error data type, y and z frame counts.
package j1;

public class h_2 {
    public b1.I_2 o;
    public int w;
    public int y;
    public int z;
}
