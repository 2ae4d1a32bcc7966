// Stand-in for the embedded UI engine's method call handler interface.
package s8;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
