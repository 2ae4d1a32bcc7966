/*
 * Feeds window insets and insets-animation events into the activity's content view and checks what
 * reaches the UI side, read from engine.sent as [channel, method, arguments] entries. The keyboard
 * logger channel decides whether log lines go over the channel or to logcat under the
 * super_keyboard tag.
 */
package plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import app.bridevia.ru.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostPluginTest {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    View v = a.findViewById(android.R.id.content);
    WindowInsetsAnimation anim = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 100);

    WindowInsets ime(boolean on, int px) {
        int t = WindowInsets.Type.ime();
        return new WindowInsets.Builder().setVisible(t, on).setInsets(t, android.graphics.Insets.of(0, 0, 0, px)).build();
    }

    List<Object> last() {
        var s = a.engine.sent;
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    int logging(Object toDart) {
        // Map.of rejects null values, so stopLogging still sends false for sendPlatformLogsToDart.
        a.send("app.bridevia.ru/keyboard_logger", toDart == null ? "stopLogging" : "startLogging",
            Map.of("sendPlatformLogsToDart", toDart == null ? false : toDart));
        a.engine.sent.clear();
        ShadowLog.clear();
        v.dispatchWindowInsetsAnimationPrepare(anim);
        // Counts the logcat lines from one prepare event, after sent and the log were cleared.
        return ShadowLog.getLogsForTag("super_keyboard").size();
    }

    @Test
    public void loggingGoesToTheChannelOrLogcatUntilStopped() {
        assertEquals(0, logging(true));
        // Sending to the UI side: nothing reaches logcat, and the last message is a log call on
        // the logger channel.
        assertEquals(List.of("app.bridevia.ru/keyboard_logger", "log"), last().subList(0, 2));
        assertEquals(1, logging(false));
        assertNull(last());
        assertEquals(0, logging(null));
        assertNull(last());
    }

    void state(String method, String state, float height) {
        // The heights must be Float, as 0f is, because map equality compares the boxed values
        // together with their types.
        assertEquals(List.of("app.bridevia.ru/keyboard", method,
            Map.of("state", state, "keyboardHeight", height, "bottomGestureHeight", 0f)), last());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void imeAnimationSendsHeightInDpAndTheEndState() {
        v.dispatchApplyWindowInsets(ime(true, 0));
        state("keyboardState", "Opening", 0f);
        // xxhdpi is 3 px per dp, so a 900 px IME inset arrives as keyboardHeight 300.
        v.dispatchWindowInsetsAnimationProgress(ime(true, 900), List.of(anim));
        state("onProgress", "Opening", 300f);
        v.dispatchWindowInsetsAnimationEnd(anim);
        // Open arrives only after the main looper idles, while Closing and Closed are checked at
        // once and keep the last height, 300.
        shadowOf(Looper.getMainLooper()).idle();
        state("keyboardState", "Open", 300f);
        v.dispatchApplyWindowInsets(ime(false, 0));
        state("keyboardState", "Closing", 300f);
        v.dispatchWindowInsetsAnimationEnd(anim);
        state("keyboardState", "Closed", 300f);
    }
}
