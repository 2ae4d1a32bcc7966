package app.camera

import org.junit.Assert.*
import org.junit.Test

class FunctionObserverWrapperTest {
    @Test
    fun forwardsValuesAndEqualsWrapperOfSameFunction() {
        val seen = mutableListOf<Any?>()
        val f: (Any?) -> Any? = { seen.add(it) }
        val w = FunctionObserverWrapper(f)
        w.onChanged("v")
        assertEquals(listOf("v"), seen)
        assertEquals(w, FunctionObserverWrapper(f))
        assertEquals(w.hashCode(), FunctionObserverWrapper(f).hashCode())
        assertNotEquals(w, FunctionObserverWrapper { it })
    }
}
