// Stand-in for the embedded UI engine's plugin interface: attached to and detached from the engine.
package o8;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
