package app.camera;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
  final List<Object> got = new ArrayList<>();

  @Test
  public void callbackDispatcherKinds() {
    var f = new d2.a_2();
    f.a = new D5.I_2(Bitmap.CompressFormat.PNG, 100); f.b = 5; f.c = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    new CallbackDispatcher(0, (D5.F_2) got::add).accept(f);
    new CallbackDispatcher(0, (H8.N_2) got::add).a("e");
    got.add(new CallbackDispatcher(0, (f0.A_2) id -> "r" + id).apply(5L));
    var rd = new n2.C_2(); rd.c.add((t, b) -> got.add(t + Arrays.toString(b)));
    byte[] msg = {4, 2, 7, 8, 5, 1, 9};
    new CallbackDispatcher(28, rd).c(3, new e1.r(msg));
    new CallbackDispatcher(0, rd).c(4, new e1.r(msg));
    var rec = new d2.h_2();
    var d = new CallbackDispatcher(6, rec);
    d.accept(f); rec.j = 100; f.d = 99; d.accept(f); f.d = 100; d.accept(f);
    assertEquals(List.of(rec.c.get(0), rec.c.get(2)), rec.emitted);
    assertEquals(5L, rec.c.get(0).a);
    var l = (b1.L_2) java.lang.reflect.Proxy.newProxyInstance(b1.L_2.class.getClassLoader(), new Class[] {b1.L_2.class},
        (p, m, a) -> got.add(m.getName() + a[0]) ? null : null);
    var ph = new i1.x_2(); (ph.a = new player.PlayerState()).o0 = new b1.C_2();
    Object[] t = {new b1.C_2(), new b1.d_2(), new d1.d_2(), ph, new b1.E_2(), List.of()};
    for (int k = 13; k < 19; k++) new CallbackDispatcher(k, t[k - 13]).b(l);
    assertEquals(List.of(f, "e", "r5", "3[7, 8]", "4[4, 2, 7, 8, 5, 1, 9]", "q" + t[0], "D" + t[1], "E" + t[2],
        "q" + ph.a.o0, "v" + t[4], "x[]"), got);
    var r = new j1.h_2(); var err = new b1.I_2(); new CallbackDispatcher(20, err).b(r);
    var c = new i1.d_2(); c.g = 2; c.e = 3;
    var e = new CallbackDispatcher(null, c, 21); e.b(r); e.b(r);
    var w = new v1.g_2(); w.w = 7;
    new CallbackDispatcher(null, null, w, null, false).b(r);
    assertEquals(List.of(err, 4, 6, 7), List.of(r.o, r.y, r.z, r.w));
  }

  static ActionFunction fn(Object x, int k) {
    return new ActionFunction(1, x, null, null, null, 0, k);
  }

  @Test
  public void actionFunctionKinds() throws Exception {
    var job = kotlinx.coroutines.JobKt.Job(null); var cause = new Throwable();
    fn(job, 2).invoke(cause);
    assertSame(cause, job.getCancellationException().getCause());
    fn(null, 3).invoke("d"); fn(null, 4).invoke("b");
    assertEquals(List.of("d", "b"), List.of(x4.a_2.lastD, x4.a_2.lastB));
    var h = new v2.h_2();
    assertSame(kotlin.Unit.INSTANCE, fn(h, 5).invoke(Set.of()));
    assertFalse(h.d.isLocked());
  }
}
