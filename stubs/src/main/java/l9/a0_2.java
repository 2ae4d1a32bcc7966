// Stand-in for the coroutine library's Job under its renamed name; wraps a kotlinx.coroutines Job.
package l9;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;

public final class a0_2 {
    final Job job;

    a0_2(Job job) {
        this.job = job;
    }

    /** Cancels the job with cause. */
    public void l(Throwable cause) {
        job.cancel(ExceptionsKt.CancellationException(null, cause));
    }
}
