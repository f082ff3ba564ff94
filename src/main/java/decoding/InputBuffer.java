/*
 * Holds the bytes, time and flags of one sample while a reader fills it. The data buffer starts
 * with zero capacity, so every non-empty write goes through ensureSpaceForWrite.
 */
package decoding;

import java.nio.ByteBuffer;

public final class InputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public long subsampleOffsetUs;

    public InputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
        this.data = ByteBuffer.allocate(0);
    }

    public void clear() {
        flags = 0;
        // timeUs and subsampleOffsetUs keep their old values.
        data.clear();
    }

    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set, so a flag of 0 is always true.
        return (flags & flag) == flag;
    }

    public void flip() {
        data.flip();
    }

    public void ensureSpaceForWrite(int length) {
        if (data.remaining() >= length) {
            return;
        }
        // 0: data is never replaced by a larger buffer.
        if (bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small");
        }
        // Example: position 3, 2 bytes remaining and length 5 give a capacity of 8; the 3 written
        // bytes are copied over, which leaves exactly 5 bytes free.
        ByteBuffer larger = ByteBuffer.allocate(data.position() + length);
        data.flip();
        larger.put(data);
        data = larger;
    }
}
