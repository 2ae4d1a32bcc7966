// Stand-in for the recording library's state sink: state changes reach its callback on the main thread.
package sinks;

import android.os.Handler;
import android.os.Looper;
import app.tasks.DispatchRunnable;
import audio.RecordingState;
import callbacks.ResultCallback;

public class RecordingSink {
    public ResultCallback callback;

    public void setState(RecordingState state) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(13, this, state));
    }
}
