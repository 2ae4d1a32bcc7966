// Stand-in for the media player's listener lock: the monitor listener delivery waits on.
package player;

public final class ListenerLock {
}
