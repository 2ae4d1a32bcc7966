package app.bridevia.ru;

import activity.Reply;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test: surefire's default run skips it): launches MainActivity under
 * Robolectric as Android launches it, plays the UI side's part through the host entry and prints
 * what it saw. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("channels: " + new TreeSet<>(activity.engine.handlers.keySet()));
        Reply reply = activity.send("app.bridevia.ru/apk_installer", "canRequestPackageInstalls", null);
        System.out.println("canRequestPackageInstalls -> " + reply.status + ": " + reply.value);
    }
}
