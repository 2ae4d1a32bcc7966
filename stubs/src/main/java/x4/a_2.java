// Stand-in for a renamed library's two static one-argument entry points; what they act on is not visible here, so each keeps the last value it was handed.
package x4;

public final class a_2 {
    public static volatile Object lastB;
    public static volatile Object lastD;

    public static void b(Object value) {
        lastB = value;
    }

    public static void d(Object value) {
        lastD = value;
    }
}
