package m5;

/** The screen-blocked (FLAG_SECURE) state. */
public final class x_2 {
    public static boolean a;
}
