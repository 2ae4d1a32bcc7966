// Stand-in for the Kotlin standard library's Unit under its renamed name: the one "no value" result.
package K8;

public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }
}
