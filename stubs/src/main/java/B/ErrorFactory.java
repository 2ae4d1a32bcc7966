// Stand-in for the renamed helpers that build the "no encoder" error and join strings.
package B;

public final class ErrorFactory {
    /** The error for a value no encoder is registered for. */
    public static RuntimeException error(Object value) {
        return new IllegalArgumentException("No encoder for "
                + (value == null ? "null" : value.getClass().getName()));
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
