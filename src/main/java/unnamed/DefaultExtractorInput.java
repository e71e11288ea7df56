/*
 * Reads from a stream while letting callers look ahead. Peeked bytes are buffered from the read
 * position onward and served to later reads before the stream is touched again. peekBuffer holds
 * peekLength bytes starting at the read position, and peekOffset is the peek position measured
 * from there, which may run past peekLength once the input has ended. Stream errors come out
 * unchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * An ExtractorInput over a stream, with a peek position ahead of the read position; peeked bytes
 * are kept until they are read.
 */
public final class DefaultExtractorInput implements ExtractorInput {
    public final InputStream stream;
    public byte[] peekBuffer = new byte[4096];
    public int peekLength;
    public int peekOffset;

    public DefaultExtractorInput(InputStream stream) {
        this.stream = stream;
    }

    // buffers the stream up to end bytes past the read position; false where it ends before
    private boolean fill(int end) {
        // The buffer grows to at least double its size: with 4096 bytes, end 5000 gives 8192 and
        // end 10000 gives 10000.
        if (end > this.peekBuffer.length) {
            this.peekBuffer = Arrays.copyOf(this.peekBuffer, Math.max(end, this.peekBuffer.length * 2));
        }
        try {
            // A stream may return fewer bytes than asked, so it is read until end is reached or
            // the stream ends.
            while (this.peekLength < end) {
                int count = this.stream.read(this.peekBuffer, this.peekLength, end - this.peekLength);
                if (count == -1) {
                    return false;
                }
                this.peekLength += count;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    public final boolean advancePeek(int length, boolean allowEndOfInput) {
        boolean filled = fill(this.peekOffset + length);
        // The offset advances by the full length even when the input ended early, leaving it past
        // peekLength.
        this.peekOffset += length;
        return filled;
    }

    /**
     * Copies the next length bytes at the peek position. Where the input ends first, the rest of
     * the target is zeroed, so no bytes of an earlier peek are read again, and false is returned.
     */
    public final boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        boolean filled = fill(this.peekOffset + length);
        // Clamped at zero for that case; with peekLength 10, peekOffset 8 and length 4, only 2
        // bytes are copied and 2 are zeroed.
        int available = Math.max(0, Math.min(length, this.peekLength - this.peekOffset));
        System.arraycopy(this.peekBuffer, this.peekOffset, target, offset, available);
        Arrays.fill(target, offset + available, offset + length, (byte) 0);
        this.peekOffset += length;
        return filled;
    }

    @Override
    public final int read(byte[] target, int offset, int length) {
        // With nothing buffered, the stream is read directly, so its count, or -1 at the end, is
        // passed on.
        if (this.peekLength == 0) {
            try {
                return this.stream.read(target, offset, length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // With bytes buffered, only those are returned, even if length asks for more, and the
        // stream is not touched.
        int count = Math.min(length, this.peekLength);
        System.arraycopy(this.peekBuffer, 0, target, offset, count);
        // The rest moves to the front so the buffer still starts at the read position.
        System.arraycopy(this.peekBuffer, count, this.peekBuffer, 0, this.peekLength - count);
        this.peekLength -= count;
        // The peek position keeps its place in the input: peekLength 10, peekOffset 6 and a read
        // of 4 leave 6 and 2; a read of 8 leaves the offset at 0.
        this.peekOffset = Math.max(0, this.peekOffset - count);
        return count;
    }
}
