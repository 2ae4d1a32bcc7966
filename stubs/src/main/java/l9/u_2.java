// Stand-in for the coroutine library's CoroutineScope under its renamed name; wraps a kotlinx.coroutines scope.
package l9;

import kotlinx.coroutines.CoroutineScope;

public final class u_2 {
    final CoroutineScope scope;

    u_2(CoroutineScope scope) {
        this.scope = scope;
    }
}
