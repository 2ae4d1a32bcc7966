/*
 * Maps file paths to content Uris of one fixed provider authority and picks a MIME type for a
 * path, so files can be handed to other apps. contentUri answers null rather than throwing.
 */
package app.bridevia.ru;

import android.app.Activity;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/** Turns app files into content Uris of the outgoing file provider for sharing and opening. */
public final class FileHandler {
    public final Activity activity;

    public FileHandler(Activity activity) {
        this.activity = activity;
    }

    /** The content Uri of the file at path, or null when there is no path or it is outside the provider's paths. */
    public Uri contentUri(String path) {
        if (path == null) {
            return null;
        }
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured roots, and the catch turns that into the null answer.
            return FileProvider.getUriForFile(activity, "app.bridevia.ru.fileprovider", new File(path));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** mimeType when given, else the type of the file name's extension, else any type. */
    public static String mimeTypeOf(String path, String mimeType) {
        if (mimeType != null && !mimeType.isEmpty()) {
            return mimeType;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String guessed = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return guessed != null ? guessed : "*/*";
    }
}
