// Stand-in for the plugins' event sink: its result callback, and delivery of one event to a set of listeners.
package events;

import callbacks.ResultCallback;

public class EventSink {
    public ResultCallback callback;

    public static void deliver(Iterable<?> listeners, e1.k_2 event) {
        for (Object listener : listeners) {
            event.b(listener);
        }
    }
}
