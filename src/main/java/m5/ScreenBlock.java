/*
 * One static flag, shared by every reader and writer in the process.
 */
package m5;

/** The screen-blocked (FLAG_SECURE) state. */
public final class ScreenBlock {
    public static boolean blocked;
}
