/*
 * Runs one task as two child coroutines that share the deferred taskGroup: a stream transfer on
 * the IO dispatcher and a completion observer. The call suspends until taskGroup receives a
 * TaskState and returns that state.
 */
package app.task

import android.util.Log
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.runTaskCoroutine(
    task: Task,
    callback : TaskCallback,
    inputStream: InputStream,
    memBuffer: ByteArray,
    transformStream: suspend CoroutineScope.(InputStream, ByteArray, Task) -> Unit,
    outputStream: OutputStream,
    memBufferSize : Long
) : TaskState
{
    var transferJob: Job? = null
    var observeEndJob: Job? = null
    // The only normal result path: whatever state is completed into this deferred is returned, so
    // the call keeps waiting until one is.
    val taskGroup = CompletableDeferred<TaskState>()
    try {
        transferJob = launch(Dispatchers.IO) { StreamTransferJob(inputStream, memBuffer, taskGroup, transformStream, outputStream, callback, task, memBufferSize).run() }
        observeEndJob = launch { TaskCompletionJob(callback, taskGroup, task).run() }

        return taskGroup.await()

    } catch (e: CancellationException) {
        // The caller was cancelled: not a task failure, so it is passed on unreported.
        throw e
    } catch (e: Exception) {
        // Any other error is reported to the callback and turned into a failed state, so the
        // caller gets a result instead of an exception.
        Log.i("TaskRunner", "Exception for taskId ${task.id}: $e")
        callback.onException(e)
        return TaskState.failed
    } finally {
        // Both jobs are awaited on every exit path, including rethrown errors
        transferJob?.join()
        observeEndJob?.join()
    }
}
