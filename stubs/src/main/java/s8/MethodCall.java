// Stand-in for the embedded UI engine's method call: a method name and its arguments (a map or null).
package s8;

import java.util.Map;

public final class MethodCall {
    public final String method;
    private final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when there are no arguments or no such key. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Arguments given as a JSON object throw here; the real call reads them too.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
