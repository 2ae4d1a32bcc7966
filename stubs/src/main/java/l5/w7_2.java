// Stand-in for the Kotlin standard library's roundToInt under its renamed name; forwards to kotlin.math.MathKt.
package l5;

import kotlin.math.MathKt;

public final class w7_2 {
    /** Rounds to the nearest int; throws IllegalArgumentException for NaN. */
    public static int b(float value) {
        return MathKt.roundToInt(value);
    }
}
