// Stand-in for the recording library's recording task: codec choice, pause handling, state reporting and cleanup.
package recording;

import kotlin.Pair;
import android.content.Context;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import app.tasks.DispatchRunnable;
import audio.AudioRecorder;
import audio.RecordingState;
import encoder.AudioEncoder;
import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import sinks.RecordingSink;

public class AudioRecordingTask {
    /** Makes the encoder and the format to record in: Pair(AudioEncoder, MediaFormat). */
    public interface CodecFactory {
        Pair createEncoder(Context context, AudioRecordingTask task) throws Exception;
    }

    /** Where state changes (controller) and errors go; both reach the sink's callback on the main thread. */
    public static class StateHolder {
        public final RecordingSink controller;

        public StateHolder(RecordingSink controller) {
            this.controller = controller;
        }

        public void reportError(Exception e) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(14, controller, e));
        }
    }

    public final Context context;
    private final CodecFactory codecFactory;
    public final StateHolder stateHolder;
    public volatile AudioRecorder activeRecorder;
    /** Non-null when this recording can be paused. */
    public Object pauseHandle;
    public final AtomicBoolean paused = new AtomicBoolean();
    public final Semaphore resumeSemaphore = new Semaphore(0);

    public AudioRecordingTask(Context context, CodecFactory codecFactory, StateHolder stateHolder) {
        this.context = context;
        this.codecFactory = codecFactory;
        this.stateHolder = stateHolder;
    }

    public CodecFactory codecFactory() {
        return codecFactory;
    }

    public void onStarted() {
        stateHolder.controller.setState(RecordingState.RECORD);
    }

    /** True while the active recorder is recording; stopping its AudioRecord ends the task. */
    public boolean isRunning() {
        AudioRecorder recorder = activeRecorder;
        return recorder != null && recorder.record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    public void cleanup(AudioRecorder recorder, AudioEncoder encoder) throws IOException {
        if (recorder != null) {
            recorder.record.release();
        }
        if (encoder != null) {
            encoder.close();
        }
        stateHolder.controller.setState(RecordingState.STOP);
    }
}
