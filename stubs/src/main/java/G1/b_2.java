// Stand-in for the media library's renamed caption helper: f reads caption messages, g writes caption data to the outputs.
package G1;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

public final class b_2 {
    /** Reads (type, size, payload) messages; each user-data (type 4) payload goes to g. */
    public static void f(long timeUs, e1.r data, List<BiConsumer<Long, byte[]>> outputs) {
        while (data.c - data.b > 1) {
            int type = 0, size = 0, v;
            do { v = data.a[data.b++] & 0xFF; type += v; } while (v == 255 && data.b < data.c);
            do { v = data.a[data.b++] & 0xFF; size += v; } while (v == 255 && data.b < data.c);
            int end = Math.min(data.b + size, data.c);
            // Every type-4 payload is passed on whole; the media library first checks its size and
            // T.35 header.
            if (type == 4) {
                g(timeUs, new e1.r(Arrays.copyOfRange(data.a, data.b, end)), outputs);
            }
            data.b = end;
        }
    }

    /** Writes the unread bytes as one sample at timeUs to every output. */
    public static void g(long timeUs, e1.r data, List<BiConsumer<Long, byte[]>> outputs) {
        byte[] sample = Arrays.copyOfRange(data.a, data.b, data.c);
        data.b = data.c;
        for (BiConsumer<Long, byte[]> output : outputs) {
            output.accept(timeUs, sample);
        }
    }
}
