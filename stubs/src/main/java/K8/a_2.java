// Stand-in for the Kotlin standard library's Function marker under its renamed name.
package K8;

public interface a_2 {
}
