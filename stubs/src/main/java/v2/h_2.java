// Stand-in for the window library's renamed backend: its registered consumers (c) under a lock (d).
package v2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class h_2 {
    public final Map<Object, m_2> c = new LinkedHashMap<>();
    public final ReentrantLock d = new ReentrantLock();
}
