// Stand-in for the Kotlin standard library's Intrinsics under readable names; forwards to kotlin.jvm.internal.Intrinsics.
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinIntrinsics {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
