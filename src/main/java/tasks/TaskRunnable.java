/*
 * Marks the tracker Open and sends the state. Before that it logs at info level, routed the same
 * way KeyboardLog routes verbose logs.
 */
package tasks;

import android.util.Log;

import keyboard.KeyboardState;
import keyboard.KeyboardTracker;

import logging.KeyboardLog;

/** Kind 4 (the only one used): the keyboard's opening animation ended, so it is now open. */
public final class TaskRunnable implements Runnable {
    private final KeyboardTracker tracker;

    public TaskRunnable(int kind, Object plugin, Object tracker) {
        // kind and plugin are not kept, and tracker must be a KeyboardTracker or the cast throws.
        this.tracker = (KeyboardTracker) tracker;
    }

    @Override
    public void run() {
        if (KeyboardLog.enabled) {
            if (KeyboardLog.channel == null) {
                Log.i("super_keyboard", "Sending new keyboard state: open");
            } else {
                KeyboardLog.logToChannel("i", "Sending new keyboard state: open");
            }
        }
        // The state is set before sendState so that the sent map says Open.
        tracker.state = KeyboardState.Open;
        tracker.sendState();
    }
}
