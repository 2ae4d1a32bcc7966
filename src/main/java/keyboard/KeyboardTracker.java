/*
 * Registers itself as the view's insets listener on construction and turns visibility changes into
 * Opening or Closing, each sent once over the channel as a map of the state and both heights. This
 * class only ever assigns Opening and Closing; Open is set from outside, as TaskRunnable does.
 */
package keyboard;

import android.view.View;
import android.view.WindowInsets;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import logging.KeyboardLog;

import s8.MethodChannel;

/**
 * Follows the keyboard over a view's window insets (API 30+) and sends its state and height
 * to the UI side. A change of the keyboard's visibility starts Opening or Closing; the insets
 * animation callback reports the progress and ends the state in Open or Closed.
 */
public final class KeyboardTracker implements View.OnApplyWindowInsetsListener {
    public KeyboardState state = KeyboardState.Closed;
    /** Heights in logical pixels. */
    public float keyboardHeight;
    public float bottomGestureHeight;
    public final float density;
    public final MethodChannel channel;

    public KeyboardTracker(View view, MethodChannel channel) {
        this.channel = channel;
        this.density = view.getResources().getDisplayMetrics().density;
        // Setting the listener replaces any earlier one on the view.
        view.setOnApplyWindowInsetsListener(this);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        boolean visible = insets.isVisible(WindowInsets.Type.ime());
        // A transition fires only from the opposite side, so repeated insets while visible send
        // nothing. Closed or Closing becomes Opening, and Open or Opening becomes Closing.
        if (visible && (state == KeyboardState.Closed || state == KeyboardState.Closing)) {
            state = KeyboardState.Opening;
            sendState();
        } else if (!visible && (state == KeyboardState.Open || state == KeyboardState.Opening)) {
            state = KeyboardState.Closing;
            sendState();
        }
        // Passing the insets to the view's own handler keeps its normal inset handling intact.
        return view.onApplyWindowInsets(insets);
    }

    public void sendState() {
        Map map = stateMap();
        KeyboardLog.logVerbose("Sending keyboard state: " + map);
        channel.invoke("keyboardState", map, null);
    }

    public Map stateMap() {
        return MapsKt.mapOf(new Pair("state", state.name()), new Pair("keyboardHeight", keyboardHeight),
                new Pair("bottomGestureHeight", bottomGestureHeight));
    }
}
