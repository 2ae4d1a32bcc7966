/*
 * Launches MainActivity with intents as other apps send them and reads back the intent the
 * activity keeps. Readable content Uris become file Uris of copies under cache/incoming_share,
 * unreadable ones are dropped, and the action falls back to MAIN when nothing usable remains. The
 * Sender provider supplies names, types and bytes by key. The last test checks the preferred
 * display mode the window gets at start.
 */
package app.bridevia.ru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.Display;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

/** MainActivity's own jobs: copying what other apps share into the cache, and the display mode. */
@RunWith(RobolectricTestRunner.class)
public class IncomingShareTest {
    /** Plays the sending app: serves the files in {@link #files} under content://sender/<key>. */
    public static class Sender extends ContentProvider {
        /**
         * The map is static, so entries persist across tests in one JVM. Keys are the Uri's last
         * path segment, and a key that was never put makes its Uri unreadable.
         */
        static final Map<String, String[]> files = new HashMap<>(); // key -> {display name, type, text}

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Only _display_name is answered, and an unknown key gives an empty cursor rather than
            // null.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            String[] file = files.get(uri.getLastPathSegment());
            if (file != null) cursor.addRow(new Object[] {file[0]});
            return cursor;
        }
        @Override public String getType(Uri uri) {
            String[] file = files.get(uri.getLastPathSegment());
            return file == null ? null : file[1];
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String[] file = files.get(uri.getLastPathSegment());
            // An unknown key fails the open, which is how the tests produce unreadable streams; a
            // known key is served from a read-only temp file holding its text.
            if (file == null) throw new FileNotFoundException(uri.toString());
            try {
                File f = File.createTempFile("sent", null);
                Files.write(f.toPath(), file[2].getBytes());
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                // openFile can only throw FileNotFoundException, so I/O errors are wrapped in it.
                throw new FileNotFoundException(e.toString());
            }
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static Uri share(String key, String name, String type, String text) {
        // Registers the provider under authority sender. An entry is stored unless both name and
        // text are null, so share("missing", null, null, null) gives an unreadable Uri.
        Robolectric.setupContentProvider(Sender.class, "sender");
        if (name != null || text != null) Sender.files.put(key, new String[] {name, type, text});
        return Uri.parse("content://sender/" + key);
    }

    static Intent launch(Intent intent) {
        // setup runs create, start and resume, and getIntent then shows the intent as the activity
        // rewrote it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().getIntent();
    }

    static File copied(Uri uri) {
        assertEquals("file", uri.getScheme());
        File file = new File(uri.getPath());
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "incoming_share");
        // Copies sit two levels down, as incoming_share/<folder>/<name>, so the grandparent must
        // be the share root.
        assertEquals(cache, file.getParentFile().getParentFile());
        return file;
    }

    @Test
    public void sendCopiesTheStreamIntoTheCache() throws Exception {
        Uri sent = share("a", "notes.txt", "text/plain", "hello");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, sent);
        // The ClipData names the sender's Uri, so it must be gone after the rewrite.
        intent.setClipData(ClipData.newRawUri("", sent));
        Intent after = launch(intent);
        File copy = copied(after.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("notes.txt", copy.getName());
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));
        assertNull(after.getClipData());
    }

    @Test
    public void displayNamesAreSanitizedOrGenerated() {
        // Each case is a display name, a type and an expected name pattern. Path parts are
        // stripped and ':' and '?' become '_'. An empty, blank or dot-only name is replaced by a
        // generated one whose prefix and extension follow the type, or FILE_ with no extension
        // when there is no type.
        String[][] cases = {{"../../x.txt", null, "x.txt"}, {"b:c?.pdf", null, "b_c_.pdf"},
            {"", "image/jpeg", "IMG_\\d+\\.jpg"}, {"..", "video/mp4", "VID_\\d+\\.mp4"}, {" ", null, "FILE_\\d+"}};
        for (String[] c : cases) {
            // The key combines the name's length with the pattern's first letter, so every case
            // gets its own entry: "../../x.txt" gives n11x and "" gives n0I.
            Uri sent = share("n" + c[0].length() + c[2].charAt(0), c[0], c[1], "x");
            Intent after = launch(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, sent));
            String name = copied(after.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)).getName();
            assertTrue(name, name.matches(c[2]));
        }
    }

    @Test
    public void sendMultipleKeepsTheReadableStreamsPairedWithTheirTypes() {
        Uri readable = share("m1", "b.png", "image/png", "png");
        Uri unreadable = share("missing", null, null, null);
        // The unreadable stream comes first, so dropping it shifts the readable one to index 0.
        ArrayList<Uri> streams = new ArrayList<>(java.util.List.of(unreadable, readable));
        Intent after = launch(new Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams)
            .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"text/plain", "image/png"}));
        ArrayList<Uri> kept = after.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(1, kept.size());
        assertEquals("b.png", copied(kept.get(0)).getName());
        // The MIME type array is filtered in step with the streams, so text/plain goes with the
        // unreadable Uri.
        assertArrayEquals(new String[] {"image/png"}, after.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

        streams = new ArrayList<>(java.util.List.of(unreadable));
        after = launch(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams));
        // With every stream unreadable, the intent becomes MAIN without a stream extra.
        assertEquals(Intent.ACTION_MAIN, after.getAction());
        assertFalse(after.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void viewAndFailedSendsAreRewrittenOrStripped() {
        Uri readable = share("v", "doc.pdf", "application/pdf", "%PDF");
        Uri unreadable = share("missing", null, null, null);
        Intent after = launch(new Intent(Intent.ACTION_VIEW).setDataAndType(readable, "application/pdf"));
        assertEquals("doc.pdf", copied(after.getData()).getName());
        // A readable VIEW keeps its type while its data points at the copy.
        assertEquals("application/pdf", after.getType());

        after = launch(new Intent(Intent.ACTION_VIEW).setDataAndType(unreadable, "application/pdf"));
        assertEquals(Intent.ACTION_MAIN, after.getAction());
        assertNull(after.getData());

        // A SEND with text survives the loss of its stream as a plain text share.
        after = launch(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, unreadable)
            .putExtra(Intent.EXTRA_TEXT, "see this"));
        assertEquals(Intent.ACTION_SEND, after.getAction());
        assertEquals("text/plain", after.getType());
        assertFalse(after.hasExtra(Intent.EXTRA_STREAM));

        after = launch(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, unreadable));
        assertEquals(Intent.ACTION_MAIN, after.getAction());

        // A file: Uri is not copied, so this VIEW also falls back to MAIN.
        Uri file = Uri.parse("file:///sdcard/a.txt");
        after = launch(new Intent(Intent.ACTION_VIEW).setDataAndType(file, "text/plain"));
        assertEquals(Intent.ACTION_MAIN, after.getAction());
    }

    @Test
    public void oldCacheEntriesAreRemovedOnTheNextCopy() {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "incoming_share");
        File old = new File(root, "old");
        File recent = new File(root, "recent");
        assertTrue(old.mkdirs() && recent.mkdirs());
        // An entry 25 hours old is removed and one 23 hours old is kept, so the cutoff lies
        // between them.
        old.setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L);
        recent.setLastModified(System.currentTimeMillis() - 23 * 3600 * 1000L);
        // Pruning runs as part of copying a new share.
        launch(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, share("c", "c.txt", null, "c")));
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    static int preferredModeAfterStart(Display.Mode... modes) {
        // Replaces the default display's modes before a fresh activity reads them.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, modes);
        return Robolectric.buildActivity(MainActivity.class).setup().get()
            .getWindow().getAttributes().preferredDisplayModeId;
    }

    @Test
    public void theFastestModeUpTo120HzAtTheCurrentResolutionIsPreferred() {
        Display.Mode current = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay().getMode();
        int w = current.getPhysicalWidth();
        int h = current.getPhysicalHeight();
        int id = current.getModeId();
        // At the current size the modes run at 60, 90, 120 and 144 Hz, plus one 120 Hz mode at
        // double size. 144 exceeds the cap and the double-size mode differs in resolution, so id +
        // 2 wins.
        Display.Mode[] modes = {new Display.Mode(id, w, h, 60f), new Display.Mode(id + 1, w, h, 90f),
            new Display.Mode(id + 2, w, h, 120f), new Display.Mode(id + 3, w * 2, h * 2, 120f),
            new Display.Mode(id + 4, w, h, 144f)};
        assertEquals(id + 2, preferredModeAfterStart(modes));
        // A single mode leaves the preference at 0, meaning none is set.
        assertEquals(0, preferredModeAfterStart(new Display.Mode(id, w, h, 60f)));

        // A low-RAM device gets no preference even when faster modes exist.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setIsLowRamDevice(true);
        assertEquals(0, preferredModeAfterStart(modes));
    }
}
