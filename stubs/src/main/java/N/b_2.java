// Stand-in for the camera plugin's renamed multi-purpose runnable; kind 29 hands an orientation to its manager.
package N;

public final class b_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public b_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        // Kinds other than 29 throw here.
        if (kind != 29) throw new IllegalStateException("unknown kind " + kind);
        ((E8.I_2) a).sendOrientation((r8.DeviceOrientation) b);
    }
}
