/*
 * Sets up two channels when attached to the engine, and a keyboard tracker when attached to an
 * activity on API 30 or later. The tracker listens on the activity's content view, and an insets
 * animation callback receives both the tracker and this plugin; detaching removes both from the
 * view. Config changes run the full detach and attach, so a new tracker starts again from Closed.
 */
package plugin;

import android.os.Build;
import android.view.View;

import app.camera.CallbackDispatcher;

import insets.InsetsAnimationCallback;

import keyboard.KeyboardTracker;

import logging.KeyboardLog;

import o8.FlutterPlugin;
import o8.FlutterPluginBinding;

import p8.ActivityAware;
import p8.ActivityPluginBinding;

import s8.MethodChannel;

import viewcompat.ViewSupport;

/**
 * The keyboard plugin: channel w starts and stops log forwarding (and carries the logs), the
 * keyboard channel carries the tracker's state. The keyboard is followed from API 30, where the
 * platform reports insets animations.
 */
public final class HostPlugin implements FlutterPlugin, ActivityAware {
    public MethodChannel w;
    public MethodChannel keyboardChannel;
    public KeyboardTracker tracker;
    private View contentView;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        w = new MethodChannel(binding.getBinaryMessenger(), "app.bridevia.ru/keyboard_logger");
        w.setMethodCallHandler(new CallbackDispatcher(8, this));
        keyboardChannel = new MethodChannel(binding.getBinaryMessenger(), "app.bridevia.ru/keyboard");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        w.setMethodCallHandler(null);
        // The shared log channel is cleared only when it is this engine's, so a channel set by
        // another attachment is left alone.
        if (KeyboardLog.channel == w) {
            KeyboardLog.channel = null;
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // Below API 30 nothing is attached; contentView stays null and onDetachedFromActivity does
        // nothing.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        contentView = binding.getActivity().findViewById(android.R.id.content);
        tracker = new KeyboardTracker(contentView, keyboardChannel);
        ViewSupport.setAnimationCallback(contentView, new InsetsAnimationCallback(tracker, this));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        if (contentView != null) {
            // Clears the listener that KeyboardTracker set on construction, so the dropped tracker
            // gets no more insets.
            contentView.setOnApplyWindowInsetsListener(null);
            ViewSupport.setAnimationCallback(contentView, null);
            contentView = null;
            tracker = null;
        }
    }
}
