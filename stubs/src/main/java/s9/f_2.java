// Stand-in for the coroutine library's dispatcher type under its renamed name; holds a kotlinx.coroutines dispatcher.
package s9;

import kotlin.coroutines.CoroutineContext;

public final class f_2 {
    public final CoroutineContext context;

    f_2(CoroutineContext context) {
        this.context = context;
    }
}
