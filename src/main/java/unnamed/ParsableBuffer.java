/*
 * Reads unsigned big-endian integers from data by advancing the shared position cursor. Every
 * multi-byte read is built from readUnsignedByte calls, so each byte read moves position by
 * exactly one. bytesLeft measures against limit, while the reads themselves index the array
 * directly. A read past the array's end throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * Big-endian reads over data, from position up to limit.
 */
public final class ParsableBuffer {
    public final byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int bytesLeft() {
        return this.limit - this.position;
    }

    public final void skipBytes(int count) {
        this.position += count;
    }

    public final void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(this.data, this.position, target, offset, length);
        this.position += length;
    }

    public final int readUnsignedByte() {
        // The & 0xff mask turns the signed byte value into 0 to 255. For example, byte -1 becomes
        // 255.
        return this.data[this.position++] & 0xff;
    }

    public final int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte read becomes the high byte. For
        // example, bytes 0x12 then 0x34 give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public final int readUnsignedInt24() {
        return readUnsignedShort() << 8 | readUnsignedByte();
    }

    public final int readInt() {
        // The top bit of the first short lands in the sign bit, so bytes FF FF FF FF give -1
        // rather than a large positive number.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    // four bytes of seven bits each, as in an ID3 tag's size
    public final int readSynchSafeInt() {
        // Each byte is shifted into its own seven-bit slot. For example, bytes 00 00 02 01 give
        // 2<<7 | 1 = 257.
        return readUnsignedByte() << 21 | readUnsignedByte() << 14 | readUnsignedByte() << 7 | readUnsignedByte();
    }
}
