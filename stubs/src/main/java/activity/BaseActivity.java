// Stand-in for the embedded UI engine's host activity: makes the engine, attaches the app's plugins,
// lets the subclass register its channels, forwards activity and permission results to the
// listeners plugins added, and offers send(), the entry through which the UI side calls a channel.
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.bridevia.ru.GeneratedPluginRegistrant;

import java.util.ArrayList;

import o8.FlutterPlugin;
import o8.FlutterPluginBinding;

import p8.ActivityAware;
import p8.ActivityPluginBinding;

import s8.ActivityResultListener;
import s8.MethodCall;
import s8.MethodCallHandler;
import s8.RequestPermissionsResultListener;

public class BaseActivity extends Activity {
    public HostEngine engine;
    public ActivityPluginBinding activityBinding;
    private FlutterPluginBinding pluginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new HostEngine();
        pluginBinding = new FlutterPluginBinding(getApplicationContext(), engine);
        activityBinding = new ActivityPluginBinding(this);
        GeneratedPluginRegistrant.registerWith(engine);
        for (FlutterPlugin plugin : engine.plugins) {
            plugin.onAttachedToEngine(pluginBinding);
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
        configureFlutterEngine(engine);
    }

    /** Lets the subclass register its own channels once the plugins are attached. */
    protected void configureFlutterEngine(HostEngine engine) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy, so a listener may remove itself; the first that handles the result stops it.
        for (ActivityResultListener listener : new ArrayList<>(activityBinding.activityResultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Flutter's engine hands each result to every listener and reports whether any consumed
        // it; this stub stops at the first that returns true.
        for (RequestPermissionsResultListener listener : new ArrayList<>(activityBinding.permissionsResultListeners)) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (FlutterPlugin plugin : engine.plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(pluginBinding);
        }
        super.onDestroy();
    }

    /**
     * Delivers a call from the UI side to the handler registered under channel; a channel with no
     * handler is answered notImplemented.
     */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodCallHandler handler = engine.handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }
}
