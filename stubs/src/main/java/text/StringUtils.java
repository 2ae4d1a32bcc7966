// Stand-in for the Kotlin standard library's string helpers under readable names; forwards to kotlin.text.StringsKt.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String take(String text, int count) {
        return StringsKt.take(text, count);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
