// Stand-in for the Kotlin standard library's StringsKt under its renamed name; forwards to kotlin.text.StringsKt.
package i9;

public class StringsKt {
    public static boolean startsWith(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }
}
