/*
 * Drives the app's apk installer channel through the activity's send entry under Robolectric and
 * checks each Reply, which is often answered only later. Every test stages its update file at
 * cache/updates/u.apk. The shadow package manager steers the plugin: the install grant, the
 * installed package, and the archive info reported for the staged file. Work moves between the
 * plugin's executor and the main looper, so tests call drain or flush before reading an answer.
 * status() feeds an installer result straight into InstallResultReceiver.
 */
package m3;

import static android.content.pm.PackageInstaller.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import activity.Reply;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.provider.Settings;
import app.bridevia.ru.MainActivity;
import app.bridevia.ru.update.InstallResultReceiver;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import m5.InstallBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerPluginTest {
    static final String PKG = "app.bridevia.ru";
    ActivityController<MainActivity> c;
    MainActivity a;
    ApkInstallerPlugin p;
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    File apk = new File(app.getCacheDir(), "updates/u.apk");

    @Before public void start() throws Exception {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        // Picks the ApkInstallerPlugin out of the engine's plugin list by type; if there is none,
        // p stays null and the first drain throws NullPointerException.
        for (Object o : a.engine.plugins) if (o instanceof ApkInstallerPlugin) p = (ApkInstallerPlugin) o;
        flush();
    }

    /**
     * Blocks until a no-op submitted to the plugin's executor has run; when that executor runs
     * tasks one at a time, everything queued before it has finished too.
     */
    void drain() throws Exception { p.executor.submit(() -> {}).get(); }
    /**
     * Executor work may post its answer to the main looper, and that may queue more executor work,
     * so drain, idle and drain again cover one such round trip.
     */
    void flush() throws Exception { drain(); shadowOf(Looper.getMainLooper()).idle(); drain(); }
    Reply send(String m, Object args) { return a.send(PKG + "/apk_installer", m, args); }
    Reply install(String path) { return send("install", Collections.singletonMap("path", path)); }

    /**
     * Writes a two-byte file and waits only for the executor, so main-looper work has not run and
     * the reply may still be open.
     */
    Reply stageAndInstall() throws Exception {
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1, 2});
        Reply r = install(apk.getPath());
        drain();
        return r;
    }

    /**
     * A refused install is a successful reply whose value map carries status failure and a code;
     * BAD_ARGS and BUSY come instead as Reply.error with errorCode set.
     */
    static void failure(Reply r, String code) {
        assertEquals("success", r.status);
        assertEquals("failure", ((Map) r.value).get("status"));
        assertEquals(code, ((Map) r.value).get("code"));
    }

    PackageInfo info(String pkg, long version, String... signers) {
        PackageInfo i = new PackageInfo();
        i.packageName = pkg;
        i.setLongVersionCode(version);
        i.signingInfo = new SigningInfo();
        Signature[] s = new Signature[signers.length];
        for (int k = 0; k < s.length; k++) s[k] = new Signature(signers[k]);
        shadowOf(i.signingInfo).setSignatures(s);
        return i;
    }

    void versions(long installed, PackageInfo archive) {
        pm.installPackage(info(PKG, installed, "aa"));
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    void status(int s, Intent confirm) {
        new InstallResultReceiver().onReceive(app, new Intent().putExtra(EXTRA_STATUS, s)
                .putExtra(Intent.EXTRA_INTENT, confirm));
    }

    @Test public void grantIsAnsweredAndUnknownMethodsAreNotImplemented() {
        assertEquals(false, send("canRequestPackageInstalls", null).value);
        pm.setCanRequestPackageInstalls(true);
        assertEquals(true, send("canRequestPackageInstalls", null).value);
        assertEquals("notImplemented", send("uninstall", null).status);
    }

    @Test public void permissionRoundTripThroughSettings() throws Exception {
        pm.setCanRequestPackageInstalls(true);
        assertEquals(true, send("requestInstallPermission", null).value);
        pm.setCanRequestPackageInstalls(false);
        // Not granted: the unknown-sources settings screen opens for this package and the reply
        // stays open until the activity result comes back.
        Reply r = send("requestInstallPermission", null);
        IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, f.intent.getAction());
        assertEquals("package:" + PKG, f.intent.getDataString());
        // A second request while one waits gets BUSY and leaves the first reply unanswered.
        assertEquals("BUSY", send("requestInstallPermission", null).errorCode);
        assertNull(r.status);
        pm.setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(f.intent, Activity.RESULT_OK, null);
        flush();
        assertEquals(true, r.value);
        // A request still waiting when the activity is destroyed is answered false here, with the
        // grant off.
        pm.setCanRequestPackageInstalls(false);
        r = send("requestInstallPermission", null);
        c.pause().stop().destroy();
        assertEquals(false, r.value);
    }

    @Test public void stagedUpdateIsCommittedAndItsStatusAnswered() throws Exception {
        // Installed is version 5 signed aa; the archive is version 6 signed by bb and aa and
        // passes, while the same update signed only by bb gets signatureMismatch in
        // failedChecksAnswerTheirFailure.
        versions(5, info(PKG, 6, "bb", "aa"));
        Reply r = stageAndInstall();
        List<SessionInfo> s = app.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(PKG, s.get(0).getAppPackageName());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(InstallResultReceiver.class.getName(),
                sent.get(sent.size() - 1).getComponent().getClassName());
        // A success status answers success and removes the staged file.
        status(STATUS_SUCCESS, null);
        flush();
        assertEquals(Collections.singletonMap("status", "success"), r.value);
        assertFalse(apk.exists());
    }

    @Test public void installRejectsBadRequests() throws Exception {
        assertEquals("BAD_ARGS", send("install", null).errorCode);
        assertEquals("BAD_ARGS", install("").errorCode);
        File cache = app.getCacheDir();
        failure(install(new File(app.getFilesDir(), "a.apk").getPath()), "INVALID_PATH");
        failure(install(cache + "/updates/../../a.apk"), "INVALID_PATH");
        // A folder named like the cache dir plus 2 is refused, even though its path text starts
        // with the cache dir's path.
        failure(install(cache + "2/a.apk"), "INVALID_PATH");
        failure(install(cache + "/updates/none.apk"), "INVALID_APK");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        failure(install(apk.getPath()), "INVALID_APK");
        // No archive info is registered for this file, so after flush it fails INVALID_APK; until
        // then the install is still open and a second one is BUSY.
        Reply r = stageAndInstall();
        assertEquals("BUSY", install(apk.getPath()).errorCode);
        flush();
        failure(r, "INVALID_APK");
    }

    @Test public void failedChecksAnswerTheirFailure() throws Exception {
        // Another package, and PKG at the installed version 5 rather than a newer one, both fail
        // INVALID_APK and delete the staged file.
        for (PackageInfo archive : new PackageInfo[] {info("other.app", 6, "aa"), info(PKG, 5, "aa")}) {
            versions(5, archive);
            Reply r = stageAndInstall();
            flush();
            failure(r, "INVALID_APK");
            assertFalse(apk.exists());
        }
        // Newer and for PKG but signed only by bb: the value is status signatureMismatch rather
        // than a failure code, and no installer session is left.
        versions(5, info(PKG, 6, "bb"));
        Reply r = stageAndInstall();
        flush();
        assertEquals(Collections.singletonMap("status", "signatureMismatch"), r.value);
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test public void statusOutcomesAnswerOnceAndWaitForAPlugin() throws Exception {
        versions(5, info(PKG, 6, "aa"));
        Intent confirm = new Intent("confirm");
        Reply r = stageAndInstall();
        // A pending-user-action status with an intent starts that intent with
        // FLAG_ACTIVITY_NEW_TASK and leaves the install unanswered.
        status(STATUS_PENDING_USER_ACTION, confirm);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals("confirm", shown.getAction());
        assertNotEquals(0, shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(r.status);
        // The abort answers USER_DENIED; the success after it changes nothing, since the reply is
        // answered only once.
        status(STATUS_FAILURE_ABORTED, null);
        status(STATUS_SUCCESS, null);
        failure(r, "USER_DENIED");
        flush();
        for (int other : new int[] {STATUS_PENDING_USER_ACTION, STATUS_FAILURE_CONFLICT}) {
            r = stageAndInstall();
            status(other, null);
            failure(r, "INSTALL_ERROR");
            flush();
        }
        c.pause().stop().destroy();
        // With the activity destroyed, the confirmation is not shown; setting up a new activity
        // shows it and leaves InstallBridge.pendingIntent null.
        status(STATUS_PENDING_USER_ACTION, confirm);
        assertNull(shadowOf(app).getNextStartedActivity());
        start();
        assertNull(InstallBridge.pendingIntent);
        assertEquals("confirm", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test public void sweepDeletesUpdatesOffMainAndAnswersNullOnMain() throws Exception {
        // A file one folder deeper shows that the sweep removes the whole updates folder.
        File old = new File(app.getCacheDir(), "updates/old/x.apk");
        old.getParentFile().mkdirs();
        old.createNewFile();
        Reply r = send("sweepStaleApks", null);
        drain();
        assertFalse(apk.getParentFile().exists());
        // The folder is gone once the executor runs the drain's no-op, but the answer waits for
        // the main looper and is success with a null value.
        assertNull(r.status);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", r.status);
        assertNull(r.value);
    }
}
