/*
 * Implements many callback interfaces in one class, and each instance picks its behaviour from the
 * kind and target fixed at construction. Methods accept, b, c, onFailure and onMethodCall branch
 * on kind and cast target to the type that branch needs. Methods a, apply and z ignore kind. The
 * method-call branches handle logging control, file sharing and opening, browser launching, the
 * proximity sensor and blocking screen capture, and each replies once through the given result.
 * The logging and screen-block state is kept in static fields, so it is shared across instances.
 */
package app.camera;

import D5.F_2;
import D5.I_2;

import H8.N_2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

import app.bridevia.ru.FileHandler;
import app.bridevia.ru.MainActivity;
import app.bridevia.ru.ProximityBridge;

import b1.C_2;
import b1.E_2;
import b1.L_2;

import f0.A_2;

import i1.x_2;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.KeyboardLog;

import y1.z_2;

/** Shared callback whose behaviour is selected by {@code kind}. */
public final class CallbackDispatcher implements t5.e_2, t5.f_2, t5.d_2, e1.g_2, s8.MethodCallHandler,
        q.a_2, e1.k_2, f1.t_2 {
    /**
     * Selects the branch in accept, b, c, onFailure and onMethodCall; the constructors set it and
     * it never changes.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not match its kind causes a
     * ClassCastException when the callback fires.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Forwards the event to the target's b whatever the kind.
     */
    @Override
    public void a(Object event) {
        ((N_2) this.target).b(event);
    }

    @Override
    public void accept(Object value) {
        // Only kind 6 stores the frame in a record; every other kind passes it unchanged to the
        // F_2 target.
        if (this.kind != 6) {
            ((F_2) this.target).b((d2.a_2) value);
            return;
        }
        d2.h_2 record = (d2.h_2) this.target;
        d2.a_2 frame = (d2.a_2) value;
        long timeMs = frame.b;
        I_2 format = frame.a;
        // The payload is replaced by the bytes k5.u_2.g returns for frame.c and the frame's
        // format, and only those bytes and the time are kept.
        byte[] encoded =
                k5.u_2.g(frame.c, format);
        d2.g_2 framesList =
                new d2.g_2(timeMs, encoded);
        // The entry is added to record.c before the check below, so it is stored whether or not
        // record.f is called.
        record.c.add(framesList);
        long maxVideoDuration = record.j;
        // record.f runs when j holds this constant or frame.d has reached j; with j = 5000, a d of
        // 5000 calls f and a d of 4999 does not.
        if (maxVideoDuration == -9223372036854775807L
                || frame.d >= maxVideoDuration) {
            record.f(framesList);
        }
    }

    @Override
    public Object apply(Object value) {
        // Casts the argument to Long and passes it to the target's o, whatever the kind.
        return ((A_2) this.target).o((Long) value);
    }

    @Override
    public void b(Object listenerObject) {
        // Kinds 20 and 21 write fields of the listener, kinds 13 to 18 call one method on it, and
        // any other kind, including 22 from the last constructor, copies w from the target.
        switch (this.kind) {
            case 20: {
                ((j1.h_2) listenerObject).o = (b1.I_2) this.target;
                return;
            }
            case 21: {
                i1.d_2 droppedFramesEvent = (i1.d_2) this.target;
                j1.h_2 reporter = (j1.h_2) listenerObject;
                // The counters grow on every call, so two events with g = 3 each raise y by 6.
                reporter.y += droppedFramesEvent.g;
                reporter.z += droppedFramesEvent.e;
                return;
            }
            case 13: {
                C_2 playerInfoInternal = (C_2) this.target;
                L_2 listener = (L_2) listenerObject;
                listener.q(playerInfoInternal);
                return;
            }
            case 14: {
                b1.d_2 audioAttributes = (b1.d_2) this.target;
                L_2 listener = (L_2) listenerObject;
                listener.D(audioAttributes);
                return;
            }
            case 15: {
                d1.d_2 cueGroup = (d1.d_2) this.target;
                L_2 listener = (L_2) listenerObject;
                listener.E(cueGroup);
                return;
            }
            case 16: {
                x_2 playerHolder = (x_2) this.target;
                ((L_2) listenerObject).q(playerHolder.a.o0);
                return;
            }
            case 17: {
                E_2 deviceInfo = (E_2) this.target;
                L_2 listener = (L_2) listenerObject;
                listener.v(deviceInfo);
                return;
            }
            case 18: {
                List currentMetadata = (List) this.target;
                L_2 listener = (L_2) listenerObject;
                listener.x(currentMetadata);
                return;
            }
            default: {
                v1.g_2 videoPlayerCrashEvent = (v1.g_2) this.target;
                j1.h_2 reporter = (j1.h_2) listenerObject;
                reporter.getClass();
                reporter.w = videoPlayerCrashEvent.w;
            }
        }
    }

    @Override
    public void c(long time, e1.r data) {
        // Kind 28 calls G1.b_2.f and every other kind calls G1.b_2.g, both with the target's c.
        if (this.kind != 28) {
            G1.b_2.g(time, data, ((n2.C_2) this.target).c);
            return;
        }
        G1.b_2.f(time, data, ((n2.C_2) this.target).c);
    }

    @Override
    public void onFailure(Exception error) {
        // Kind 0 reports to processor.errorCallback and all others to the target callback. When the localized
        // message is null, toString() is used.
        switch (this.kind) {
            case 0: {
                Scanner processor = (Scanner) this.target;
                String msg = error.getLocalizedMessage();
                processor.errorCallback.invoke(msg == null ? error.toString() : msg);
                return;
            }
            default: {
                Function1 callback = (Function1) this.target;
                String msg = error.getLocalizedMessage();
                callback.invoke(msg == null ? error.toString() : msg);
            }
        }
    }

    @Override
    public void onMethodCall(s8.MethodCall call, s8.Result result) {
        // Each branch replies exactly once: success for known methods, notImplemented for unknown ones.
        switch (this.kind) {
            case 8: {
                // The channel is used only when sendPlatformLogsToDart is true; a missing argument
                // counts as false and leaves the channel null.
                plugin.HostPlugin logger = (plugin.HostPlugin) this.target;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (Intrinsics.areEqual(method, "startLogging")) {
                    Boolean bool = (Boolean)
                            call.argument("sendPlatformLogsToDart");
                    s8.MethodChannel channel;
                    if (bool != null ? bool : false) {
                        channel = logger.w;
                        // Asking for platform logs before w is set throws through
                        // throwUninitializedPropertyAccessException, and no reply is sent.
                        if (channel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channel");
                            throw null;
                        }
                    } else {
                        channel = null;
                    }
                    // The logging state lives in static fields of KeyboardLog, so it is shared by every
                    // dispatcher.
                    KeyboardLog.enabled = true;
                    KeyboardLog.channel = channel;
                    result.success(null);
                } else if (Intrinsics.areEqual(method, "stopLogging")) {
                    // Stopping clears the flag and the channel together.
                    KeyboardLog.enabled = false;
                    KeyboardLog.channel = null;
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 24: {
                FileHandler fileHandler = (FileHandler) this.target;
                Activity activity = fileHandler.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                // Either argument may be null; a null or unresolvable path makes contentUri return
                // null, which yields false for share and "error" for open.
                String path = (String) call.argument("path");
                String mimeType = (String) call.argument("mimeType");
                String method = call.method;
                if (Intrinsics.areEqual(method, "share")) {
                    Uri uri = fileHandler.contentUri(path);
                    boolean available = false;
                    if (uri != null) {
                        Intent send = new Intent("android.intent.action.SEND");
                        Intrinsics.checkNotNull(path);
                        // The read-permission flag lets the receiving app open the content uri,
                        // and the ClipData carries the same uri so the grant also reaches the app
                        // picked from the chooser.
                        Intent shareIntent = send
                                .setType(FileHandler.mimeTypeOf(path, mimeType))
                                .putExtra("android.intent.extra.STREAM", uri)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intrinsics.checkNotNullExpressionValue(shareIntent, "addFlags(...)");
                        shareIntent.setClipData(ClipData.newRawUri("", uri));
                        // Replies true only when starting the chooser does not throw
                        // ActivityNotFoundException; any other exception escapes and no reply is
                        // sent.
                        try {
                            activity.startActivity(
                                    Intent.createChooser(shareIntent, null));
                            available = true;
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    result.success(available);
                } else if (Intrinsics.areEqual(method, "open")) {
                    Uri uri = fileHandler.contentUri(path);
                    // Replies "done" when the activity starts, "noApp" when nothing handles the
                    // intent, and "error" when the uri is null or a SecurityException is thrown.
                    String status = "error";
                    if (uri != null) {
                        Intent view = new Intent("android.intent.action.VIEW");
                        Intrinsics.checkNotNull(path);
                        Intent openIntent = view
                                .setDataAndType(uri, FileHandler.mimeTypeOf(path, mimeType))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intrinsics.checkNotNullExpressionValue(openIntent, "addFlags(...)");
                        try {
                            activity.startActivity(openIntent);
                            status = "done";
                        } catch (ActivityNotFoundException ignored) {
                            status = "noApp";
                        } catch (SecurityException ignored) {
                            status = "error";
                        }
                    }
                    result.success(status);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 25: {
                MainActivity activity = (MainActivity) this.target;
                Uri exampleUrl = MainActivity.EXAMPLE_URL;
                Intrinsics.checkNotNullParameter(call, "call");
                if (Intrinsics.areEqual(call.method, "openInBrowser")) {
                    String url = (String) call.argument("url");
                    activity.getClass();
                    boolean success = false;

                    // A null or empty url, or a scheme other than http or https, replies false
                    // without starting anything.
                    if (url != null && url.length() != 0) {
                        Uri parsedUrl = Uri.parse(url);
                        String scheme = parsedUrl.getScheme();
                        if (Intrinsics.areEqual(scheme, "https")
                                || Intrinsics.areEqual(scheme, "http")) {
                            // Collect browser packages other than this app, the default one first.
                            Uri probeUri = MainActivity.EXAMPLE_URL;
                            // The candidate browsers come from the fixed EXAMPLE_URL, not from the
                            // requested url, so the list does not depend on the link being opened.
                            Intent probe = new Intent("android.intent.action.VIEW", probeUri)
                                    .addCategory("android.intent.category.BROWSABLE");
                            Intrinsics.checkNotNullExpressionValue(probe, "addCategory(...)");
                            // A LinkedHashSet keeps insertion order and drops repeats, so the
                            // default browser stays first even when the query below lists it
                            // again.
                            AbstractCollection candidates = new LinkedHashSet<>();
                            // When no default is set, the match is
                            // the system resolver in package "android", which is skipped.
                            ResolveInfo defaultApp = activity.getPackageManager()
                                    .resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY);
                            if (defaultApp != null) {
                                ActivityInfo ai = defaultApp.activityInfo;
                                if (ai != null) {
                                    String pkg = ai.packageName;
                                    if (pkg != null && !pkg.equals(activity.getPackageName())
                                            && !pkg.equals("android")) {
                                        candidates.add(pkg);
                                    }
                                }
                            }
                            // Flags 0 include every matching activity; only this app's own package
                            // is left out here.
                            for (ResolveInfo info : activity.getPackageManager()
                                    .queryIntentActivities(probe, 0)) {
                                String pkg = info.activityInfo.packageName;
                                if (!Intrinsics.areEqual(pkg, activity.getPackageName())) {
                                    candidates.add(pkg);
                                }
                            }
                            // Tries packages in order and stops at the first one that starts; with
                            // [A, B] where A throws ActivityNotFoundException, B is tried, and
                            // false is replied only if every one fails.
                            for (String pkg : (List<String>) CollectionsKt.toList(candidates)) {
                                Intent intent2 = new Intent("android.intent.action.VIEW", parsedUrl)
                                        .addCategory("android.intent.category.BROWSABLE");
                                Intent built = intent2.setPackage(pkg);
                                Intrinsics.checkNotNullExpressionValue(built, "setPackage(...)");
                                try {
                                    activity.startActivity(built);
                                    success = true;
                                    break;
                                } catch (ActivityNotFoundException ignored) {
                                }
                            }
                        }
                    }
                    result.success(success);
                } else {
                    result.notImplemented();
                }
                return;
            }
            case 26: {
                // start registers the proximity target as its own sensor listener and resets near
                // to null, so the first reading after start sets it afresh.
                ProximityBridge proximity = (ProximityBridge) this.target;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (Intrinsics.areEqual(method, "start")) {
                    // Start does nothing while started or when there is no sensor.
                    if (!proximity.started) {
                        Sensor sensor = proximity.sensor;
                        if (sensor != null) {
                            proximity.started = true;
                            proximity.near = null;
                            SensorManager sm = proximity.sensorManager;
                            if (sm != null) {
                                sm.registerListener(proximity, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                            }
                            try {
                                PowerManager.WakeLock wl = proximity.wakeLock;
                                if (wl != null) {
                                    // The timeout of 60 * 60 * 1000 = 3,600,000 ms lets the wake
                                    // lock release itself after one hour; a failure to acquire is
                                    // only logged, and start still replies success.
                                    wl.acquire(60 * 60 * 1000L);
                                }
                            } catch (Exception e) {
                                Log.w("ProximityBridge", "Could not take the proximity wake lock", e);
                            }
                        }
                    }
                    result.success(null);
                } else if (Intrinsics.areEqual(method, "stop")) {
                    // All teardown is left to ProximityBridge.stop, and the reply is success
                    // whatever stop does.
                    proximity.stop();
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            }
            default: {
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(call, "call");
                if (Intrinsics.areEqual(call.method, "setBlocked")) {
                    // Only a Boolean true blocks; a missing or other value unblocks. The state is
                    // kept in static m5.ScreenBlock.blocked.
                    m5.ScreenBlock.blocked = Intrinsics.areEqual(call.argument("blocked"), true);
                    if (m5.ScreenBlock.blocked) {
                        // FLAG_SECURE keeps the window out of screenshots and off non-secure
                        // displays; clearing it undoes this for the same window only.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }

    @Override
    public void z(t5.i_2 task) {
        Intrinsics.checkNotNullParameter(task, "it");
        R6.d_2 scanner =
                ((R6.d_2) this.target);
        scanner.close();
    }

    /**
     * The source argument is not stored; kind and target are set as in the first constructor.
     */
    public CallbackDispatcher(j1.a_2 source, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only data is kept, as target, and kind is fixed at 22, so b handles it in its default branch
     * and copies data.w to the reporter.
     */
    public CallbackDispatcher(j1.a_2 source, z_2 info, v1.g_2 data, IOException error, boolean flag) {
        this.kind = 22;
        this.target = data;
    }
}
