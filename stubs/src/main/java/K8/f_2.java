// Stand-in for the Kotlin standard library's NotImplementedError under its renamed name (what TODO() throws).
package K8;

public final class f_2 extends Error {
    public f_2(int unused) {
        super("An operation is not implemented.");
    }
}
