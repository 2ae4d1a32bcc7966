/*
 * Runs one stream transfer as two coroutine jobs joined by a CompletableDeferred.
 * StreamTransferJob reports running, copies the bytes through transformStream and settles the
 * deferred. TaskCompletionJob awaits the deferred and reports the final state. Both jobs must
 * share the same deferred and callback for the final state to reach the callback.
 */
package app.task

import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class Task(val id: String, val groupId: String)

class TaskRecord(val task: Task)

// Stored by ordinal: append new entries, never reorder.
enum class TaskState { running, complete, failed }

enum class TaskType { copy, transform }

enum class TaskMode { sequential, parallel }

interface TaskCallback {
    fun onException(e: Exception)

    fun onStateChanged(task: Task, state: TaskState)
}

/**
 * Moves [memBufferSize] bytes to [outputStream], one chunk of up to memBuffer.size bytes at a time.
 * For each chunk [transformStream] fills the whole buffer it is given (memBuffer, or a smaller
 * array for the last chunk) from [inputStream]; the job then writes that buffer out.
 * [taskGroup] gets complete, or the failure as its exception.
 */
class StreamTransferJob(
    private val inputStream: InputStream,
    private val memBuffer: ByteArray,
    private val taskGroup: CompletableDeferred<TaskState>,
    private val transformStream: suspend CoroutineScope.(InputStream, ByteArray, Task) -> Unit,
    private val outputStream: OutputStream,
    private val callback: TaskCallback,
    private val task: Task,
    private val memBufferSize: Long
) {
    suspend fun run() {
        try {
            callback.onStateChanged(task, TaskState.running)
            coroutineScope {
                var left = memBufferSize
                while (left > 0) {
                    // The check runs once per chunk, so a cancelled scope stops between chunks;
                    // its CancellationException lands in the catch like any other failure.
                    ensureActive()
                    // An empty buffer would make n zero, so left would never shrink and the loop
                    // would never end.
                    require(memBuffer.isNotEmpty()) { "empty buffer" }
                    val n = minOf(left, memBuffer.size.toLong()).toInt()
                    // Example: memBufferSize 10 with a 4-byte buffer gives chunks of 4, 4 and then
                    // a fresh 2-byte array. A size of 0 skips the loop and only flushes.
                    val chunk = if (n == memBuffer.size) memBuffer else ByteArray(n)
                    transformStream(inputStream, chunk, task)
                    outputStream.write(chunk)
                    left -= n
                }
            }
            outputStream.flush()
            taskGroup.complete(TaskState.complete)
        } catch (e: Throwable) {
            // Every failure, cancellation included, settles the deferred instead of propagating,
            // so TaskCompletionJob has an outcome to read.
            taskGroup.completeExceptionally(e)
        }
    }
}

/**
 * Waits for the transfer's outcome and reports it; a failed transfer reports failed, a cancelled
 * one nothing.
 */
class TaskCompletionJob(
    private val callback: TaskCallback,
    private val taskGroup: CompletableDeferred<TaskState>,
    private val task: Task
) {
    suspend fun run() {
        callback.onStateChanged(task, runCatching { taskGroup.await() }.getOrElse {
            // A cancellation, whether of the transfer or of this waiting coroutine, is rethrown so
            // that no state is reported; any other exception reports failed.
            if (it is CancellationException) throw it
            TaskState.failed
        })
    }
}
