package app.tasks;

import static audio.RecordingState.*;
import static org.junit.Assert.*;

import android.media.*;
import android.media.metrics.*;
import android.net.Uri;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import player.*;
import timeline.Timeline;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
  final List<Object> got = new ArrayList<>();

  static void run(int k, Object t, Object p) {
    new DispatchRunnable(k, t, p).run();
  }

  static <T> T proxy(Class<T> c, InvocationHandler h) {
    return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, h));
  }

  // records name[args]; "oom" throws OutOfMemoryError
  <T> T spy(Class<T> c) {
    return proxy(c, (x, m, a) -> {
      if (a[0] == "oom") throw new OutOfMemoryError();
      return got.add(m.getName() + Arrays.toString(a)) ? null : null;
    });
  }

  static List<Object> update(PlayerState s, int acks, Timeline t, Object uid, int ad, long us) {
    var u = new PlayerUpdate();
    var p = u.playbackInfo = new PlaybackPosition();
    p.timeline = t; p.mediaPeriodId = new period.MediaPeriodId(uid, ad); p.positionUs = p.currentPositionUs = us;
    u.operationAcks = acks; u.positionDiscontinuity = true; u.discontinuityReason = 4;
    int n = s.positionUpdates.size();
    run(1, s, u);
    return s.positionUpdates.size() > n ? s.positionUpdates.get(n).subList(1, 7) : null;
  }

  @Test
  public void playerKinds() throws Exception {
    var t1 = new Timeline(); var t2 = new Timeline();
    t1.periods.put("a", 0L); t2.periods.put("b", 500_000L);
    var s = new PlayerState();
    s.mediaSourceHolders.addAll(List.of(new PeriodHolder(), new PeriodHolder()));
    var i = s.playbackInfo = new PlaybackPosition();
    i.timeline = t1; i.mediaPeriodId = new period.MediaPeriodId("a", -1); s.pendingOperations = 2;
    var pl = new PlaylistTimeline(t1, t2);
    assertNull(update(s, 1, pl, "b", -1, 2_000_000));
    assertEquals(List.of(1, true, 4, 2_500_000L, 0, false), update(s, 1, pl, "b", -1, 2_000_000));
    assertEquals(List.of(1, false, 4, -9223372036854775807L, -1, false), update(s, 0, pl, "b", -1, 2_000_000));
    assertEquals(List.of(1, true, 4, 2_000_000L, 1, false), update(s, 0, pl, "b", 0, 2_000_000));
    assertEquals(List.of(1, true, 4, 7L, 1, false), update(s, 0, new PlaylistTimeline(), "c", -1, 7));
    assertThrows(IllegalArgumentException.class, () -> update(s, 0, new PlaylistTimeline(t1), "a", -1, 0));
    var r = new analytics.AnalyticsReporter();
    var mm = new MediaMetricsManager(proxy(IMediaMetricsManager.class, (x, m, a) -> got.add(a[1]) ? null : null), 0);
    r.playbackSession = mm.createPlaybackSession();
    Object[] ev = {new TrackChangeEvent.Builder(1).build(), new NetworkEvent.Builder().build(),
        new PlaybackErrorEvent.Builder().setException(new Exception()).build(), new PlaybackMetrics.Builder().build(),
        new PlaybackStateEvent.Builder().build()};
    for (int k = 2; k < 7; k++) run(k, r, ev[k - 2]);
    assertEquals(List.of(ev), got);
    var h = new listeners.ListenerHolder(); (h.playerHolder = new PlayerHolder()).player = s;
    s.listeners.addAll(List.of("x", "y")); run(8, h, (ListenerEvent) got::add);
    assertEquals(List.of("x", "y"), got.subList(5, 7));
    var c = s.analyticsCollector = new analytics.AnalyticsCollector();
    var lock = new ListenerLock(); var t = new Thread(new DispatchRunnable(9, h, lock));
    synchronized (lock) { t.start(); t.join(200); assertTrue(c.sent.isEmpty()); }
    t.join();
    assertEquals(List.of(1013, new analytics.AnalyticsEventFunction(21)), c.sent.get(0).subList(1, 3));
    var d = AudioDeviceInfoBuilder.newBuilder().setType(2).build(); var l = new routing.RoutingListener();
    l.handler = new android.os.Handler(); l.routeHolder = new audiooutput.RouteHolder();
    var rs = new audiooutput.RouteSession(); var m = rs.monitor = new audiooutput.RouteMonitor();
    (l.resources = new resources.ResourceHolder()).factory = rs;
    run(10, l, proxy(AudioRouting.class, (x, f, a) -> d));
    assertNull(m.routedDevice);
    ShadowLooper.idleMainLooper(); run(11, l, d);
    assertEquals(List.of(d, List.of(new audiooutput.RouteUpdater(null, d))), List.of(m.routedDevice, m.published));
    var p = new preload.PreloadSource(); var f = new source.MediaSourceFactory(); var q = new source.MediaItemRequest();
    f.preloadState.preloadSources.put(q.uri = Uri.EMPTY, p);
    var mh = new source.MediaSourceHolder(); (mh.resources = new resources.ResourceHolder()).factory = f;
    run(22, mh, q);
    assertTrue(p.loadingComplete);
    run(24, p, q.uri);
    assertEquals(List.of(false, q.uri), List.of(p.loadingComplete, p.uri));
  }

  String ok(audio.RecordingState s) {
    return "success[" + s.toPayload() + "]";
  }

  @Test
  public void recordingLoopGuardAndCallbacks() {
    var sink = new sinks.RecordingSink(); sink.callback = spy(callbacks.ResultCallback.class);
    List<Integer> lens = new ArrayList<>();
    var enc = new encoder.AudioEncoder(new OutputStream() {
      public void write(int b) {} public void write(byte[] b, int o, int n) { lens.add(n); } });
    var task = new recording.AudioRecordingTask(null, (c, x) -> new kotlin.Pair(enc,
        MediaFormat.createAudioFormat("audio/raw", 8000, 1)), new recording.AudioRecordingTask.StateHolder(sink));
    int[] n = {0}; task.pauseHandle = task;
    // reads 1 byte (and pauses), 0, then 3 bytes (and stops)
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      public int readInByteArray(byte[] b, int o, int s, boolean bl) {
        if (++n[0] == 1) task.paused.set(true);
        if (n[0] == 3) task.activeRecorder.record.stop();
        return n[0] == 2 ? 0 : n[0];
      }
    });
    new Thread(() -> {
      while (!task.resumeSemaphore.hasQueuedThreads()) Thread.onSpinWait();
      task.paused.set(false); task.resumeSemaphore.release();
    }).start();
    var l1 = new CountDownLatch(1); var l2 = new CountDownLatch(1);
    run(7, task, l1);
    assertEquals(List.of(1, 3), lens);
    run(7, new recording.AudioRecordingTask(null, (c, x) -> { throw new IOException("boom"); }, task.stateHolder), l2);
    assertEquals(0, l1.getCount() + l2.getCount());
    var e = new events.EventSink(); byte[] b = {7};
    run(12, e, b); e.callback = sink.callback; run(12, e, b);
    ShadowLooper.idleMainLooper(); sink.callback = null;
    run(13, sink, STOP); run(14, sink, new IOException());
    var g = new guard.ExecutionGuard(); g.acquireUninterruptibly();
    assertThrows(RuntimeException.class, () -> run(0, g, (Runnable) () -> { throw new RuntimeException(); }));
    assertEquals(1, g.availablePermits());
    var fs = spy(filesaver.FileSaveCallback.class);
    run(18, fs, Uri.fromFile(new File("/d/a.txt"))); run(19, fs, new IOException("disk"));
    var fh = new fileselector.FileSelectorHandler(); fh.resultSender = spy(s8.Result.class);
    run(20, fh, List.of("a")); run(20, fh, "oom");
    Object p = new media.PickedFile(), ft = android.graphics.Typeface.DEFAULT;
    run(21, (imagepicker.ImagePickerHandler) got::add, p); run(23, (fonts.FontCallback) got::add, ft);
    assertEquals(List.of("success[" + b + "]", ok(RECORD), ok(PAUSE), ok(STOP),
        "error[-1, boom, java.io.IOException: boom]", ok(STOP), "onSaveSuccess[/d/a.txt]",
        "onSaveError[Error while saving file, disk]", "success[[a]]",
        "error[out_of_memory, Selected files are too large to load into memory., null]", p, ft), got);
  }

  @Test
  public void cameraSession() {
    var ph = new camera.ProviderHolder(); ph.lock = new session.LockHolder();
    var sc = ph.surfaceController = new session.SurfaceController();
    sc.surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
    Runnable held = () -> got.add(Thread.holdsLock(ph.lock.lock));
    run(25, ph, new DispatchRunnable(0, new guard.ExecutionGuard(), held));
    assertNull(sc.surface);
    var cc = new session.CaptureController(); run(26, cc, new events.EventSink());
    assertNotNull(cc.pendingBuilder.get());
    var cs = new capture.CaptureSession(); cs.captureListeners.addAll(List.of(got::add, x -> false));
    Object r = TotalCaptureResultBuilder.newBuilder().build();
    run(27, cs, r); run(27, cs, r);
    assertEquals(1, cs.captureListeners.size());
    var uc = new capture.UseCaseController();
    var a = new camera.UseCaseState(); var b = new camera.UseCaseState();
    a.active = b.active = a.retained = true;
    uc.useCases.statuses.putAll(Map.of("a", a, "b", b));
    run(28, uc, "a");
    assertEquals(Set.of("b"), uc.activeIds);
    run(28, uc, "b");
    assertEquals(Set.of("a"), uc.useCases.statuses.keySet());
    var ss = new camera.SessionSurface(); run(99, spy(camera.SessionCallback.class), ss);
    assertEquals(List.of(true, r, "onError[" + ss + ", SESSION_ERROR_SURFACE_NEEDS_RESET]"), got);
  }
}
