// Stand-in for the media player's log tag.
package text;

public final class LogTags {
    public static final String TAG = "Player";
}
