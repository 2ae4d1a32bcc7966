/*
 * The keyboard's four phases; the name() of each is sent as the state string.
 */
package keyboard;

public enum KeyboardState {
    Opening,
    Open,
    Closing,
    Closed
}
