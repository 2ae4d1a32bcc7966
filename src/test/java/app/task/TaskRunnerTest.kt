package app.task

import java.io.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    val states = mutableListOf<TaskState>()
    val errors = mutableListOf<Exception>()
    val cb = object : TaskCallback {
        override fun onException(e: Exception) { errors += e }
        override fun onStateChanged(task: Task, state: TaskState) { states += state }
    }
    val out = ByteArrayOutputStream()
    var atReturn = listOf<TaskState>()

    fun run(data: ByteArray, f: suspend CoroutineScope.(InputStream, ByteArray, Task) -> Unit) = runBlocking {
        runTaskCoroutine(Task("t", "g"), cb, ByteArrayInputStream(data), ByteArray(4), f, out, data.size.toLong())
            .also { atReturn = states.toList() }
    }

    @Test
    fun copiesAllOnIoAndReportsCompleteBeforeReturning() {
        val data = ByteArray(10) { it.toByte() }
        val threads = mutableSetOf<Thread>()
        assertEquals(TaskState.complete, run(data) { i, b, _ -> threads += Thread.currentThread(); DataInputStream(i).readFully(b) })
        assertArrayEquals(data, out.toByteArray())
        assertEquals(listOf(TaskState.running, TaskState.complete), atReturn)
        assertFalse(Thread.currentThread() in threads)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun copyErrorGoesToOnExceptionAndReturnsFailed() {
        assertEquals(TaskState.failed, run(ByteArray(10)) { _, _, _ -> throw IOException("disk") })
        assertEquals("disk", errors.single().message)
        assertEquals(listOf(TaskState.running, TaskState.failed), atReturn)
        assertEquals(0, out.size())
    }

    @Test
    fun cancellingTheCallerIsNeitherAnErrorNorAFailure() = runBlocking {
        val copying = CompletableDeferred<Unit>()
        val caller = launch {
            runTaskCoroutine(Task("t", "g"), cb, ByteArrayInputStream(ByteArray(10)), ByteArray(4),
                { _, _, _ -> copying.complete(Unit); awaitCancellation() }, out, 10)
        }
        copying.await()
        caller.cancel()
        caller.join()
        assertTrue(errors.isEmpty())
        assertEquals(listOf(TaskState.running), states)
    }
}
