// Stand-in for the media library's renamed media load data: w = data type.
package v1;

public class g_2 {
    public int w;
}
