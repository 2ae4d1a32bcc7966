/*
 * Runs one of several single-argument calls chosen by kind, casting the bound receiver, and
 * usually the argument, to the type that call needs. Kind 0 returns the object built by a factory
 * looked up through L6.g_2, and every other kind returns unit. Kind 1 registers a
 * permission-result listener on the receiver, and kind 2 cancels the receiver job. Kinds 3 and 4
 * call static methods. Any other kind reads the receiver's map under its lock and walks a copy of
 * the values.
 */
package app.camera;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;

/** Function reference whose target call is selected by {@code kind}. */
public final class ActionFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects which cast of receiver and which call invoke performs; every kind except 0 returns unit.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver read
     * by invoke; kind is stored apart and fixed for the life of the object.
     */
    public ActionFunction(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags,
            int kind
    ) {
        super(
                arity,
                receiver,
                owner,
                name,
                signature,
                flags
        );
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Each case casts value and receiver to its own types, so pairing a kind with the wrong
        // receiver or argument fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                N6.b_2 options = (N6.b_2) value;
                j processor = (j) this.receiver;
                processor.getClass();
                R6.d_2 scanner;
                // Both branches get the factory the same way; a null options argument is replaced
                // by the constant R6.d_2.G, so factory.a always receives a non-null argument.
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
                s8.RequestPermissionsResultListener listener = (s8.RequestPermissionsResultListener) value;
                // checkNotNullParameter throws at once on a null listener, so nothing is
                // registered in that case.
                Intrinsics.checkNotNullParameter(listener, "p0");
                ((p8.ActivityPluginBinding) this.receiver).addRequestPermissionsResultListener(
                        listener
                );
                return Unit.INSTANCE;
            case 2:
                // The throwable becomes the cause of a CancellationException with a null message,
                // and the receiver job is cancelled with that exception.
                Throwable cause = (Throwable) value;
                ((Job) this.receiver).cancel(ExceptionsKt.CancellationException(null, cause));
                return Unit.INSTANCE;
            // Kinds 3 and 4 call static x4.a_2 methods and do not use receiver.
            case 3:
                x4.a_2.d(value);
                return Unit.INSTANCE;
            case 4:
                x4.a_2.b(value);
                return Unit.INSTANCE;
            default:
                // A null set fails the parameter check before the lock is taken.
                Set bindings = (Set) value;
                Intrinsics.checkNotNullParameter(bindings, "p0");
                v2.h_2 providers = (v2.h_2) this.receiver;
                // The values are copied into a list while providers.d is held, and the lock is
                // released in finally, so the iteration below works on that copy without holding
                // the lock.
                ReentrantLock lock = providers.d;
                lock.lock();
                Iterable iterable;
                try {
                    iterable =
                            CollectionsKt.toList(
                                    providers.c.values());
                } finally {
                    lock.unlock();
                }
                Iterator iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    ((v2.m_2) iterator.next()).getClass();
                    throw null;
                }
                return Unit.INSTANCE;
        }
    }
}
