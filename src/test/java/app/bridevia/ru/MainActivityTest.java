package app.bridevia.ru;

import static org.junit.Assert.assertEquals;

import activity.Reply;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersEveryChannelAndAnswersThroughTheHost() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Set.of("app.bridevia.ru/apk_installer", "app.bridevia.ru/keyboard_logger",
                "app.bridevia.ru/file", "app.bridevia.ru/browser", "app.bridevia.ru/proximity",
                "app.bridevia.ru/screen"), activity.engine.handlers.keySet());
        Reply reply = activity.send("app.bridevia.ru/apk_installer", "canRequestPackageInstalls", null);
        assertEquals("success", reply.status);
        assertEquals(false, reply.value);
    }
}
