// Stand-in for the Kotlin standard library's Continuation marker under its renamed name.
package O8;

public interface d_2 {
}
