package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import B.E0_2;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import app.bridevia.ru.MainActivity;
import app.permissions.PermissionRequest;
import app.permissions.PermissionResultHandler;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.*;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    final List<Object[]> sent = new ArrayList<>();
    final List<Object> got = new ArrayList<>();
    final Function1 sink = got::add;
    final Scanner st = new Scanner((c, i, w, h) -> sent.add(new Object[]{c, i, w, h, Thread.currentThread()}), sink);

    static P6.g_2 code(String v, int... xy) {
        Point[] p = xy.length == 0 ? null : new Point[xy.length / 2];
        for (int i = 0; i < xy.length; i += 2) p[i / 2] = new Point(xy[i], xy[i + 1]);
        return new P6.g_2(v, p);
    }

    E0_2 scan(Ref.ObjectRef cache, P6.g_2... codes) {
        E0_2 f = new E0_2(null, 100, 100, 0);
        new ImageResultProcessor(st, f, new S6.a_2(30, 40), cache).invoke(List.of(codes));
        return f;
    }

    static ActionFunction fn(Object x, int kind) {
        return new ActionFunction(1, x, Object.class, "", "", 0, kind);
    }

    @Test
    public void codesReachTheResultCallbackAsMaps() {
        Ref.ObjectRef cache = new Ref.ObjectRef();
        Bitmap old = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.element = old;
        P6.g_2 a = code("a"), b = code("b", 1, 2);
        assertTrue(scan(cache, a, b).closed);
        Object[] s = sent.get(0);
        assertEquals(List.of(l5.A7_2.b(a), l5.A7_2.b(b)), s[0]);
        assertArrayEquals(new Object[]{null, 30, 40}, Arrays.copyOfRange(s, 1, 4));
        assertTrue(old.isRecycled());
    }

    @Test
    public void repeatedSetsAndCodesOutsideTheWindowAreDropped() {
        Ref.ObjectRef cache = new Ref.ObjectRef();
        scan(cache, code("a"), code("b"));
        assertTrue(scan(cache, code("b"), code("a")).closed);
        assertTrue(scan(cache).closed);
        scan(cache, code("a"), code("b"));
        assertEquals(1, sent.size());
        st.detectionSpeed = d8.c_2.NORMAL;
        scan(cache, code("a"), code("b"));
        assertEquals(2, sent.size());
        st.scanWindow = List.of(0.25, 0.25, 0.75, 0.75);
        st.camera = new X.b_2(new H.m0_2(() -> 90));
        P6.g_2 in = code("in", 30, 30, 70, 70);
        scan(cache, in, code("out", 30, 30, 80, 70), code("none"));
        assertArrayEquals(new Object[]{List.of(l5.A7_2.b(in)), null, 40, 30}, Arrays.copyOf(sent.get(2), 4));
        assertTrue(scan(cache, code("x", 10, 10)).closed);
        assertEquals(3, sent.size());
    }

    static byte[] jpg(Bitmap b) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 80, o);
        return o.toByteArray();
    }

    static int[] halves(int top, int bottom) {
        int[] px = new int[32];
        Arrays.fill(px, 0, 16, top);
        Arrays.fill(px, 16, 32, bottom);
        return px;
    }

    List<Object> image() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int n = sent.size();
        int[] atClose = {-1};
        E0_2 f = new E0_2(halves(0xFFFF0000, 0xFF0000FF), 8, 4, 0) {
            @Override public void close() {
                super.close();
                atClose[0] = sent.size();
                done.countDown();
            }
        };
        new ImageResultProcessor(st, f, new S6.a_2(4, 8), new Ref.ObjectRef()).invoke(List.of(code("a")));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Object[] s = sent.get(n);
        assertEquals(n + 1, atClose[0]);
        assertNotSame(Thread.currentThread(), s[4]);
        return List.of(s[2], s[3]);
    }

    @Test
    public void returnImageSendsTheTurnedJpegOffTheCallingThread() throws Exception {
        st.returnImage = true;
        st.invertImage = true;
        st.detectionSpeed = d8.c_2.NORMAL;
        st.camera = new X.b_2(new H.m0_2(() -> 0));
        assertEquals(List.of(8, 4), image());
        Bitmap inverted = Bitmap.createBitmap(halves(0xFF00FFFF, 0xFFFFFF00), 8, 4, Bitmap.Config.ARGB_8888);
        assertArrayEquals(jpg(inverted), (byte[]) sent.get(0)[1]);
        st.invertImage = false;
        st.camera = null;
        assertEquals(List.of(4, 8), image());
    }

    @Test
    public void scannerIsMadeFromOptionsClosedOnCompletionAndFailuresReported() {
        ActionFunction make = fn(new j(), 0);
        N6.b_2 opts = new N6.b_2(256);
        R6.d_2 s = (R6.d_2) make.invoke(opts);
        assertSame(opts, s.options);
        assertSame(R6.d_2.G, ((R6.d_2) make.invoke(null)).options);
        new CallbackDispatcher(0, s).z(new t5.i_2());
        assertTrue(s.closed);
        new CallbackDispatcher(0, st).onFailure(new Exception("boom"));
        new CallbackDispatcher(0, st).onFailure(new IllegalStateException());
        new CallbackDispatcher(3, sink).onFailure(new Exception("x"));
        assertEquals(List.of("boom", "java.lang.IllegalStateException", "x"), got);
    }

    @Test
    public void cameraPermissionResultCompletesThePendingRequestOnce() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionResultHandler h = new PermissionResultHandler();
        fn(a.activityBinding, 1).invoke(h);
        List<Integer> others = new ArrayList<>();
        a.activityBinding.addRequestPermissionsResultListener((c, p, g) -> others.add(c));
        String[] cam = {"android.permission.CAMERA"};
        h.pendingResult = new PermissionRequest(sink);
        a.onRequestPermissionsResult(1001, cam, new int[]{0});
        a.onRequestPermissionsResult(1001, cam, new int[]{0});
        a.onRequestPermissionsResult(7, cam, new int[]{0});
        h.pendingResult = new PermissionRequest(sink);
        a.onRequestPermissionsResult(1001, cam, new int[]{-1});
        h.pendingResult = new PermissionRequest(sink);
        a.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals(List.of(true, false, false), got);
        assertEquals(List.of(1001, 7), others);
    }

    @Test
    public void displayChangeReportsRotationAndPostsOnlyANewOrientation() {
        List<Object> posted = new ArrayList<>();
        E8.I_2 c = new E8.I_2(RuntimeEnvironment.getApplication(), posted::add);
        c.A = got::add;
        DisplayRotationListener l = new DisplayRotationListener(c);
        l.onDisplayChanged(0);
        assertTrue(posted.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        l.onDisplayChanged(0);
        shadowOf(c.l()).setRotation(2);
        c.A = null;
        l.onDisplayChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 0), got);
        assertEquals(List.of(r8.DeviceOrientation.PORTRAIT_UP, r8.DeviceOrientation.PORTRAIT_DOWN), posted);
    }
}
