// Stand-in for the media player's listener event: b(listener) runs it on one listener.
package player;

public interface ListenerEvent extends e1.k_2 {
}
