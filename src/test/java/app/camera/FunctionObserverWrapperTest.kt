package app.camera

import org.junit.Assert.*
import org.junit.Test

class FunctionObserverWrapperTest {
    @Test
    fun forwardsValuesAndEqualsWrapperOfSameFunction() {
        val seen = mutableListOf<Any?>()
        val f = Y8.l_2 { seen.add(it) }
        val w = FunctionObserverWrapper(f)
        w.b("v")
        assertEquals(listOf("v"), seen)
        assertEquals(w, FunctionObserverWrapper(f))
        assertEquals(w.hashCode(), FunctionObserverWrapper(f).hashCode())
        assertNotEquals(w, FunctionObserverWrapper(Y8.l_2 { it }))
    }
}
