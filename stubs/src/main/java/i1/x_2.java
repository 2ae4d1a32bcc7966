// Stand-in for the media library's renamed player wrapper: a = the player.
package i1;

public class x_2 {
    public player.PlayerState a;
}
