/*
 * A test SampleStream that hands out ICY text samples from a TreeMap keyed by time, so samples
 * come out in ascending time whatever order they were added in.
 */
package source;

import decoding.InputBuffer;

import java.util.Map;
import java.util.TreeMap;

import media.Format;

/** ICY samples in time order, then the end of the stream. */
public final class IcySampleStream implements SampleStream {
    public static final Format ICY = new Format("application/x-icy", 0, 0);
    public final TreeMap<Long, String> samples = new TreeMap<>();

    @Override
    public int readData(FormatHolder formatHolder, InputBuffer buffer, int readFlags) {
        // pollFirstEntry removes the sample, so each sample is returned only once.
        Map.Entry<Long, String> sample = samples.pollFirstEntry();
        if (sample == null) {
            // 4: the end of the stream.
            buffer.flags = 4;
            // The stream always answers -4, so formatHolder is never filled; the end of the stream
            // is a sample with no bytes.
            return -4;
        }
        byte[] bytes = sample.getValue().getBytes();
        // Grows the buffer to fit the sample; a buffer with bufferReplacementMode 0 throws here
        // for any non-empty sample.
        buffer.ensureSpaceForWrite(bytes.length);
        buffer.data.put(bytes);
        buffer.timeUs = sample.getKey();
        return -4;
    }
}
