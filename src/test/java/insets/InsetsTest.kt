package insets

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.view.*
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper
import protection.ProtectionWrapper
import sidecar.SidecarBridge

@RunWith(RobolectricTestRunner::class)
class InsetsTest {
    val a: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun inset(s: Int, v: View) = AnimatedInset().also {
        it.side = s
        it.holder = InsetsViewHolder().apply { protectionWrapper = ProtectionWrapper().also { it.view = v } }
    }

    fun listener(vararg i: AnimatedInset) = ColorInsetsListener().apply { animatedInsets.addAll(i) }

    @Test
    fun placeholderAddedAtOnceOrWhenChildAttaches() {
        val c = FrameLayout(a).apply { addView(View(a)) }
        assertSame(ViewInsetsHolder(c).placeholder, c.getChildAt(0))
        val d = FrameLayout(a).apply { addView(object : View(a) { override fun isAttachedToWindow() = true }) }
        val h = ViewInsetsHolder(d)
        assertEquals(1, d.childCount)
        a.setContentView(d)
        assertSame(h.placeholder, d.getChildAt(0))
    }

    @Test
    fun containerColourChangeReachesEveryListener() {
        val c = FrameLayout(a).apply { setBackgroundColor(Color.RED) }
        val h = ViewInsetsHolder(c)
        val vs = List(2) { View(a) }
        vs.forEach { h.listeners.add(listener(inset(2, it))) }
        c.setBackgroundColor(Color.BLUE)
        h.placeholder.dispatchConfigurationChanged(Configuration())
        vs.forEach { assertEquals(Color.BLUE, (it.background as ColorDrawable).color) }
        vs[0].setBackgroundColor(Color.GREEN)
        h.placeholder.dispatchConfigurationChanged(Configuration())
        assertEquals(Color.GREEN, (vs[0].background as ColorDrawable).color)
    }

    @Test
    fun barAnimationsAreCountedAndScaleAnimatedSides() {
        val c = FrameLayout(a)
        val top = View(a).apply { layout(0, 0, 10, 100); visibility = View.INVISIBLE }
        val bottom = View(a)
        val l = listener(inset(2, top), inset(8, bottom))
        ViewInsetsHolder(c).listeners.add(l)
        fun wi(y: Int) = WindowInsets.Builder().setInsets(1, Insets.of(0, y, 0, 0))
            .setInsetsIgnoringVisibility(1, Insets.of(0, 100, 0, 0)).build()
        c.dispatchApplyWindowInsets(wi(100))
        val anims = listOf(1, 1, 8).map { WindowInsetsAnimation(it, null, 0) }
        anims.forEach {
            c.dispatchWindowInsetsAnimationPrepare(it)
            c.dispatchWindowInsetsAnimationStart(it, WindowInsetsAnimation.Bounds(Insets.NONE, Insets.of(0, 100, 0, 0)))
        }
        assertEquals(2, l.animationCount)
        anims[0].fraction = 0.25f
        c.dispatchWindowInsetsAnimationProgress(wi(40), anims)
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals(-60f, top.translationY, 0.01f)
        assertEquals(0.25f, top.alpha, 0f)
        assertEquals(1f, bottom.alpha, 0f)
        c.dispatchWindowInsetsAnimationEnd(anims[0])
        c.dispatchWindowInsetsAnimationEnd(anims[2])
        assertEquals(0.25f, top.alpha, 0f)
        c.dispatchWindowInsetsAnimationEnd(anims[1])
        assertEquals(1f, top.alpha, 0f)
    }

    @Test
    fun attachRegistersWindowAndRunsAfterFirstDrawOnce() {
        val s = SidecarBridge()
        var runs = 0
        val v = View(a).apply { addOnAttachStateChangeListener(AttachStateListener(s, a)) }
        val w = View(a).apply { addOnAttachStateChangeListener(AttachStateListener(this, Runnable { runs++ }, 2)) }
        val c = FrameLayout(a).apply { addView(v); addView(w) }
        a.setContentView(c)
        assertEquals(mapOf(a to a.window.attributes.token!!), SidecarBridge::class.java.getDeclaredField("windows").apply { isAccessible = true }.get(s))
        w.viewTreeObserver.dispatchOnDraw()
        c.removeView(w)
        c.addView(w)
        w.viewTreeObserver.dispatchOnDraw()
        ShadowLooper.idleMainLooper()
        assertEquals(1, runs)
    }
}
