/*
 * Wraps at most one Throwable; null means the call returned normally.
 */
package callback;

/** Outcome of one callback call: failed when it carries an exception. */
public final class CallResult {
    public final Throwable exception;

    public CallResult(Throwable exception) {
        this.exception = exception;
    }

    public boolean isFailure() {
        return exception != null;
    }
}
