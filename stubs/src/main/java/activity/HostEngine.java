// Stand-in for the embedded UI engine and its messenger: the channel handlers, the calls sent to
// the UI side and the attached plugins.
package activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o8.FlutterPlugin;

import s8.MethodCallHandler;

public final class HostEngine {
    /** Channel name -> handler, filled by s8.MethodChannel.setMethodCallHandler. */
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();
    /** Each entry is [channel name, method, arguments], recorded by s8.MethodChannel.invoke. */
    public final List<List<Object>> sent = Collections.synchronizedList(new ArrayList<>());
    public final List<FlutterPlugin> plugins = new ArrayList<>();
}
