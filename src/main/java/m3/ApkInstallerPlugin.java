package m3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import app.bridevia.ru.update.InstallResultReceiver;

import app.tasks.DispatchRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import J.IntentHandler;

import m2.PendingInstall;

import m5.InstallBridge;

import o8.FlutterPlugin;
import o8.FlutterPluginBinding;

import p8.ActivityAware;
import p8.ActivityPluginBinding;

import s8.ActivityResultListener;
import s8.MethodCall;
import s8.MethodCallHandler;
import s8.MethodChannel;
import s8.Result;

/**
 * Installs an APK staged under the app cache directory through a PackageInstaller session and
 * handles the per-app "install unknown apps" permission round-trip.
 */
public final class ApkInstallerPlugin implements
    FlutterPlugin, ActivityAware, ActivityResultListener, MethodCallHandler {

  /**
   * Dart side must use this same channel name; changing it breaks every call.
   */
  private static final String METHOD_CHANNEL = "app.bridevia.ru/apk_installer";

  /** Request code for the Settings round-trip; arbitrary, just has to be distinct. */
  private static final int REQ_UNKNOWN_SOURCES = 19201;

  public Context context;
  public MethodChannel channel;
  /**
   * One thread runs installs, staged-file deletes and sweeps in submission order, so the sweep
   * queued on attach runs before any later install.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Method-channel results and install completion are posted here so pendingInstall is only read
   * and cleared on the main thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public ActivityPluginBinding activityBinding;
  /**
   * Held across the Settings round-trip and answered exactly once by
   * deliverPendingPermissionResult.
   */
  public Result pendingPermissionResult;

  /** The single in-flight install, or {@code null} when idle. */
  public PendingInstall pendingInstall;

  // Receives the install status broadcasts forwarded through InstallBridge.
  public final IntentHandler resultListener = new IntentHandler() {
    @Override public void handle(Intent intent) {
      onInstallStatus(intent);
    }
  };

  /**
   * Failures are sent with result.success, not result.error, so Dart always gets a map whose
   * "status" is "failure" or "success".
   */
  public static Map<String, Object> failureResult(String code, String message) {
    return MapsKt.mapOf(new Pair("status", "failure"), new Pair("code", code),
        new Pair("message", message));
  }

  /** The package's signing certificates as char strings, or {@code null} below API 28. */
  public static Set signaturesOf(PackageInfo info) {
    if (Build.VERSION.SDK_INT >= 28) {
      SigningInfo signingInfo = info.signingInfo;
      if (signingInfo != null) {
        Signature[] signers;
        // With several signers the APK contents signers are used; with one, the certificate
        // history, which also lists rotated ancestors.
        if (signingInfo.hasMultipleSigners()) {
          signers = signingInfo.getApkContentsSigners();
        } else {
          signers = signingInfo.getSigningCertificateHistory();
        }
        if (signers != null) {
          ArrayList<String> encoded = new ArrayList<>(signers.length);
          for (Signature signer : signers) {
            encoded.add(signer.toCharsString());
          }
          return CollectionsKt.toSet(encoded);
        }
      }
    }
    // Also null when signingInfo or the signer array is absent, so callers cannot tell that apart
    // from an old API level.
    return null;
  }

  public static long versionCodeOf(PackageInfo info) {
    if (Build.VERSION.SDK_INT >= 28) {
      return info.getLongVersionCode();
    }
    // Before API 28 only the int version code exists; it widens to long unchanged.
    return info.versionCode;
  }

  @Override
  public final void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), METHOD_CHANNEL);
    channel.setMethodCallHandler(this);
    // Register before draining the buffered intent so a status arriving right after is delivered
    // directly.
    InstallBridge.handler = resultListener;
    // Deliver a status that arrived while no engine was attached.
    Intent buffered = InstallBridge.pendingIntent;
    if (buffered != null) {
      InstallBridge.pendingIntent = null;
      resultListener.handle(buffered);
    }
    // Clear APKs left behind by an interrupted update, off the main thread.
    executor.execute(this::sweepStaleUpdates);
  }

  @Override
  public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only drop the handler if it is still ours: a newer engine may have already installed its
    // own, and must not be clobbered.
    if (InstallBridge.handler == resultListener) {
      InstallBridge.handler = null;
    }
    if (channel != null) channel.setMethodCallHandler(null);
    channel = null;
    // Ends the executor's thread once the queued work, and what that work posts back to the main
    // thread (an install failure still deletes its staged APK here), has run.
    executor.execute(() -> mainHandler.post(executor::shutdown));
  }

  @Override
  public final void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activityBinding = binding;
    // Needed so onActivityResult sees the Settings round-trip; removed again in
    // enterNoActivityState.
    binding.addActivityResultListener(this);
    Log.i("ApkInstaller", "attached to activity " + binding.getActivity()
        .getClass().getSimpleName());
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    enterNoActivityState();
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // Re-registers the result listener on the new activity after a configuration change.
    onAttachedToActivity(binding);
  }

  @Override
  public final void onDetachedFromActivity() {
    enterNoActivityState();
  }

  /**
   * Both detach flavours funnel here. An in-flight install is left alone; only the
   * activity-bound permission request is answered, so Dart's future cannot be orphaned.
   */
  private void enterNoActivityState() {
    if (activityBinding != null) {
      activityBinding.removeActivityResultListener(this);
    }
    activityBinding = null;
    if (pendingPermissionResult != null) {
      deliverPendingPermissionResult(false);
    }
  }

  @Override
  public final void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    String method = call.method;
    if (method == null) {
      result.notImplemented();
      return;
    }
    switch (method) {
      case "canRequestPackageInstalls":
        result.success(canInstallPackages());
        break;
      case "requestInstallPermission":
        requestInstallPermission(result);
        break;
      case "install":
        install(call, result);
        break;
      case "sweepStaleApks":
        // Runs after any queued install or delete; the result is posted back to the main thread.
        executor.execute(new DispatchRunnable(15, this, result));
        break;
      default:
        result.notImplemented();
    }
  }

  /** Whether this app may install packages; the per-app grant only exists from API 26. */
  public final boolean canInstallPackages() {
    if (Build.VERSION.SDK_INT >= 26) {
      return context.getPackageManager().canRequestPackageInstalls();
    }
    // Below API 26 there is no per-app grant to check, so installs are reported as allowed.
    return true;
  }

  private void requestInstallPermission(Result result) {
    if (canInstallPackages()) {
      result.success(true);
      return;
    }
    // Only one permission round-trip can be in flight; a second concurrent request would orphan
    // the first result.
    if (pendingPermissionResult != null) {
      result.error("BUSY", "a permission request is already in flight", null);
      return;
    }
    Activity activity = activityBinding == null ? null : activityBinding.getActivity();
    if (activity == null) {
      result.success(false);
      return;
    }
    // Only reached when canInstallPackages is false, which can only happen on API 26+, where this
    // action exists.
    Intent intent = new Intent(
        android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
        Uri.parse("package:" + context.getPackageName())
    );
    try {
      // Stored before starting the activity so a result delivered right away still finds it.
      pendingPermissionResult = result;
      activity.startActivityForResult(intent, REQ_UNKNOWN_SOURCES);
    } catch (Exception e) {
      // A stranded result never settles; answer false rather than hang the caller.
      pendingPermissionResult = null;
      Log.w("ApkInstaller", "cannot open the unknown-sources settings page", e);
      result.success(false);
    }
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Returning false leaves other request codes to other listeners.
    if (requestCode != REQ_UNKNOWN_SOURCES) return false;
    // Answer with the state we can observe now.
    deliverPendingPermissionResult(canInstallPackages());
    return true;
  }

  /** Answers the pending permission request at most once. */
  private void deliverPendingPermissionResult(boolean granted) {
    if (pendingPermissionResult == null) return;
    Result held = pendingPermissionResult;
    pendingPermissionResult = null;
    held.success(granted);
  }

  private void install(MethodCall call, Result result) {
    String path = call.argument("path");
    if (path == null || path.isEmpty()) {
      result.error("BAD_ARGS", "install: 'path' is required", null);
      return;
    }
    // One session at a time.
    if (pendingInstall != null) {
      result.error("BUSY", "an install session is already in flight", null);
      return;
    }
    File file = new File(path);
    // Confine the target to the app's own cache dir: this method must only ever install bytes
    // the app itself staged, never an arbitrary file under internal storage.
    boolean insideCache = false;
    try {
      // Canonical paths resolve ".." and symlinks; the trailing separator stops a sibling such as
      // "cache2/a.apk" matching the prefix "cache".
      String prefix = context.getCacheDir().getCanonicalPath() + File.separator;
      insideCache = StringsKt.startsWith(file.getCanonicalPath(), prefix, false);
    } catch (Exception ignored) {
      // insideCache stays false -> rejected below.
    }
    if (!insideCache) {
      result.success(failureResult(
          "INVALID_PATH", "APK must live under the app cache directory"));
      return;
    }
    // A missing or empty staged file is rejected up front rather than left to the installer.
    if (!file.isFile() || file.length() == 0) {
      result.success(failureResult("INVALID_APK", "APK file is missing or empty"));
      return;
    }

    // Set on the main thread before queueing, so a second install call sees BUSY at once.
    pendingInstall = new PendingInstall(1, result, file);
    // The PackageInstaller work and file I/O stay off the main thread.
    executor.execute(new DispatchRunnable(16, this, file));
  }

  // Streams the APK into a PackageInstaller session and commits it; the outcome arrives as a
  // broadcast to InstallResultReceiver and is handled by onInstallStatus.
  private void doInstall(File file) {
    PackageInstaller installer = context.getPackageManager().getPackageInstaller();
    // -1 marks "no session created", so the catch only abandons a real session.
    int sessionId = -1;
    try {
      PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
          PackageInstaller.SessionParams.MODE_FULL_INSTALL);
      sessionId = installer.createSession(params);
      try (PackageInstaller.Session session = installer.openSession(sessionId)) {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = session.openWrite("base.apk", 0, file.length())) {
          byte[] buffer = new byte[8192];
          int read;
          while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
          }
          // Bytes are flushed to storage before commit hands the session to the installer.
          session.fsync(out);
        }
        // The status broadcast targets InstallResultReceiver; try-with-resources closes the
        // session after commit.
        session.commit(createStatusIntent(sessionId).getIntentSender());
      }
    } catch (Exception e) {
      // Reclaim a session that was created but never committed.
      if (sessionId != -1) {
        try {
          installer.abandonSession(sessionId);
        } catch (Exception ignored) {
          // Already gone or committed.
        }
      }
      String message = e.getClass().getSimpleName()
          + (e.getMessage() == null ? "" : ": " + e.getMessage());
      // Posted so finishInstall runs on the main thread like the broadcast path.
      mainHandler.post(() -> finishInstall(failureResult("INSTALL_ERROR", message)));
    }
  }

  // Turns a session status broadcast into the install result.
  private void onInstallStatus(Intent intent) {
    // A broadcast without a status counts as a failure.
    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
      // The system needs the user's approval; show its prompt and wait for the next status.
      Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      if (confirm != null) {
        // context is the application context, so starting an activity from it requires NEW_TASK.
        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(confirm);
        return;
      }
    }
    if (status == PackageInstaller.STATUS_SUCCESS) {
      finishInstall(MapsKt.mapOf(new Pair("status", "success")));
      return;
    }
    // Only ABORTED maps to USER_DENIED; every other status, including a user-action status with no
    // prompt intent, is INSTALL_ERROR.
    String reason = status == PackageInstaller.STATUS_FAILURE_ABORTED ? "USER_DENIED" : "INSTALL_ERROR";
    String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
    finishInstall(failureResult(reason, message == null ? "status " + status : message));
  }

  public final void finishInstall(Map result) {
    PendingInstall pending = pendingInstall;
    // Only the first outcome is delivered; a later status or error for the same install is
    // dropped.
    if (pending == null) return;
    pendingInstall = null;

    // Drop the staged APK on every outcome so updates do not accumulate.
    File staged = pending.file;
    // Deleted on the executor, after any work already queued there.
    executor.execute(staged::delete);

    pending.result.success(result);
  }

  public final PendingIntent createStatusIntent(int sessionId) {
    Intent intent = new Intent(context, InstallResultReceiver.class)
        .setAction("app.bridevia.ru.update.INSTALL_STATUS")
        .putExtra("android.content.pm.extra.SESSION_ID", sessionId);
    // The installer fills in the status extras, so the intent must be mutable on API 31+.
    int flags = Build.VERSION.SDK_INT >= 31
        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        : PendingIntent.FLAG_UPDATE_CURRENT;
    // The session id as request code keeps one PendingIntent per session; FLAG_UPDATE_CURRENT
    // refreshes its extras.
    return PendingIntent.getBroadcast(context, sessionId, intent, flags);
  }

  /** Deletes the updates directory under the cache dir, if present. */
  public final void sweepStaleUpdates() {
    File updates = new File(context.getCacheDir(), "updates");
    if (!updates.exists()) {
      return;
    }
    // deleteRecursively reports false if any entry could not be removed.
    Log.i("ApkInstaller", "swept updates (deleted=" + FilesKt.deleteRecursively(updates) + ")");
  }

  private void sweepStaleApks(Result result) {
    sweepStaleUpdates();
    // Answers null whatever the sweep managed to delete.
    mainHandler.post(() -> result.success(null));
  }

}
