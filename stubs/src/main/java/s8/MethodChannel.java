// Stand-in for the embedded UI engine's method channel: registers this channel's handler with the
// host engine, and records calls sent to the UI side in the engine's sent list.
package s8;

import activity.HostEngine;

import java.util.Arrays;

public final class MethodChannel {
    private final HostEngine engine;
    private final String name;

    /**
     * Anything but a HostEngine makes this cast throw; the real channel takes any messenger.
     */
    public MethodChannel(Object messenger, String name) {
        this.engine = (HostEngine) messenger;
        this.name = name;
    }

    /** A null handler unregisters the channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            engine.handlers.remove(name);
        } else {
            engine.handlers.put(name, handler);
        }
    }

    /** Records [channel name, method, arguments]; there is no UI side, so callback is never answered. */
    public void invoke(String method, Object arguments, Result callback) {
        engine.sent.add(Arrays.asList(name, method, arguments));
    }
}
