/*
 * Builds SEI payloads by hand and checks which of them yield caption samples. message encodes an
 * SEI message with its 0xFF-run size, and caption wraps the two cc_data triplets in an ITU-T T.35
 * payload. sei joins the messages, appends the trailing bits and copies them into a
 * ParsableBuffer. CaptionUtil.consume then writes the cc_data to each output at the given time,
 * and only provider 0x31 with user id GA94 gives a sample.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CaptionsTest {
    // two cc_data triplets (cc_valid, cc_type 0, then two bytes)
    static final byte[] CC = {(byte) 0xfc, 0x14, 0x2c, (byte) 0xfc, (byte) 0x94, 0x20};

    /** A caption track that records each sample as its time and bytes. */
    static final class Recorder implements TrackOutput {
        /**
         * Each sample is kept as its time followed by the bytes' text, so one list comparison
         * checks both.
         */
        final List<String> samples = new ArrayList<>();

        public void format(String mimeType) {
        }

        public void sample(long timeUs, byte[] data) {
            this.samples.add(timeUs + " " + Arrays.toString(data));
        }
    }

    // an SEI message: type and size (0xFF bytes adding 255 each), then the payload
    static byte[] message(int type, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        // A 20-byte payload writes the single size byte 20; 300 writes 255 then 45; 255 writes 255
        // then 0, so a size byte below 255 always ends the run.
        for (int size = payload.length; size >= 0; size -= 255) {
            out.write(Math.min(size, 255));
        }
        out.writeBytes(payload);
        return out.toByteArray();
    }

    // an ITU-T T.35 payload: country 0xB5, provider, user id, type 3, cc_data with marker
    static byte[] caption(int provider, String userId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xb5);
        out.write(provider >> 8);
        out.write(provider);
        out.writeBytes(userId.getBytes(StandardCharsets.US_ASCII));
        out.write(3);
        // process_cc_data_flag and cc_count 2, then em_data
        out.write(0x40 | CC.length / 3);
        // The byte after cc_count is written as 0xff, then the triplets, then a final 0xff.
        out.write(0xff);
        out.writeBytes(CC);
        out.write(0xff);
        return out.toByteArray();
    }

    // the messages and the RBSP trailing bits
    static ParsableBuffer sei(byte[]... messages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] message : messages) {
            out.writeBytes(message);
        }
        out.write(0x80);
        byte[] data = out.toByteArray();
        ParsableBuffer buffer = new ParsableBuffer(data.length);
        // The buffer's data array is filled directly, sized to exactly the bytes written.
        System.arraycopy(data, 0, buffer.data, 0, data.length);
        return buffer;
    }

    static List<String> consume(ParsableBuffer buffer) {
        Recorder output = new Recorder();
        CaptionUtil.consume(5000, buffer, new TrackOutput[] {output});
        return output.samples;
    }

    @Test
    public void scheduleAtWritesCcDataToEveryOutput() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        MultiChannelHandler handler = new MultiChannelHandler(0, new CaptionReader(new TrackOutput[] {first, second}));
        // The type-5 message comes first, so the reader has to skip it by its size to reach the
        // caption message.
        handler.scheduleAt(5000, sei(message(5, new byte[20]), message(4, caption(0x31, "GA94"))));

        List<String> expected = List.of("5000 " + Arrays.toString(CC));
        assertEquals(expected, first.samples);
        assertEquals(expected, second.samples);
    }

    @Test
    public void otherProviderOrUserIdGivesNoSample() {
        assertEquals(List.of(), consume(sei(message(4, caption(0x32, "GA94")))));
        assertEquals(List.of(), consume(sei(message(4, caption(0x31, "DTG1")))));
    }

    @Test
    public void payloadSizeAbove255IsReadWhole() {
        byte[] filler = new byte[300];
        Arrays.fill(filler, (byte) 0x55);
        // The 300-byte filler needs two size bytes, and the filler must be skipped as a whole for
        // the caption after it to be found and give its one sample.
        assertEquals(1, consume(sei(message(5, filler), message(4, caption(0x31, "GA94")))).size());
    }
}
