// Stand-in for the media player's playback-info update from its playback thread.
package player;

public class PlayerUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public PlaybackPosition playbackInfo;
}
