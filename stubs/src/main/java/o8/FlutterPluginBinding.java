// Stand-in for the embedded UI engine's plugin binding: the app context and the engine channels go through.
package o8;

import activity.HostEngine;

import android.content.Context;

public final class FlutterPluginBinding {
    private final Context applicationContext;
    private final HostEngine engine;

    public FlutterPluginBinding(Context applicationContext, HostEngine engine) {
        this.applicationContext = applicationContext;
        this.engine = engine;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public HostEngine getBinaryMessenger() {
        return engine;
    }
}
