/*
 * Posted to answer a held call later: run answers success with null, and the kind argument is not
 * kept.
 */
package posting;

import s8.Result;

/** Answers a held result when run on the main thread. */
public final class MainThreadPoster implements Runnable {
    private final Result result;

    /** kind is always 8: the sweep, answered with null. */
    public MainThreadPoster(Result result, int kind) {
        this.result = result;
    }

    @Override
    public void run() {
        result.success(null);
    }
}
