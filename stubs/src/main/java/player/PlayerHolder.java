// Stand-in for the media player's wrapper: the player it holds.
package player;

public class PlayerHolder {
    public PlayerState player;
}
