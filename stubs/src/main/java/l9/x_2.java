// Stand-in for the coroutine library's scope builders under their renamed name; forwards to kotlinx.coroutines.
package l9;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class x_2 {
    /** CoroutineScope(context). */
    public static u_2 b(s9.f_2 dispatcher) {
        return new u_2(CoroutineScopeKt.CoroutineScope(dispatcher.context));
    }

    /** launch with Kotlin's default-argument mask (1 context, 2 start); the block runs on the scope's dispatcher. */
    public static a0_2 q(u_2 scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return new a0_2(BuildersKt.launch(scope.scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                (launched, continuation) -> block.invoke(new u_2(launched), null)));
    }
}
