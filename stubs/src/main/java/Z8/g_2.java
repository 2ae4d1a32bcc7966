// Stand-in for the Kotlin standard library's function-reference base under its renamed name; keeps the bound receiver.
package Z8;

public abstract class g_2 {
    public final Object x;

    protected g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.x = receiver;
    }
}
