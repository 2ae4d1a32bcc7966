// Stand-in for the Kotlin standard library's Result.throwOnFailure under its renamed name; forwards to kotlin.ResultKt.
package l5;

import kotlin.ResultKt;

public final class N5_2 {
    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
