/*
 * Pulls closed-caption bytes out of SEI payloads. It reads each message's type and size, checks a
 * caption message's header, and hands the caption bytes to every output.
 */
package unnamed;

public final class CaptionUtil {

    /**
     * Reads the SEI messages in the buffer and writes the cc_data of each ATSC A/53 caption
     * message to every output as a sample at timeUs.
     */
    public static void consume(long timeUs, ParsableBuffer seiBuffer, TrackOutput[] outputs) {
        // The last byte is the RBSP trailing bits.
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readSize(seiBuffer);
            int payloadSize = readSize(seiBuffer);
            // The end of the payload is fixed before any of it is read, so setPosition below skips
            // whatever the header checks did not consume, whether they matched or not.
            int next = seiBuffer.position + payloadSize;
            if (payloadSize > seiBuffer.bytesLeft()) {
                return;
            }
            // 4 is user_data_registered_itu_t_t35: country 0xB5, provider 0x31, user id "GA94"
            // and user data type 3 mark the caption data.
            if (payloadType == 4 && payloadSize >= 8 && seiBuffer.readUnsignedByte() == 0xb5 && seiBuffer.readUnsignedShort() == 0x31 && seiBuffer.readInt() == 0x47413934 && seiBuffer.readUnsignedByte() == 3) {
                // Only the low five bits hold the count, and each caption is three bytes; a byte
                // of 0x43 gives 3 captions and 9 bytes.
                int ccCount = seiBuffer.readUnsignedByte() & 0x1f;
                // em_data
                seiBuffer.skipBytes(1);
                byte[] ccData = new byte[ccCount * 3];
                seiBuffer.readBytes(ccData, 0, ccData.length);
                // Every output gets the same array.
                for (TrackOutput output : outputs) {
                    output.sample(timeUs, ccData);
                }
            }
            seiBuffer.setPosition(next);
        }
    }

    // a value written as 0xFF bytes, each adding 255, and a last byte below 0xFF
    private static int readSize(ParsableBuffer buffer) {
        // Bytes FF FF 05 give 255 + 255 + 5 = 515; the loop also ends when the buffer runs out
        // after an FF.
        int value = 0;
        int current;
        do {
            current = buffer.readUnsignedByte();
            value += current;
        } while (current == 0xff && buffer.bytesLeft() > 0);
        return value;
    }
}
