package app.camera;

import K8.w_2;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import l9.a0_2;

/** Function reference whose target call is selected by {@code kind}. */
public final class ActionFunction extends Z8.g_2 implements Y8.l_2 {
    /**
     * Selects which cast of x and which call b performs; every kind except 0 returns unit.
     */
    public final int kind;

    public ActionFunction(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags,
            int extraFlags,
            int kind
    ) {
        super(
                arity,
                receiver,
                owner,
                name,
                signature,
                flags,
                extraFlags
        );
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        switch (this.kind) {
            case 0:
                N6.b_2 options = (N6.b_2) value;
                j processor = (j) this.x;
                processor.getClass();
                R6.d_2 scanner;
                // Null options fall back to R6.d_2.G. The factory is looked up through L6.g_2.c()
                // on every call.
                if (options == null) {
                    R6.c_2 factory = (R6.c_2)
                            L6.g_2.c().a(
                                    R6.c_2.class);
                    factory.getClass();
                    scanner = factory.a(
                            R6.d_2.G);
                } else {
                    R6.c_2 factory = (R6.c_2)
                            L6.g_2.c().a(
                                    R6.c_2.class);
                    scanner = factory.a(options);
                }
                return scanner;
            case 1:
                s8.u_2 listener = (s8.u_2) value;
                Z8.h_2.e(listener, "p0");
                ((p8.ActivityPluginBinding) this.x).addRequestPermissionsResultListener(
                        listener
                );
                return w_2.a;
            case 2:
                Throwable cause = (Throwable) value;
                ((a0_2) this.x).l(cause);
                return w_2.a;
            // Kinds 3 and 4 call static x4.a_2 methods and do not use x.
            case 3:
                x4.a_2.d(value);
                return w_2.a;
            case 4:
                x4.a_2.b(value);
                return w_2.a;
            default:
                Set bindings = (Set) value;
                Z8.h_2.e(bindings, "p0");
                v2.h_2 providers = (v2.h_2) this.x;
                // The values are copied while holding the lock, so the iteration below runs
                // without it.
                ReentrantLock lock = providers.d;
                lock.lock();
                Iterable iterable;
                try {
                    iterable =
                            L8.j.F(
                                    providers.c.values());
                } finally {
                    lock.unlock();
                }
                Iterator iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    ((v2.m_2) iterator.next()).getClass();
                    throw null;
                }
                return w_2.a;
        }
    }
}
