// Stand-in for the Kotlin compiler's string-template builder under a readable name.
package text;

public final class StringHelper {
    /** A builder holding prefix + value + suffix, for the caller to go on appending. */
    public static StringBuilder build(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
