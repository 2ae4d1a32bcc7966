/*
 * An insets animation callback with two behaviours chosen by kind. Kind 0 serves a
 * ViewInsetsHolder: onPrepare and onEnd keep each ColorInsetsListener's animationCount, onStart
 * maps each animation to the sides it moves, and onProgress turns running fractions into per-side
 * AnimatedInset updates. Kind 0 tracks only animations whose type mask shares bits with 519, and
 * onProgress and onEnd rely on the map entry written in onStart. Kind 1 serves a KeyboardTracker
 * and HostPlugin: it logs every step, sends heights over the tracker's channel in onProgress, and
 * settles an opening or closing state in onEnd.
 */
package insets;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import animation.AnimationCallback;

import bounds.AnimationBounds;

import geometry.EdgeInsets;

import keyboard.KeyboardState;
import keyboard.KeyboardTracker;

import logging.KeyboardLog;

import s8.MethodChannel;

import plugin.HostPlugin;

import protection.ProtectionWrapper;

import tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import viewcompat.InsetsAnimation;
import viewcompat.InsetsImpl;
import viewcompat.WindowInsetsData;

public final class InsetsAnimationCallback extends AnimationCallback {
    // 0: tracks animated sides for the holder's listeners, 1: reports keyboard progress
    public final int kind;
    /**
     * For kind 0, owner is the ViewInsetsHolder and data is a HashMap from InsetsAnimation to its
     * side bit mask; for kind 1, owner is the HostPlugin and data is the KeyboardTracker.
     */
    public final Object owner;
    public final Object data;

    @Override
    public final void onEnd(InsetsAnimation animation) {
        switch (kind) {
            case 0: {
                ArrayList colorInsetsListeners;
                final ViewInsetsHolder viewInsetsHolder = (ViewInsetsHolder) this.owner;
                colorInsetsListeners = viewInsetsHolder.listeners;
                // Only animations that passed the same 519 mask test in onPrepare and onStart are
                // undone here, so the counts incremented there are matched.
                if ((animation.impl.typeMask() & 519) != 0) {
                    ((HashMap) this.data).remove(animation);

                    for (int size = colorInsetsListeners.size() - 1; size >= 0; --size) {
                        ColorInsetsListener colorInsetsListener = (ColorInsetsListener) colorInsetsListeners.get(size);

                        // The count is decremented every time, but onAnimationsEnded fires only on
                        // the step from a positive count to zero: 2 to 1 fires nothing, and 1 to 0
                        // fires once.
                        int count = colorInsetsListener.animationCount;
                        boolean wasRunning = count > 0;
                        count--;
                        colorInsetsListener.animationCount = count;
                        if (wasRunning && count == 0) {
                            colorInsetsListener.onAnimationsEnded();
                        }
                    }
                }
                return;
            }
            default: {
                KeyboardTracker tracker = (KeyboardTracker) this.data;
                String message = "Insets animation callback - onEnd - current keyboard state: " + tracker.state;
                if (KeyboardLog.enabled) {
                    if (KeyboardLog.channel == null) {
                        Log.i("super_keyboard", message);
                    } else {
                        KeyboardLog.logToChannel("i", message);
                    }
                }
                // An opening keyboard is finished on the main looper through TaskRunnable kind 4.
                // A closing one is marked Closed and sent right here. Any other state is left as
                // it is.
                KeyboardState state = tracker.state;
                if (state == KeyboardState.Opening) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    HostPlugin plugin = (HostPlugin) this.owner;
                    handler.post(new TaskRunnable(4, plugin, tracker));
                } else if (state == KeyboardState.Closing) {
                    if (KeyboardLog.enabled) {
                        if (KeyboardLog.channel == null) {
                            Log.i("super_keyboard", "Sending new keyboard state: closing");
                        } else {
                            KeyboardLog.logToChannel("i", "Sending new keyboard state: closing");
                        }
                    }
                    tracker.state = KeyboardState.Closed;
                    tracker.sendState();
                }
                return;
            }
        }
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        switch (kind) {
            case 0: {
                ArrayList colorInsetsListeners;

                final ViewInsetsHolder viewInsetsHolder = (ViewInsetsHolder) this.owner;

                colorInsetsListeners = viewInsetsHolder.listeners;
                if ((animation.impl.typeMask() & 519) != 0) {

                    // Every listener's count goes up once per tracked animation, so overlapping
                    // animations keep the count above zero until the last one ends.
                    for (int size = colorInsetsListeners.size() - 1; size >= 0; --size) {

                        ((ColorInsetsListener) colorInsetsListeners.get(size)).animationCount++;

                    }

                }
                return;
            }
            default: {
                // Kind 1 only logs at verbose level: directly to Logcat when KeyboardLog has no
                // channel, otherwise as a "log" call with level "v".
                String message = "Insets animation callback - onPrepare() - current keyboard state: " + ((KeyboardTracker) this.data).state;
                if (KeyboardLog.enabled) {
                    MethodChannel logChannel = KeyboardLog.channel;
                    if (logChannel == null) {
                        Log.v("super_keyboard", message);
                    } else {
                        logChannel.invoke("log", MapsKt.mapOf(new Pair("level", "v"), new Pair("message", message)), null);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final WindowInsetsData onProgress(WindowInsetsData insets, List runningAnimations) {
        switch (kind) {
            case 0: {
                ArrayList colorInsetsListeners;

                final ViewInsetsHolder viewInsetsHolder = (ViewInsetsHolder) this.owner;

                colorInsetsListeners = viewInsetsHolder.listeners;
                // Each side's fraction defaults to 1 and is replaced only by a running animation
                // that moves that side.
                RectF alpha = new RectF(1.0F, 1.0F, 1.0F, 1.0F);
                int animatedSides = 0;

                // Because the walk runs from the end, a side moved by several animations ends up
                // with the fraction of the one at the lowest list index. Animations without a map
                // entry, such as those that failed the 519 test, are ignored.
                for (int size = runningAnimations.size() - 1; size >= 0; --size) {

                    InsetsAnimation animation = (InsetsAnimation) runningAnimations.get(size);
                    Integer index = (Integer) ((HashMap) this.data).get(animation);

                    if (index != null) {

                        int ix = index;
                        float fraction = animation.impl.fraction();

                        if ((ix & 1) != 0) {

                            alpha.left = fraction;

                        }

                        if ((ix & 2) != 0) {

                            alpha.top = fraction;

                        }

                        if ((ix & 4) != 0) {

                            alpha.right = fraction;

                        }

                        if ((ix & 8) != 0) {

                            alpha.bottom = fraction;

                        }

                        // animatedSides collects every moved side; masks 2 and 8 give 10. Only
                        // AnimatedInsets whose side shares a bit with it are updated below.
                        animatedSides |= ix;

                    }

                }

                // keyboardInsets is EdgeInsets.combine applied to the current insets of types 519
                // and 64, and it is the numerator of each side's ratio.
                final EdgeInsets keyboardInsets = EdgeInsets.combine(insets.impl.getInsets(519), insets.impl.getInsets(64));

                for (int index = colorInsetsListeners.size() - 1; index >= 0; --index) {

                    ColorInsetsListener colorInsetsListener = (ColorInsetsListener) colorInsetsListeners.get(index);
                    EdgeInsets screenInsets = colorInsetsListener.insets;

                    ArrayList animatedInsetList = colorInsetsListener.animatedInsets;

                    for (int animatedInsetListIndex = animatedInsetList.size() - 1; animatedInsetListIndex >= 0; --animatedInsetListIndex) {

                        AnimatedInset animatedInset = (AnimatedInset) animatedInsetList.get(animatedInsetListIndex);
                        int side = animatedInset.side;

                        if ((side & animatedSides) != 0) {

                            InsetsViewHolder insetsViewHolder = animatedInset.holder;

                            // The protection view is made visible (0 is View.VISIBLE) only the
                            // first time its holder is animated; the shown flag skips later calls.
                            if (!insetsViewHolder.shown) {

                                insetsViewHolder.shown = true;
                                ProtectionWrapper insetsProtectionWrapper = insetsViewHolder.protectionWrapper;

                                if (insetsProtectionWrapper != null) {

                                    ((View) insetsProtectionWrapper.view).setVisibility(0);

                                }

                            }

                            // A side value of exactly 1, 2, 4 or 8 picks its edge; any other value
                            // that matches animatedSides only gets the visibility change above.
                            if (side != 1) {

                                if (side != 2) {

                                    if (side != 4) {

                                        if (side == 8) {

                                            int extent = screenInsets.bottom;

                                            // The ratio is the current inset over the listener's
                                            // stored extent, so 24 over 48 gives 0.5. It is
                                            // skipped when the extent is 0 to avoid dividing by
                                            // zero, but the fraction is still applied.
                                            if (extent > 0) {

                                                animatedInset.applyInsetRatio((float) keyboardInsets.bottom / extent);

                                            }

                                            animatedInset.applyFraction(alpha.bottom);

                                        }

                                    } else {

                                        int extent = screenInsets.right;

                                        if (extent > 0) {

                                            animatedInset.applyInsetRatio((float) keyboardInsets.right / extent);

                                        }

                                        animatedInset.applyFraction(alpha.right);

                                    }

                                } else {

                                    int extent = screenInsets.top;

                                    if (extent > 0) {

                                        animatedInset.applyInsetRatio((float) keyboardInsets.top / extent);

                                    }

                                    animatedInset.applyFraction(alpha.top);

                                }

                            } else {

                                int extent = screenInsets.left;

                                if (extent > 0) {

                                    animatedInset.applyInsetRatio((float) keyboardInsets.left / extent);

                                }

                                animatedInset.applyFraction(alpha.left);

                            }

                        }

                    }

                }

                // The insets are returned exactly as received.
                return insets;
            }
            default: {
                KeyboardTracker tracker = (KeyboardTracker) this.data;
                KeyboardLog.logVerbose("Insets animation callback - onProgress() - current keyboard state: " + tracker.state);
                InsetsImpl insetsImpl = insets.impl;
                // Both heights are bottom insets, of types 8 and 32, divided by tracker.density
                // and stored on the tracker before stateMap() is sent as "onProgress".
                tracker.keyboardHeight = insetsImpl.getInsets(8).bottom / tracker.density;
                tracker.bottomGestureHeight = insetsImpl.getInsets(32).bottom / tracker.density;
                KeyboardLog.logVerbose("On progress keyboard height: " + tracker.keyboardHeight + ", is IME visible: " + insetsImpl.isVisible(8));
                MethodChannel channel = tracker.channel;
                channel.invoke("onProgress", tracker.stateMap(), null);
                return insets;
            }
        }
    }

    @Override
    public final AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds) {
        switch (kind) {
            case 0:
                if ((animation.impl.typeMask() & 519) != 0) {
                    EdgeInsets upperBound = (EdgeInsets) bounds.upper;
                    EdgeInsets lowerBound = (EdgeInsets) bounds.lower;
                    // The bits are 1 left, 2 top, 4 right and 8 bottom, each set where the upper
                    // and lower bounds differ; top 0 vs 24 plus bottom 0 vs 48 gives 2|8 = 10. A
                    // mask of 0 is still stored.
                    int index = 0;

                    if (upperBound.left != lowerBound.left) {
                        index = 1;
                    }

                    if (upperBound.top != lowerBound.top) {
                        index |= 2;
                    }

                    if (upperBound.right != lowerBound.right) {
                        index |= 4;
                    }

                    if (upperBound.bottom != lowerBound.bottom) {
                        index |= 8;
                    }

                    ((HashMap) this.data).put(animation, index);
                }
                return bounds;
            default: {
                String message = "Insets animation callback - onStart() - current keyboard state: " + ((KeyboardTracker) this.data).state;
                if (KeyboardLog.enabled) {
                    MethodChannel logChannel = KeyboardLog.channel;
                    if (logChannel == null) {
                        Log.v("super_keyboard", message);
                    } else {
                        logChannel.invoke("log", MapsKt.mapOf(new Pair("level", "v"), new Pair("message", message)), null);
                    }
                }
                return bounds;
            }
        }
    }

    public InsetsAnimationCallback(ViewInsetsHolder holder) {
        super(10, false);
        this.kind = 0;

        this.owner = holder;
        // Each holder's callback gets its own map, so entries from one holder's animations never
        // reach another's.
        this.data = new HashMap<>();
    }

    public InsetsAnimationCallback(KeyboardTracker tracker, HostPlugin plugin) {
        super(10, false);
        this.kind = 1;

        this.data = tracker;
        this.owner = plugin;
    }
}
