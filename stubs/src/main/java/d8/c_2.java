// Stand-in for the scanner plugin's renamed detection speed.
package d8;

public enum c_2 {
    NO_DUPLICATES, NORMAL, UNRESTRICTED
}
