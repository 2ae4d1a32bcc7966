// Stand-in for the camera library's renamed camera info (base type).
package H;

public abstract class K_2 {
}
