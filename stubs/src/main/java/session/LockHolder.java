// Stand-in for the camera library's lock holder: the lock, and a check that no threads are deadlocked on it.
package session;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class LockHolder {
    public final Object lock = new Object();

    public void checkForDeadlock() {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long[] ids = threads.findMonitorDeadlockedThreads();
        if (ids == null) {
            return;
        }
        for (ThreadInfo info : threads.getThreadInfo(ids)) {
            LockInfo waitingOn = info == null ? null : info.getLockInfo();
            if (waitingOn != null && waitingOn.getIdentityHashCode() == System.identityHashCode(lock)) {
                throw new IllegalStateException("Deadlock on the camera lock: " + info.getThreadName());
            }
        }
    }
}
