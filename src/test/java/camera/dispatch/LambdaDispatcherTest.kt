package camera.dispatch

import android.database.MatrixCursor
import android.util.Log
import app.task.*
import callback.CallResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    fun k(kind: Int, v: Any?) = LambdaDispatcher(kind, null)(v)

    @Test
    fun queryPieces() {
        assertEquals("name DESC", k(0, mapOf("column" to "name", "isAsc" to false)))
        assertEquals("name ASC", k(0, mapOf("column" to "name", "isAsc" to true)))
        for (i in 1..3) assertEquals("?", k(i, null))
        assertEquals("media_type = 1", k(4, 1))
        assertEquals("media_type = null", k(4, null))
        assertThrows(NotImplementedError::class.java) { k(5, object : v2.b_2 {}) }
        val c = MatrixCursor(arrayOf("id", "x")).apply { addRow(arrayOf(7L, 1L)); addRow(arrayOf(9L, 2L)) }
        assertEquals(listOf(7, 9), k(7, E2.c_2(c)))
        assertEquals(false, k(6, E2.c_2(c)))
    }

    @Test
    fun storedValuesRoundTripAndUnknownOrdinalThrows() {
        for ((to, from, all) in listOf(Triple(8, 9, TaskType.entries), Triple(12, 13, TaskState.entries), Triple(14, 15, TaskMode.entries))) {
            for (e in all) { assertEquals(e.ordinal, k(to, e)); assertEquals(e, k(from, e.ordinal)) }
            assertThrows(NoSuchElementException::class.java) { k(from, all.size) }
        }
        val r = TaskRecord(Task("id1", "g1"))
        assertEquals("id1", k(10, r))
        assertEquals("g1", k(11, r))
    }

    @Test
    fun onlyFailuresAreLoggedUnderTheCallbackTag() {
        val e = IllegalStateException("boom")
        listOf("Analyzer.analyze", "DeviceOrientationManager.onDeviceOrientationChanged", "Observer.onChanged",
            "SystemServicesManager.onCameraError", "VideoRecordEventListener.onEvent").forEachIndexed { i, tag ->
            assertNull(k(16 + i, CallResult(null)))
            assertNull(k(16 + i, CallResult(e)))
            val logs = ShadowLog.getLogsForTag(tag)
            assertEquals(1, logs.size)
            assertEquals(Log.ERROR, logs[0].type)
            assertSame(e, logs[0].throwable)
        }
    }
}
