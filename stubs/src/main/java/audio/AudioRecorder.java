// Stand-in for the recording library's microphone reader: 16-bit PCM from an AudioRecord in the given format.
package audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import java.io.IOException;
import java.util.Arrays;

public class AudioRecorder {
    public final AudioRecord record;
    private final byte[] buffer;

    public AudioRecorder(Context context, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 2
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int size = AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT);
        buffer = new byte[Math.max(size, 4096)];
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, AudioFormat.ENCODING_PCM_16BIT,
                buffer.length);
    }

    /** The bytes one read returned (empty when none were ready). */
    public byte[] readChunk() throws IOException {
        int n = record.read(buffer, 0, buffer.length);
        if (n < 0) {
            throw new IOException("AudioRecord read failed: " + n);
        }
        return Arrays.copyOf(buffer, n);
    }
}
