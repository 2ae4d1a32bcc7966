// Stand-in for the media library's execution guard: one permit, taken before a guarded block runs and given back by release().
package guard;

import java.util.concurrent.Semaphore;

public class ExecutionGuard extends Semaphore {
    public ExecutionGuard() {
        super(1);
    }
}
