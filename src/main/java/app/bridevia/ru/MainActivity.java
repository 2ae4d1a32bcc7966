/*
 * Rewrites incoming share and view intents so their content URIs point to private copies in the
 * app cache, and it does so before the base activity sees them. handleIncomingIntent runs ahead of
 * super.onCreate and super.onNewIntent, and setIntent stores the rewritten intent. It relies on
 * copyToCache, which prunes old copies, builds a safe file name and copies the bytes. Separately,
 * the activity asks for the fastest display mode on creation and on every configuration change.
 * configureFlutterEngine registers four method channels with the host engine, for file, browser,
 * proximity and screen calls.
 */
package app.bridevia.ru;

import activity.BaseActivity;
import activity.HostEngine;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import app.camera.CallbackDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import s8.MethodChannel;

import share.ShareHelper;

public final class MainActivity extends BaseActivity {
    public static final Uri EXAMPLE_URL = Uri.parse("https://example.com");

    public ShareHelper shareHelper;
    /**
     * True when onCreate received a saved-state bundle; it is assigned before super.onCreate runs.
     */
    public boolean hasSavedState;
    public boolean pendingShare;

    // Picks the fastest display mode (up to 120 Hz) at the current resolution, unless the device is low on RAM.
    public final void requestHighRefreshRate() {
        // Chooses the display lookup: Activity.getDisplay exists from API 30, and older versions
        // fall back to the window manager's default display.
        int sdk = Build.VERSION.SDK_INT;
        try {
            Object service = getSystemService("activity");
            // A lookup result that is not an ActivityManager counts as absent, so the low-RAM
            // check is skipped instead of failing.
            ActivityManager am = service instanceof ActivityManager ? (ActivityManager) service : null;
            if (am != null) {
                if (am.isLowRamDevice()) {
                    return;
                }
            }
            Display display = sdk >= 30 ? getDisplay() : getWindowManager().getDefaultDisplay();
            if (display == null) {
                return;
            }
            Display.Mode current = display.getMode();
            Display.Mode[] modes = display.getSupportedModes();
            List arrayList = new ArrayList();
            for (Object next : modes) {
                Display.Mode it = (Display.Mode) next;
                // Keeps only modes with the current physical resolution, so a switch changes the
                // rate but not the resolution. The 120.5 cap lets a reported 120.0001 Hz through
                // but excludes 144 Hz.
                if (it.getPhysicalWidth() == current.getPhysicalWidth() && it.getPhysicalHeight() == current.getPhysicalHeight() && it.getRefreshRate() <= 120.5f) {
                    arrayList.add(next);
                }
            }
            // Finds the maximum by hand: the first candidate is the starting best, and only a
            // strictly higher rate replaces it, so ties keep the earliest mode. For candidates of
            // 60, 90, 120 and 120 Hz, the first 120 Hz mode wins.
            Iterator modeIterator = arrayList.iterator();
            Object maxByOrNull;
            if (modeIterator.hasNext()) {
                maxByOrNull = modeIterator.next();
                if (modeIterator.hasNext()) {
                    float maxValue = ((Display.Mode) maxByOrNull).getRefreshRate();
                    do {
                        Object element = modeIterator.next();
                        float refreshRate = ((Display.Mode) element).getRefreshRate();
                        if (Float.compare(maxValue, refreshRate) < 0) {
                            maxByOrNull = element;
                            maxValue = refreshRate;
                        }
                    } while (modeIterator.hasNext());
                }
            } else {
                // With no candidate the result is null and the window is left unchanged.
                maxByOrNull = null;
            }
            Display.Mode best = (Display.Mode) maxByOrNull;
            if (best != null) {
                // A best rate under 61 Hz, such as a 60 Hz-only panel, requests nothing; the
                // margin absorbs rates reported as 60.0-something.
                if (best.getRefreshRate() < 61.0f) {
                    return;
                }
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Attributes are written only when the preferred id actually differs, so repeated
                // configuration changes do not reapply the same mode.
                if (attrs.preferredDisplayModeId != best.getModeId()) {
                    attrs.preferredDisplayModeId = best.getModeId();
                    getWindow().setAttributes(attrs);
                    Log.i("MainActivity", "preferred display mode " + best.getModeId() + ": " + best.getRefreshRate() + " Hz");
                }
            }
        } catch (Exception e) {
            // Any failure in the display calls is logged and swallowed, so the activity keeps its
            // current mode.
            Log.w("MainActivity", "high refresh rate request failed", e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            // The intent is rewritten before super.onCreate, so the base activity only ever sees
            // cached copies or a stripped share.
            handleIncomingIntent(it);
            setIntent(it);
        }
        this.hasSavedState = savedInstanceState != null;
        super.onCreate(savedInstanceState);
        // Also re-run from onConfigurationChanged, because the candidate list depends on the
        // current mode's resolution.
        requestHighRefreshRate();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestHighRefreshRate();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Same order as in onCreate: rewrite first, then pass the intent on to the base class.
        handleIncomingIntent(intent);
        setIntent(intent);
        super.onNewIntent(intent);
    }

    // Registers the app's own channels with the host engine.
    @Override
    public final void configureFlutterEngine(HostEngine engine) {
        // The file channel is served by a FileHandler holding this activity; the browser and
        // screen channels dispatch to the activity itself.
        new MethodChannel(engine, "app.bridevia.ru/file").setMethodCallHandler(new CallbackDispatcher(24, new FileHandler(this)));
        new MethodChannel(engine, "app.bridevia.ru/browser").setMethodCallHandler(new CallbackDispatcher(25, this));
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        // The proximity handler receives the sensor manager, the default proximity sensor (null on
        // devices without one) and a proximity screen-off wake lock tagged app:proximity.
        ProximityBridge proximity = new ProximityBridge(sensors, sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                power.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "app:proximity"));
        new MethodChannel(engine, "app.bridevia.ru/proximity").setMethodCallHandler(new CallbackDispatcher(26, proximity));
        new MethodChannel(engine, "app.bridevia.ru/screen").setMethodCallHandler(new CallbackDispatcher(1, this));
    }

    /**
     * Turns the intent into a plain MAIN launch by dropping the data, type, stream extra and clip
     * data, so no reference to the original URI survives.
     */
    public static void clearShareData(Intent intent) {
        intent.setAction("android.intent.action.MAIN");
        intent.setDataAndType(null, null);
        intent.removeExtra("android.intent.extra.STREAM");
        intent.setClipData(null);
    }

    // Replaces shared content URIs with copies in the app cache, or strips the share when nothing could be copied.
    public final void handleIncomingIntent(Intent intent) {
        ArrayList streams;
        Parcelable parcelableExtra;
        String action = intent.getAction();
        if (action != null) {
            // The hash switch only narrows the choice and equals confirms it; a null action or any
            // other action leaves the intent untouched.
            switch (action.hashCode()) {
                case -1173264947:
                    if (action.equals("android.intent.action.SEND")) {
                        // From SDK 33 the stream is read through Api33.sharedStream; below it, an extra that is
                        // not a Uri counts as absent.
                        if (Build.VERSION.SDK_INT >= 33) {
                            parcelableExtra = Api33.sharedStream(intent);
                        } else {
                            Parcelable extra = intent.getParcelableExtra("android.intent.extra.STREAM");
                            parcelableExtra = extra instanceof Uri ? extra : null;
                        }
                        Uri shared = (Uri) parcelableExtra;
                        // With no stream, for example a text-only share, the intent passes through
                        // unchanged.
                        if (shared != null) {
                            Uri cached = copyToCache(shared);
                            // Clip data is cleared in both outcomes because it can still carry the
                            // original URI.
                            intent.setClipData(null);
                            if (cached != null) {
                                intent.putExtra("android.intent.extra.STREAM", cached);
                                return;
                            }
                            // If the copy failed, a share with non-empty text stays a text/plain
                            // share; otherwise it becomes a MAIN launch.
                            intent.removeExtra("android.intent.extra.STREAM");
                            String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                            if (sharedText == null || sharedText.length() == 0) {
                                clearShareData(intent);
                                return;
                            } else {
                                intent.setType("text/plain");
                                return;
                            }
                        }
                        return;
                    }
                    return;
                case -1173171990:
                    // VIEW is handled only when a MIME type is set; a VIEW without a type is left
                    // untouched.
                    if (action.equals("android.intent.action.VIEW") && intent.getType() != null) {
                        Uri viewed = intent.getData();
                        if (viewed != null) {
                            Uri cached2 = copyToCache(viewed);
                            if (cached2 == null) {
                                clearShareData(intent);
                                return;
                            } else {
                                // setDataAndType keeps the original type, because Intent.setData
                                // alone would clear it.
                                intent.setDataAndType(cached2, intent.getType());
                                intent.setClipData(null);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                case -58484670:
                    if (action.equals("android.intent.action.SEND_MULTIPLE")) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            streams = Api33.sharedStreams(intent);
                        } else {
                            streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        }
                        ArrayList sharedList = streams;
                        if (sharedList != null) {
                            // The MIME_TYPES array runs parallel to the streams. index advances
                            // for every original item, including failed ones, so the kept types
                            // stay aligned. With streams a, b, c and types png, mp4, txt, if b
                            // fails then a' and c' keep png and txt. getOrNull yields null when
                            // the array is shorter.
                            String[] types = intent.getStringArrayExtra("android.intent.extra.MIME_TYPES");
                            List kept = new ArrayList(sharedList.size());
                            List keptTypes = new ArrayList(sharedList.size());
                            int index = 0;
                            for (Object item : (Iterable) sharedList) {
                                Uri original = (Uri) item;
                                Uri copy = copyToCache(original);
                                if (copy != null) {
                                    kept.add(copy);
                                    keptTypes.add(types != null ? ArraysKt.getOrNull(types, index) : null);
                                }
                                index++;
                            }
                            intent.setClipData(null);
                            // If every copy failed, the share is stripped entirely.
                            if (kept.isEmpty()) {
                                clearShareData(intent);
                                return;
                            }
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList<? extends Parcelable>) kept);
                            // MIME_TYPES is rewritten only when the sender supplied it.
                            if (types != null) {
                                intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) keptTypes.toArray(new String[0]));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // Copies a content URI into cacheDir/incoming_share/<uuid>/ under a sanitized name; returns null on failure.
    public final Uri copyToCache(Uri uri) {
        // Only content URIs are copied; a file URI or any other scheme yields null, which callers
        // treat as a failed copy.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        File root = new File(getCacheDir(), "incoming_share");
        // The mkdirs result is ignored here; if the root cannot be created, the later dir.mkdirs
        // fails and the method returns null.
        root.mkdirs();
        // Each call first deletes cache entries older than 24 hours.
        long threshold = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.lastModified() < threshold) {
                    FilesKt.deleteRecursively(child);
                }
            }
        }
        // Each share gets its own random directory, so equal display names never collide and
        // pruning removes a whole share at once.
        String id = UUID.randomUUID().toString();
        File dir = new File(root, id);
        if (dir.mkdirs()) {
            String displayName = null;
            try {
                // Asks the provider for its display-name column; any query failure is logged and
                // treated as having no name.
                Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            displayName = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        }
                    } catch (Throwable t) {
                        // closeFinally closes the cursor while preserving the original throwable,
                        // which is then rethrown.
                        CloseableKt.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                }
            } catch (Exception ignored) {
                Log.w("MainActivity", "Could not read the display name of a share", ignored);
                displayName = null;
            }
            // getName strips any directory part, so a name like ../../x.txt becomes x.txt and the
            // copy cannot leave dir.
            String name = displayName != null ? new File(displayName).getName() : null;
            String trimmed = StringsKt.trim(name == null ? "" : name).toString();
            ArrayList<Character> safeChars = new ArrayList<>(trimmed.length());
            for (int i = 0; i < trimmed.length(); i++) {
                char c = trimmed.charAt(i);
                // Characters other than letters, digits and the listed punctuation become
                // underscores; for example, photo:1?.jpg becomes photo_1_.jpg.
                if (!Character.isLetterOrDigit(c) && !StringsKt.contains("._- ()[]{}#&+,'", c, false)) {
                    c = '_';
                }
                safeChars.add(Character.valueOf(c));
            }
            // The result is cut to 96 characters and trimmed again, because the cut can leave a
            // trailing space.
            String safe = StringsKt.trim(StringsKt.take(CollectionsKt.joinToString(safeChars, "", "", "", -1, "...", null), 96)).toString();
            // An empty name or one made only of dots is replaced by a generated one.
            boolean onlyDots = true;
            for (int i = 0; i < safe.length(); i++) {
                if (safe.charAt(i) != '.') {
                    onlyDots = false;
                    break;
                }
            }
            if (onlyDots) {
                String mime;
                try {
                    mime = getContentResolver().getType(uri);
                } catch (Exception ignored2) {
                    Log.w("MainActivity", "Could not read the mime type of a share", ignored2);
                    mime = null;
                }
                String prefix = (mime != null && StringsKt.startsWith(mime, "image", false)) ? "IMG" : (mime != null && StringsKt.startsWith(mime, "video", false)) ? "VID" : "FILE";
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                safe = prefix + "_" + System.currentTimeMillis();
                // No extension is appended when the map knows none.
                if (extension != null && extension.length() != 0) {
                    safe = safe + "." + extension;
                }
            }
            File target = new File(dir, safe);
            InputStream input;
            try {
                input = getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                // Opening can throw, for example when the provider denies access; the empty share
                // directory is removed before returning null.
                Log.w("MainActivity", "Dropped an unreadable share", e);
                FilesKt.deleteRecursively(dir);
                return null;
            }
            try {
                try {
                    if (input == null) {
                        // A null stream becomes an IOException so that it follows the same cleanup
                        // path as a failed copy.
                        throw new IOException("no stream for " + uri);
                    }
                    FileOutputStream output = new FileOutputStream(target);
                    try {
                        // Both streams are closed on success and on failure; closeFinally keeps
                        // the copy error as the primary exception.
                        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(output, t);
                        throw t;
                    }
                    output.close();
                } catch (Throwable t) {
                    CloseableKt.closeFinally(input, t);
                    throw t;
                }
                input.close();
                // Callers receive a file URI of the private copy in place of the original content
                // URI.
                return Uri.fromFile(target);
            } catch (Exception e) {
                Log.w("MainActivity", "Dropped an unreadable share", e);
                // A partial copy is discarded together with its directory.
                FilesKt.deleteRecursively(dir);
                return null;
            }
        }
        // Reached only when the per-share directory could not be created.
        return null;
    }
}
