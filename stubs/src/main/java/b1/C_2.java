// Stand-in for the media library's renamed media metadata.
package b1;

public class C_2 {
}
