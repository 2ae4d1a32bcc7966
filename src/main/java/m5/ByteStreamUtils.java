package m5;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

import u6.InputSource;

/** Reads a whole stream into a single byte array. */
public abstract class ByteStreamUtils {

  /**
   * Returns exactly the bytes read, in order; throws OutOfMemoryError if the input exceeds
   * MAX_ARRAY_LEN.
   */
  public static byte[] readAll(InputSource in) throws IOException {
    // Every buffer read so far, in order.
    ArrayDeque<byte[]> bufs = new ArrayDeque<>(TO_BYTE_ARRAY_DEQUE_SIZE);

    int bufSize = Math.min(DEFAULT_BUF_SIZE, Math.max(128, Integer.highestOneBit(0) * 2));

    // The number of valid bytes read so far.
    int totalLen = 0;

    while (totalLen < MAX_ARRAY_LEN) {
      int toRead = Math.min(bufSize, MAX_ARRAY_LEN - totalLen);
      byte[] buf = new byte[toRead];
      bufs.add(buf);
      // Fill this buffer completely before allocating the next one.
      int offset = 0;
      while (offset < toRead) {
        int read = in.read(buf, offset, toRead - offset);
        if (read == -1) {
          // End of input: only totalLen bytes are valid, so the last buffer may be partly filled.
          return assemble(bufs, totalLen);
        }
        offset += read;
        totalLen += read;
      }
      // Grow fast while buffers are small, then double; saturate at the int range.
      long nextSize = (long) bufSize * (bufSize < 4096 ? 4 : 2);
      if (nextSize > Integer.MAX_VALUE) {
        bufSize = Integer.MAX_VALUE;
      } else if (nextSize < Integer.MIN_VALUE) {
        bufSize = Integer.MIN_VALUE;
      } else {
        bufSize = (int) nextSize;
      }
    }

    // The buffers are full; the input is complete only if nothing is left.
    if (in.read() == -1) {
      // Input is exactly MAX_ARRAY_LEN bytes.
      return assemble(bufs, MAX_ARRAY_LEN);
    } else {
      throw new OutOfMemoryError(
        "input is too large to fit in a byte array");
    }
  }

  /**
   * totalLen may be shorter than the buffers hold; only the first totalLen bytes are copied.
   */
  public static byte[] assemble(ArrayDeque<byte[]> bufs, int totalLen) {
    if (bufs.isEmpty()) {
      return new byte[0];
    }
    byte[] result = bufs.remove();
    // A single buffer filled exactly is returned without copying.
    if (result.length != totalLen) {
      int remaining = totalLen - result.length;
      result = Arrays.copyOf(result, totalLen);
      while (remaining > 0) {
        byte[] buf = bufs.remove();
        int bytesToCopy = Math.min(remaining, buf.length);
        int resultOffset = totalLen - remaining;
        System.arraycopy(buf, 0, result, resultOffset, bytesToCopy);
        remaining -= bytesToCopy;
      }
    }
    return result;
  }

  /** Largest size a single buffer starts at. */
  private static final int DEFAULT_BUF_SIZE = 0x2000; // 8192 bytes

  /**
   * Kept 8 below the int limit, since some VMs cannot allocate arrays at Integer.MAX_VALUE.
   */
  private static final int MAX_ARRAY_LEN = Integer.MAX_VALUE - 8;

  /** Initial size of deque used by {@link #readAll}. */
  private static final int TO_BYTE_ARRAY_DEQUE_SIZE = 20;
}
