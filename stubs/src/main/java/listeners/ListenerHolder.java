// Stand-in for the media library's listener wrapper: the player holder its events are sent through.
package listeners;

import player.PlayerHolder;

public class ListenerHolder {
    public PlayerHolder playerHolder;
}
