/*
 * Exercises MainActivity's method channels under Robolectric, sending calls with map arguments and
 * checking answers and side effects. It covers file sharing and opening, browser links, the
 * proximity bridge, the secure-screen flag and unknown methods. Every test gets an activity from
 * the field initializer, and start() rebuilds it when the system must change first, as when a
 * sensor is added.
 */
package app.bridevia.ru;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.hardware.*;
import android.net.Uri;
import app.camera.CallbackDispatcher;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    MainActivity a = start();

    MainActivity start() {
        // Because start assigns a as well as returning it, a later start() replaces the activity
        // that send talks to.
        return a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    Object send(String channel, String method, Object... kv) {
        var args = new HashMap<>();
        // kv is read as key and value pairs: send("file", "share", "path", p, "mimeType", "x/y")
        // sends {path=p, mimeType=x/y}, and no pairs send an empty map.
        for (int i = 0; i < kv.length; i += 2) args.put(kv[i], kv[i + 1]);
        return a.send("app.bridevia.ru/" + channel, method, args).value;
    }

    Intent shared() {
        // The share must start a chooser wrapping the real intent. getNextStartedActivity consumes
        // each start, so each call sees the next one.
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        return c.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    String written() throws Exception {
        // FileProvider caches old roots
        var c = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is static and outlives the activities of earlier tests; emptying it forces the
        // roots to be read again for this files dir.
        c.setAccessible(true);
        ((Map) c.get(null)).clear();
        var f = new java.io.File(a.getFilesDir(), "a.txt");
        java.nio.file.Files.write(f.toPath(), "hi".getBytes());
        return f.getPath();
    }

    @Test
    public void shareStartsAChooserWithAReadableContentUri() throws Exception {
        assertEquals(true, send("file", "share", "path", written()));
        var s = shared();
        assertEquals(Intent.ACTION_SEND, s.getAction());
        // No mimeType was passed, so the type comes from the .txt extension.
        assertEquals("text/plain", s.getType());
        Uri uri = s.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("app.bridevia.ru.fileprovider", uri.getAuthority());
        // The read grant flag's value is 1, so the masked value is 1 only when the flag is set.
        assertEquals(1, s.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The same Uri must also be in ClipData, where the read grant applies.
        assertEquals(uri, s.getClipData().getItemAt(0).getUri());
        assertEquals("hi", new String(a.getContentResolver().openInputStream(uri).readAllBytes()));
    }

    @Test
    public void shareAndOpenAnswerByTypeUriAndHandler() throws Exception {
        String path = written();
        send("file", "share", "path", path, "mimeType", "x/y");
        assertEquals("x/y", shared().getType());
        // A path outside the provider roots has no content Uri, so share answers false and open
        // answers error.
        assertEquals(false, send("file", "share", "path", "/no/a.txt"));
        assertEquals("error", send("file", "open", "path", "/no/a.txt"));
        // With activity checking on, starting an intent that nothing handles throws. Once the
        // activity's own filters are removed, open answers that case as noApp.
        shadowOf(a.getApplication()).checkActivities(true);
        var pm = shadowOf(a.getPackageManager());
        pm.clearIntentFilterForActivity(a.getComponentName());
        assertEquals("noApp", send("file", "open", "path", path));
        var v = new ComponentName("v", "v.V");
        pm.addActivityIfNotPresent(v);
        var f = new IntentFilter(Intent.ACTION_VIEW, "text/plain");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit start only matches filters with CATEGORY_DEFAULT, so the handler needs it
        // for open to answer done.
        pm.addIntentFilterForActivity(v, f);
        assertEquals("done", send("file", "open", "path", path));
    }

    ComponentName browser(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".B");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(c, https());
        return c;
    }

    static IntentFilter https() {
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_BROWSABLE);
        f.addDataScheme("https");
        return f;
    }

    @Test
    public void openInBrowserStartsTheDefaultBrowser() {
        browser("a.a");
        // Two browsers exist and b.b is preferred for https, so the start must target b.b;
        // filterEquals compares action, data, package and categories, but not extras.
        a.getPackageManager().addPreferredActivity(https(), IntentFilter.MATCH_CATEGORY_SCHEME, null, browser("b.b"));
        assertEquals(true, send("browser", "openInBrowser", "url", "https://x.test/p"));
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.test/p")).setPackage("b.b")
            .addCategory(Intent.CATEGORY_BROWSABLE).filterEquals(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void openInBrowserAnswersFalseForOtherUrlsOrNoBrowser() {
        assertEquals(false, send("browser", "openInBrowser", "url", "https://x.test"));
        browser("a.a");
        // Even with a browser present, a mailto link and an empty url still answer false.
        assertEquals(false, send("browser", "openInBrowser", "url", "mailto:x@x.test"));
        assertEquals(false, send("browser", "openInBrowser", "url", ""));
    }

    ProximityBridge proximity(boolean sensor) {
        // The sensor must exist before start() rebuilds the activity, so that the bridge can find
        // it.
        if (sensor) shadowOf(a.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        start();
        assertNull(send("proximity", "start"));
        // The bridge is reached as the target of the dispatcher registered for the proximity
        // channel.
        return (ProximityBridge) ((CallbackDispatcher) a.engine.handlers.get("app.bridevia.ru/proximity")).target;
    }

    @Test
    public void proximityStartHoldsTheSensorAndWakeLockForAnHour() {
        var p = proximity(true);
        assertTrue(shadowOf(p.sensorManager).hasListener(p, p.sensor));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        assertTrue(p.wakeLock.isHeld());
        // The lock is held at 59 minutes and released by 61, so start takes it with a timeout
        // between the two.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertFalse(p.wakeLock.isHeld());
    }

    @Test
    public void proximityStartsOnceStopsAndNeedsASensor() {
        // Without a sensor, start still answers null but registers nothing and holds no lock; a
        // second start with a sensor leaves the hold count at one.
        var p = proximity(false);
        assertFalse(p.wakeLock.isHeld() || shadowOf(p.sensorManager).hasListener(p));
        p = proximity(true);
        send("proximity", "start");
        assertEquals(1, shadowOf(p.wakeLock).getTimesHeld());
        assertNull(send("proximity", "stop"));
        assertFalse(p.wakeLock.isHeld() || shadowOf(p.sensorManager).hasListener(p));
    }

    boolean blocked(Object... kv) {
        send("screen", "setBlocked", kv);
        // After each call the static flag and the window's flag bit must agree; calling with no
        // arguments sends an empty map, which unblocks.
        assertEquals(m5.ScreenBlock.blocked, (a.getWindow().getAttributes().flags & 8192) != 0);
        return m5.ScreenBlock.blocked;
    }

    @Test
    public void setBlockedSetsOrClearsFlagSecure() {
        assertTrue(blocked("blocked", true));
        assertFalse(blocked("blocked", false));
        assertTrue(blocked("blocked", true));
        assertFalse(blocked());
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // Every channel, keyboard_logger included, answers notImplemented for an unknown method
        // with null arguments.
        for (String c : "file browser proximity screen keyboard_logger".split(" "))
            assertEquals("notImplemented", a.send("app.bridevia.ru/" + c, "nope", null).status);
    }
}
