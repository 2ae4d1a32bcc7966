/*
 * Runs one of many small, unrelated jobs, chosen by an integer kind, on whichever thread runs the
 * instance, with a target object and a payload cast to the types that branch needs. The branches
 * cover player position and timeline updates, media metrics reporting, an audio record-and-encode
 * loop, audio route changes, result callbacks, APK validation and installation, file and image
 * results, media preloading, fonts and camera capture sessions. Some branches chain further work
 * by posting a new DispatchRunnable of another kind to a Handler: 10 posts 11, and 16 posts 17.
 * Every throwable escapes run() unchanged through rethrow.
 */
package app.tasks;

import camera.ProviderHolder;
import camera.SessionCallback;
import camera.SessionErrorCode;
import camera.SessionSurface;
import camera.UseCaseState;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.MediaFormat;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.bridevia.ru.Api33;

import timeline.PeriodWindow;
import timeline.Timeline;
import timeline.TrackSelectionHolder;

import player.ListenerEvent;
import player.ListenerLock;
import player.PeriodHolder;
import player.PlaybackPosition;
import player.PlayerHolder;
import player.PlayerState;
import player.PlayerUpdate;
import player.PlaylistTimeline;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEventFunction;
import analytics.AnalyticsReporter;

import recording.AudioRecordingTask;
import recording.SessionParamsHelper;

import audio.AudioRecorder;
import audio.RecordingState;

import encoder.AudioEncoder;

import listeners.ListenerHolder;

import text.LogTags;

import events.EventSink;

import routing.RoutingListener;

import audiooutput.RouteHolder;
import audiooutput.RouteMonitor;
import audiooutput.RouteSession;
import audiooutput.RouteUpdater;

import resources.ResourceHolder;

import callbacks.ResultCallback;

import sinks.RecordingSink;

import m3.ApkInstallerPlugin;

import s8.Result;

import posting.MainThreadPoster;

import fileselector.FileSelectorHandler;

import filesaver.FileSaveCallback;

import imagepicker.ImagePickerHandler;

import media.PickedFile;

import source.MediaItemRequest;
import source.MediaSourceFactory;
import source.MediaSourceHolder;

import preload.PreloadSource;

import fonts.FontCallback;

import session.CaptureController;
import session.LockHolder;
import session.SurfaceController;

import capture.CaptureListener;
import capture.CaptureSession;
import capture.UseCaseController;

import period.MediaPeriodId;

import guard.ExecutionGuard;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;

import streams.Preconditions;

/**
 * A single Runnable type shared by all jobs: the caller picks the branch with kind and supplies
 * matching target and payload objects. Nothing is checked up front, so a wrong pairing only fails
 * with a ClassCastException once run() reaches the casts.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 28 have their own cases, and any other value falls to the
     * default camera-session branch.
     */
    public final int kind;
    /**
     * The object the branch acts on: a player state, reporter, plugin, callback or controller,
     * depending on kind.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values as given, with no null or range checks, so the instance can be built
     * on one thread and run on another.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Wraps the whole switch so that anything thrown, checked exceptions included, reaches the
        // caller through rethrow without being wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    // Runs the payload block and then releases the guard in a finally, so the
                    // guard is released even when the block throws.
                    ExecutionGuard this_runWithRelease = (ExecutionGuard) this.target;
                    Runnable block = (Runnable) this.payload;
                    try {
                        block.run();
                    } finally {
                        this_runWithRelease.release();
                    }
                    return;
                }
                case 1: {
                    PlayerState playerState = (PlayerState) this.target;
                    PlayerUpdate playerUpdate = (PlayerUpdate) this.payload;
                    // Subtracts the acknowledged operations from the outstanding count and keeps
                    // the new value; for example 3 pending minus 2 acks leaves 1, so nothing is
                    // published until a later update brings the count to 0.
                    int pendingOperations = playerState.pendingOperations -= playerUpdate.operationAcks;
                    // A discontinuity is remembered even while operations are still pending, so
                    // the reason and the prepare flag carry over to the update that finally brings
                    // the count to zero.
                    if (playerUpdate.positionDiscontinuity) {
                        playerState.discontinuityReason = playerUpdate.discontinuityReason;
                        playerState.hasPendingPrepare = true;
                    }
                    if (pendingOperations == 0) {
                        Timeline timeline = ((PlaybackPosition) playerUpdate.playbackInfo).timeline;
                        // When the playlist goes from non-empty to empty, the stored next window
                        // index and initial seek position are reset to -1 and 0.
                        if (!playerState.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            playerState.nextUpdateWindowIndex = -1;
                            playerState.nextPendingInitialSeekPositionUs = 0L;
                        }
                        if (!timeline.isEmpty()) {
                            List childTimelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                            // Each child timeline is paired by index with a media source holder,
                            // so the two counts must match before the loop writes holder i's
                            // timeline.
                            Preconditions.checkArgument(childTimelines.size() == playerState.mediaSourceHolders.size());
                            for (int i = 0; i < childTimelines.size(); i++) {
                                ((PeriodHolder) playerState.mediaSourceHolders.get(i)).timeline = (Timeline) childTimelines.get(i);
                            }
                        }
                        // Starts from the assumption that a position jump happened, with unset
                        // masking values that only a pending prepare can change.
                        boolean positionDiscontinuity = true;
                        int newMaskingWindowIndex = -1;
                        // -9223372036854775807L marks an unset time
                        long newMaskingPositionUs = -9223372036854775807L;
                        if (playerState.hasPendingPrepare) {
                            boolean bothTimelinesEmpty = ((PlaybackPosition) playerUpdate.playbackInfo).timeline.isEmpty() && playerState.playbackInfo.timeline.isEmpty();
                            boolean samePeriod = ((PlaybackPosition) playerUpdate.playbackInfo).mediaPeriodId.equals(playerState.playbackInfo.mediaPeriodId);
                            boolean samePosition = ((PlaybackPosition) playerUpdate.playbackInfo).positionUs == playerState.playbackInfo.currentPositionUs;
                            // No discontinuity is reported when both timelines are empty, or when
                            // the update keeps the same period id and the same position, for
                            // example 5000000 µs before and after.
                            if (bothTimelinesEmpty || samePeriod && samePosition) {
                                positionDiscontinuity = false;
                            }
                            if (positionDiscontinuity) {
                                // The masking window is the window current before this update is
                                // applied.
                                newMaskingWindowIndex = playerState.getCurrentWindowIndex();
                                if (!timeline.isEmpty() && !((PlaybackPosition) playerUpdate.playbackInfo).mediaPeriodId.isAd()) {
                                    PlaybackPosition info = (PlaybackPosition) playerUpdate.playbackInfo;
                                    MediaPeriodId periodId = info.mediaPeriodId;
                                    long positionUs = info.positionUs;
                                    Object periodUid = periodId.periodUid;
                                    PeriodWindow period = playerState.tempPeriod;
                                    timeline.getPeriodByUid(periodUid, period);
                                    // Converts a period-relative position into a window-relative
                                    // one by adding the period's offset from tempPeriod; for
                                    // example 2000000 µs plus an offset of 1000000 µs gives
                                    // 3000000 µs.
                                    newMaskingPositionUs = positionUs + period.positionInWindowUs;
                                } else {
                                    // For an empty timeline or an ad period, the raw period
                                    // position is used without any offset.
                                    newMaskingPositionUs = ((PlaybackPosition) playerUpdate.playbackInfo).positionUs;
                                }
                            }
                        } else {
                            // Without a pending prepare, the notification carries no discontinuity
                            // and unset masking values.
                            newMaskingWindowIndex = -1;
                            newMaskingPositionUs = -9223372036854775807L;
                            positionDiscontinuity = false;
                        }
                        // Clears the prepare flag before notifying, so the next zero-count update
                        // starts fresh unless a new discontinuity sets it again.
                        playerState.hasPendingPrepare = false;
                        playerState.notifyPositionUpdate((PlaybackPosition) playerUpdate.playbackInfo, 1, positionDiscontinuity, playerState.discontinuityReason, newMaskingPositionUs, newMaskingWindowIndex, false);
                    }
                    return;
                }
                // Cases 2 to 6 each forward one media metrics event, of the type the case casts
                // to, to the reporter's playback session.
                case 2: {
                    AnalyticsReporter analyticsReporter = (AnalyticsReporter) this.target;
                    TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.payload;
                    analyticsReporter.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                    return;
                }
                case 3: {
                    AnalyticsReporter analyticsReporter2 = (AnalyticsReporter) this.target;
                    NetworkEvent networkEvent = (NetworkEvent) this.payload;
                    analyticsReporter2.playbackSession.reportNetworkEvent(networkEvent);
                    return;
                }
                case 4: {
                    AnalyticsReporter analyticsReporter3 = (AnalyticsReporter) this.target;
                    PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.payload;
                    analyticsReporter3.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                    return;
                }
                case 5: {
                    AnalyticsReporter analyticsReporter4 = (AnalyticsReporter) this.target;
                    PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.payload;
                    analyticsReporter4.playbackSession.reportPlaybackMetrics(playbackMetrics);
                    return;
                }
                case 6: {
                    AnalyticsReporter analyticsReporter5 = (AnalyticsReporter) this.target;
                    PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.payload;
                    analyticsReporter5.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                    return;
                }
                // Sets up the encoder and recorder, starts both, then loops reading audio chunks
                // and encoding them until the task stops running. The latch lets a waiting thread
                // continue once startup has finished or failed.
                case 7: {
                    AudioRecordingTask audioRecordingTask = (AudioRecordingTask) this.target;
                    CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                    AudioEncoder encoder = null;
                    AudioRecorder recorder = null;
                    try {
                        // The codec factory returns both the encoder and the MediaFormat, and the
                        // recorder is built from that same format so that the captured audio
                        // matches the encoder's settings.
                        Pair codecPair = audioRecordingTask.codecFactory().createEncoder(audioRecordingTask.context, audioRecordingTask);
                        AudioEncoder audioEncoder = (AudioEncoder) codecPair.getFirst();
                        MediaFormat mediaFormat = (MediaFormat) codecPair.getSecond();
                        recorder = new AudioRecorder(audioRecordingTask.context, mediaFormat);
                        recorder.record.startRecording();
                        encoder = audioEncoder;
                        encoder.start();
                        // activeRecorder is set only after recording and encoding have both
                        // started, and it is cleared again in the finally block.
                        audioRecordingTask.activeRecorder = recorder;
                        audioRecordingTask.onStarted();
                        // Releases the waiter as soon as capture is running; the second countDown
                        // in finally covers startup failures, and it has no effect once the count
                        // is already zero.
                        countDownLatch.countDown();
                        while (audioRecordingTask.isRunning()) {
                            // While paused, block until recording is resumed
                            if (audioRecordingTask.pauseHandle != null && audioRecordingTask.paused.get()) {
                                audioRecordingTask.stateHolder.controller.setState(RecordingState.PAUSE);
                                // Blocks the recording thread until resumed; continue then goes
                                // back to the loop check, so a stop issued while paused is seen
                                // before more audio is read.
                                audioRecordingTask.resumeSemaphore.acquire();
                                continue;
                            }
                            byte[] data = recorder.readChunk();
                            // Empty reads are skipped, so the encoder only receives chunks with
                            // data.
                            if (data.length == 0) {
                                continue;
                            }
                            encoder.encode(data);
                        }
                    } catch (Exception e) {
                        // Any failure in setup, reading, encoding or an interrupted wait on the
                        // pause semaphore ends the loop and is reported through the state holder
                        // instead of being thrown.
                        audioRecordingTask.stateHolder.reportError(e);
                    } finally {
                        countDownLatch.countDown();
                        audioRecordingTask.activeRecorder = null;
                        // Cleanup receives whichever of recorder and encoder were created; either
                        // may still be null if setup failed early.
                        audioRecordingTask.cleanup(recorder, encoder);
                    }
                    return;
                }
                // Delivers the event to the player's listener set through EventSink.
                case 8: {
                    ListenerHolder this_sendEvent = (ListenerHolder) this.target;
                    ListenerEvent event = (ListenerEvent) this.payload;
                    PlayerHolder playerHolder = this_sendEvent.playerHolder;
                    String tag = LogTags.TAG;
                    EventSink.deliver(playerHolder.player.listeners, event);
                    return;
                }
                // Waits on the payload lock, then sends analytics event 1013 with time stamped at
                // the period currently being read from the period queue.
                case 9: {
                    ListenerHolder this_sendEvent2 = (ListenerHolder) this.target;
                    // Waits until any current holder of the lock releases it
                    synchronized ((ListenerLock) this.payload) {
                    }
                    PlayerHolder playerHolder2 = this_sendEvent2.playerHolder;
                    String tag2 = LogTags.TAG;
                    AnalyticsCollector analyticsCollector = playerHolder2.player.analyticsCollector;
                    analyticsCollector.sendEvent(analyticsCollector.createEventTime((MediaPeriodId) analyticsCollector.periodQueue.readingPeriodId), 1013, new AnalyticsEventFunction(21));
                    return;
                }
                // Reads the routed output device and posts case 11 to the listener's handler, so
                // that the route update runs on that handler's thread; a null device posts
                // nothing.
                case 10: {
                    RoutingListener routingListener = (RoutingListener) this.target;
                    AudioDeviceInfo device = ((AudioRouting) this.payload).getRoutedDevice();
                    if (device != null) {
                        ((Handler) routingListener.handler).post(new DispatchRunnable(11, routingListener, device));
                    }
                    return;
                }
                case 11: {
                    RoutingListener this_deliver3 = (RoutingListener) this.target;
                    AudioDeviceInfo routedInfo = (AudioDeviceInfo) this.payload;
                    // Publishes a new route only when a route holder and a monitor exist and the
                    // device differs from the last one recorded, so repeated reports of the same
                    // device do nothing.
                    if ((RouteHolder) this_deliver3.routeHolder != null) {
                        RouteMonitor monitor = ((RouteSession) ((ResourceHolder) this_deliver3.resources).factory).monitor;
                        if (monitor != null && !routedInfo.equals((AudioDeviceInfo) monitor.routedDevice)) {
                            // The device is stored before publishing, so the build call and any
                            // later comparison see the new device.
                            monitor.routedDevice = routedInfo;
                            monitor.publish(RouteUpdater.build(monitor.context, (TrackSelectionHolder) monitor.selection, routedInfo));
                        }
                    }
                    return;
                }
                // Cases 12 to 14 report to an optional callback: when no callback is set the
                // result is dropped without error.
                case 12: {
                    EventSink this_notifySuccess = (EventSink) this.target;
                    byte[] data2 = (byte[]) this.payload;
                    ResultCallback result = (ResultCallback) this_notifySuccess.callback;
                    if (result != null) {
                        result.success(data2);
                    }
                    return;
                }
                case 13: {
                    RecordingSink this_notifySuccess2 = (RecordingSink) this.target;
                    RecordingState state = (RecordingState) this.payload;
                    ResultCallback result2 = (ResultCallback) this_notifySuccess2.callback;
                    if (result2 != null) {
                        // The recording state is converted with toPayload before it is passed to
                        // the callback.
                        result2.success(state.toPayload());
                    }
                    return;
                }
                case 14: {
                    RecordingSink this_notifyError = (RecordingSink) this.target;
                    Exception error = (Exception) this.payload;
                    ResultCallback result3 = (ResultCallback) this_notifyError.callback;
                    if (result3 != null) {
                        // Errors are reported with the code "-1" and the exception message, and
                        // the exception itself is passed as the details.
                        result3.error("-1", error.getMessage(), error);
                    }
                    return;
                }
                // Runs the sweep on the current thread, then posts MainThreadPoster with the
                // result to the main handler.
                case 15: {
                    ApkInstallerPlugin installerPlugin = (ApkInstallerPlugin) this.target;
                    Result result4 = (Result) this.payload;
                    installerPlugin.sweepStaleUpdates();
                    installerPlugin.mainHandler.post(new MainThreadPoster(result4, 8));
                    return;
                }
                // Validates an APK and, if it passes, streams it into a PackageInstaller session
                // and commits it. The checks run in order: the archive is readable, its package
                // name is the app's own, its versionCode is strictly higher than the installed
                // one, and on API 28 and later it shares at least one signer with the installed
                // app. The first check that fails sets the failure map.
                case 16: {
                    ApkInstallerPlugin installerPlugin = (ApkInstallerPlugin) this.target;
                    File apkFile = (File) this.payload;
                    Context context = installerPlugin.context;
                    // The context is required at every use; when it is unset, the call throws, so
                    // a plugin that was never given a context never reaches the package manager.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo archive;
                    try {
                        // Signing certificates are requested only on API 28 and later; earlier
                        // versions pass flags 0, and the signer check below is skipped there.
                        archive = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                                Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : 0);
                    } catch (Exception e) {
                        Log.w("ApkInstaller", "cannot read APK archive info", e);
                        // Any exception while parsing is treated the same as an unreadable
                        // archive, which the null check below turns into INVALID_APK.
                        archive = null;
                    }
                    Map failure;
                    // Breaking out of this labeled block jumps straight to the failure handling
                    // with failure already set; reaching its end normally means validation passed
                    // and failure is null.
                    validation:
                    {
                        if (archive == null) {
                            failure = ApkInstallerPlugin.failureResult("INVALID_APK", "not a readable APK");
                        } else {
                            String archivePackage = archive.packageName;
                            Context context2 = installerPlugin.context;
                            if (context2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            // An APK for any other package is rejected, so only updates to this
                            // same app are installed.
                            if (!Intrinsics.areEqual(archivePackage, context2.getPackageName())) {
                                String archivePackage2 = archive.packageName;
                                Context context3 = installerPlugin.context;
                                if (context3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                failure = ApkInstallerPlugin.failureResult("INVALID_APK",
                                        "APK package " + archivePackage2 + " is not " + context3.getPackageName());
                            } else {
                                ownPackageCheck:
                                {
                                    int sdkInt;
                                    PackageInfo installed;
                                    try {
                                        Context context4 = installerPlugin.context;
                                        if (context4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("context");
                                            throw null;
                                        }
                                        String ownPackage = context4.getPackageName();
                                        sdkInt = Build.VERSION.SDK_INT;
                                        // The installed app's info is read with the same flags as
                                        // the archive, so the two signer sets can be compared.
                                        installed = packageManager.getPackageInfo(ownPackage,
                                                sdkInt >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : 0);
                                        Intrinsics.checkNotNull(installed);
                                    } catch (Exception e) {
                                        Log.w("ApkInstaller", "cannot read own package info", e);
                                        failure = ApkInstallerPlugin.failureResult("INVALID_APK",
                                                "cannot read installed package info");
                                        break validation;
                                    }
                                    // Requires a strictly newer build; for example archive 41
                                    // against installed 41 fails with "APK versionCode 41 is not
                                    // newer than installed 41", while 42 passes.
                                    if (ApkInstallerPlugin.versionCodeOf(archive) <= ApkInstallerPlugin.versionCodeOf(installed)) {
                                        long archiveVersion = ApkInstallerPlugin.versionCodeOf(archive);
                                        long installedVersion = ApkInstallerPlugin.versionCodeOf(installed);
                                        failure = ApkInstallerPlugin.failureResult("INVALID_APK",
                                                "APK versionCode " + archiveVersion + " is not newer than installed " + installedVersion);
                                        break validation;
                                    }
                                    if (sdkInt >= 28) {
                                        Collection archiveSigners = ApkInstallerPlugin.signaturesOf(archive);
                                        Collection installedSigners = ApkInstallerPlugin.signaturesOf(installed);
                                        // Signers are compared only when both sets are present and
                                        // non-empty; otherwise this check passes.
                                        if (archiveSigners != null && installedSigners != null && !archiveSigners.isEmpty()
                                                && !installedSigners.isEmpty()) {
                                            Set sharedSigners = CollectionsKt.toMutableSet(archiveSigners);
                                            sharedSigners.retainAll(installedSigners);
                                            // No signer in common between the archive and the
                                            // installed app gives a status-only signatureMismatch
                                            // map instead of an INVALID_APK error.
                                            if (sharedSigners.isEmpty()) {
                                                failure = MapsKt.mapOf(new Pair("status", "signatureMismatch"));
                                                break validation;
                                            }
                                        }
                                    }
                                }
                                failure = null;
                            }
                        }
                    }
                    // Only an APK that passed every check reaches the install session; any failure
                    // goes straight to the post below.
                    if (failure == null) {
                        Context context5 = installerPlugin.context;
                        if (context5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        PackageInstaller packageInstaller = context5.getPackageManager().getPackageInstaller();
                        Intrinsics.checkNotNullExpressionValue(packageInstaller, "getPackageInstaller(...)");
                        // Stays -1 until createSession succeeds, so the cleanup below only
                        // abandons a session that was actually created.
                        int sessionId = -1;
                        try {
                            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                            Context context6 = installerPlugin.context;
                            if (context6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            // Ties the session to the app's own package name and declares the APK
                            // size up front, matching the length given to openWrite.
                            params.setAppPackageName(context6.getPackageName());
                            params.setSize(apkFile.length());
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt >= 26) {
                                SessionParamsHelper.applyOreoSettings(params);
                            }
                            if (sdkInt >= 33) {
                                Api33.declareStoreSource(params);
                            }
                            // The session is created and then opened; from here on a failure must
                            // abandon it so the session is not left behind.
                            sessionId = packageInstaller.createSession(params);
                            PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                            try {
                                // Writes the whole file as one entry from offset 0. On each
                                // failure path the stream is closed with the error attached and
                                // the error is thrown again, for the source, the sink and the
                                // session alike.
                                OutputStream sink = session.openWrite("update.apk", 0L, apkFile.length());
                                try {
                                    FileInputStream source = new FileInputStream(apkFile);
                                    try {
                                        Intrinsics.checkNotNull(sink);
                                        ByteStreamsKt.copyTo(source, sink, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                    } catch (Throwable copyError) {
                                        CloseableKt.closeFinally(source, copyError);
                                        throw copyError;
                                    }
                                    source.close();
                                    // fsync makes sure the copied bytes are persisted before the
                                    // sink is closed and the session is committed.
                                    session.fsync(sink);
                                } catch (Throwable writeError) {
                                    CloseableKt.closeFinally(sink, writeError);
                                    throw writeError;
                                }
                                sink.close();
                                // After commit the install outcome is delivered through the status
                                // intent's sender, so on success nothing is posted from here.
                                session.commit(installerPlugin.createStatusIntent(sessionId).getIntentSender());
                            } catch (Throwable sessionError) {
                                CloseableKt.closeFinally(session, sessionError);
                                throw sessionError;
                            }
                            session.close();
                        } catch (Exception e) {
                            Log.w("ApkInstaller", "install session failed before commit", e);
                            // Abandoning is attempted only for a created session, and a failure to
                            // abandon is ignored so that the original error is the one reported.
                            if (sessionId >= 0) {
                                try {
                                    packageInstaller.abandonSession(sessionId);
                                } catch (Exception ignored) {
                                    // abandoning the session is best effort
                                }
                            }
                            String message = e.getMessage();
                            // Uses the exception's class name when it has no message, so the
                            // failure text is never null.
                            failure = ApkInstallerPlugin.failureResult("EXCEPTION", message == null ? e.getClass().getSimpleName() : message);
                        }
                    }
                    if (failure != null) {
                        // Failures are handed to case 17 on the main handler, so finishInstall
                        // runs on that handler's thread.
                        installerPlugin.mainHandler.post(new DispatchRunnable(17, installerPlugin, failure));
                    }
                    return;
                }
                // Completes the install request on the current thread with the failure map built
                // by case 16.
                case 17:
                    ((ApkInstallerPlugin) this.target).finishInstall((Map) this.payload);
                    return;
                // Reports the saved file by the path part of its Uri.
                case 18: {
                    FileSaveCallback this_processFileSaveSuccess = (FileSaveCallback) this.target;
                    String path = ((Uri) this.payload).getPath();
                    this_processFileSaveSuccess.onSaveSuccess(path);
                    return;
                }
                case 19: {
                    FileSaveCallback this_processFileSaveError = (FileSaveCallback) this.target;
                    // Save errors are reported with a fixed title and the IOException message.
                    IOException exception = (IOException) this.payload;
                    this_processFileSaveError.onSaveError("Error while saving file", exception.getMessage());
                    return;
                }
                // Sends the selected files to the result sender; running out of memory while
                // delivering them becomes an "out_of_memory" error instead of a thrown error.
                case 20: {
                    Result resultSender = ((FileSelectorHandler) this.target).resultSender;
                    Object files = this.payload;
                    try {
                        resultSender.success(files);
                    } catch (OutOfMemoryError e) {
                        resultSender.error("out_of_memory", "Selected files are too large to load into memory.", null);
                    }
                    return;
                }
                // Passes the picked file to the image picker handler.
                case 21: {
                    ImagePickerHandler imagePickerHandler = (ImagePickerHandler) this.target;
                    PickedFile pickedFile = (PickedFile) this.payload;
                    imagePickerHandler.onPicked(pickedFile);
                    return;
                }
                case 22: {
                    MediaSourceHolder this_markPreloadedAndLoadNextRequest = (MediaSourceHolder) this.target;
                    MediaItemRequest request = (MediaItemRequest) this.payload;
                    // Looks up the preload source by the request's Uri and marks it as loaded;
                    // this expects a source to already be registered for that Uri.
                    ResourceHolder resources = this_markPreloadedAndLoadNextRequest.resources;
                    Uri uri = request.uri;
                    ((PreloadSource) ((MediaSourceFactory) resources.factory).preloadState.preloadSources.get(uri)).markLoaded(true);
                    return;
                }
                // Passes the loaded typeface to the font callback.
                case 23: {
                    FontCallback this_onFontLoaded = (FontCallback) this.target;
                    Typeface typeface = (Typeface) this.payload;
                    this_onFontLoaded.onFontLoaded(typeface);
                    return;
                }
                case 24: {
                    PreloadSource this_startLoadingInternal = (PreloadSource) this.target;
                    Uri uri2 = (Uri) this.payload;
                    // Clears the completion flag before starting a new load, so a check made while
                    // the load is running sees it as incomplete.
                    this_startLoadingInternal.loadingComplete = false;
                    this_startLoadingInternal.startLoading(uri2);
                    return;
                }
                case 25: {
                    // Resets the surface controller first, then runs the payload runnable on this
                    // thread while holding the lock holder's lock, after a deadlock check made
                    // under that same lock.
                    ProviderHolder this_waitForAttachAndCancelSession = (ProviderHolder) this.target;
                    DispatchRunnable onAttached = (DispatchRunnable) this.payload;
                    ((SurfaceController) this_waitForAttachAndCancelSession.surfaceController).reset();
                    LockHolder lockHolder = (LockHolder) this_waitForAttachAndCancelSession.lock;
                    synchronized (lockHolder.lock) {
                        lockHolder.checkForDeadlock();
                        onAttached.run();
                    }
                    return;
                }
                case 26: {
                    CaptureController this_invokeOnOpened = (CaptureController) this.target;
                    EventSink executor = (EventSink) this.payload;
                    // Builds a session from the given executor and the stored session parameters
                    // with mode 0, and stores it as the pending builder for later use.
                    this_invokeOnOpened.pendingBuilder.set(this_invokeOnOpened.buildSession(executor, this_invokeOnOpened.sessionParams, 0));
                    return;
                }
                // Collects every registered capture listener whose matches() accepts this result,
                // then removes them all from the registered set, so each matching listener is
                // removed after one matching result.
                case 27: {
                    CaptureSession this_runResults = (CaptureSession) this.target;
                    TotalCaptureResult result6 = (TotalCaptureResult) this.payload;
                    // Matches are collected in a separate set first, so the registered set is not
                    // changed while it is being iterated.
                    HashSet matchingListeners = new HashSet<>();
                    HashSet allListeners = (HashSet) this_runResults.captureListeners;
                    for (CaptureListener listener : (HashSet<CaptureListener>) allListeners) {
                        if (listener.matches(result6)) {
                            matchingListeners.add(listener);
                        }
                    }
                    if (!matchingListeners.isEmpty()) {
                        allListeners.removeAll(matchingListeners);
                    }
                    return;
                }
                // Marks the use case inactive and removes its entry unless it is retained; refresh
                // runs even when the id is not registered.
                case 28: {
                    UseCaseController useCaseController = (UseCaseController) this.target;
                    String useCaseId = (String) this.payload;
                    useCaseController.log("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap active = (LinkedHashMap) useCaseController.useCases.statuses;
                    if (active.containsKey(useCaseId)) {
                        UseCaseState info2 = (UseCaseState) active.get(useCaseId);
                        info2.active = false;
                        // A retained use case keeps its entry with active set to false, so it can
                        // be found again later.
                        if (!info2.retained) {
                            active.remove(useCaseId);
                        }
                    }
                    useCaseController.refresh();
                    return;
                }
                // Any kind outside 0 to 28 lands here and reports that the surface needs a session
                // reset.
                default: {
                    SessionCallback sessionCallback = (SessionCallback) this.target;
                    SessionSurface surface = (SessionSurface) this.payload;
                    sessionCallback.onError(surface, SessionErrorCode.SESSION_ERROR_SURFACE_NEEDS_RESET);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow only returns a type so this can be written as a throw; the throwable itself
            // leaves through the unchecked cast inside rethrow, which the runtime does not check.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and
        // callers never see it wrapped.
        throw (T) thrown;
    }
}
