/*
 * Feeds synthetic AC-3 and E-AC-3 byte streams to Ac3Extractor and records what it writes to its
 * output. The ac3 helper builds frames whose header carries the sample-rate and size codes and
 * whose body is filled with the frame number plus one, so each recorded sample can be matched to
 * its frame. A test calls sniff, then init with the Recorder, then read until it returns -1. After
 * a seek, a fresh input is read from its start.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class Ac3ExtractorTest {

    /** The caller's output: one track that records its format and samples. */
    static final class Recorder implements ExtractorOutput, TrackOutput {
        int trackType;
        String mimeType;
        boolean ended;
        NoSeekMap seekMap;
        final List<Long> times = new ArrayList<>();
        final List<byte[]> samples = new ArrayList<>();

        public TrackOutput track(int id, int type) {
            this.trackType = type;
            return this;
        }

        public void endTracks() {
            this.ended = true;
        }

        public void setSeekMap(NoSeekMap seekMap) {
            this.seekMap = seekMap;
        }

        public void format(String mimeType) {
            this.mimeType = mimeType;
        }

        public void sample(long timeUs, byte[] data) {
            this.times.add(timeUs);
            this.samples.add(data);
        }
    }

    // count AC-3 sync frames (bsid 8) with the given fscod and frmsizecod, frame i filled with i + 1
    static byte[] ac3(int count, int fscod, int frmsizecod) {
        // The frame size comes from the same table the extractor uses; fscod 0 with code 20 gives
        // 768 bytes.
        int size = Ac3Frames.syncFrameSize(fscod, frmsizecod);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            byte[] frame = new byte[size];
            Arrays.fill(frame, (byte) (i + 1));
            frame[0] = 0x0b;
            frame[1] = 0x77;
            // Byte 4 holds fscod in its top two bits and frmsizecod in the low six; byte 5 holds
            // bsid shifted left by 3, so 8 becomes 0x40.
            frame[4] = (byte) (fscod << 6 | frmsizecod);
            frame[5] = 8 << 3;
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    static DefaultExtractorInput input(byte[] data) {
        return new DefaultExtractorInput(new ByteArrayInputStream(data));
    }

    static void readAll(Ac3Extractor extractor, ExtractorInput input) throws Exception {
        // Each read gets a new PositionHolder, so any position the extractor writes into it is
        // ignored; a return of -1 ends the loop.
        while (extractor.read(input, new PositionHolder()) != -1) {
        }
    }

    @Test
    public void sniffsInitsReadsAndSeeks() throws Exception {
        // 192 kbps at 48 kHz: 768-byte frames, read 2786 bytes at a time so frames are split
        byte[] stream = ac3(10, 0, 20);
        Ac3Extractor extractor = new Ac3Extractor();
        Recorder output = new Recorder();
        DefaultExtractorInput input = input(stream);
        assertTrue(extractor.sniff(input));
        extractor.init(output);
        readAll(extractor, input);
        // After seek(0, 0), a second input of the same stream is read, and its samples repeat the
        // first ten with times restarting at zero.
        extractor.seek(0, 0);
        readAll(extractor, input(stream));

        assertEquals(1, output.trackType);
        assertEquals("audio/ac3", output.mimeType);
        assertTrue(output.ended);
        assertNotNull(output.seekMap);
        assertEquals(20, output.samples.size());
        for (int i = 0; i < 20; i++) {
            int frame = i % 10;
            assertArrayEquals(Arrays.copyOfRange(stream, frame * 768, frame * 768 + 768), output.samples.get(i));
            // Each frame holds 1536 samples, which at 48 kHz last 32000 microseconds, so frame n
            // is timed at n times 32000.
            assertEquals(frame * 32000L, (long) output.times.get(i));
        }
    }

    @Test
    public void sniffSkipsId3AndNeedsFourFrames() {
        byte[] frames = ac3(10, 0, 20);
        // a 20-byte ID3v2 tag: 10 header bytes and a synchsafe size of 10
        byte[] tagged = new byte[20 + frames.length];
        tagged[0] = 'I';
        tagged[1] = 'D';
        tagged[2] = '3';
        tagged[3] = 4;
        tagged[9] = 10;
        System.arraycopy(frames, 0, tagged, 20, frames.length);
        // Byte 9 gives a tag size of 10, so the extractor skips 10 header bytes plus 10 tag bytes
        // and finds the first frame at offset 20.
        assertTrue(new Ac3Extractor().sniff(input(tagged)));

        byte[] random = new byte[10000];
        // A fixed seed keeps the random bytes, and so the result, the same on every run.
        new Random(7).nextBytes(random);
        assertFalse(new Ac3Extractor().sniff(input(random)));

        // the peek past the end must not count the second frame's header again
        assertFalse(new Ac3Extractor().sniff(input(ac3(2, 0, 20))));

        // E-AC-3 (bsid 16): 512-byte frames from frmsiz 255; byte 4 is no valid AC-3 size code
        byte[] eac3 = new byte[10 * 512];
        for (int i = 0; i < eac3.length; i += 512) {
            eac3[i] = 0x0b;
            eac3[i + 1] = 0x77;
            eac3[i + 3] = (byte) 0xff;
            eac3[i + 4] = 0x3f;
            eac3[i + 5] = (byte) (16 << 3);
        }
        // Sniffing accepts E-AC-3 through its own size field, even though byte 4 would be rejected
        // as an AC-3 size code.
        assertTrue(new Ac3Extractor().sniff(input(eac3)));
    }

    @Test
    public void frameSizeTable() {
        assertEquals(128, Ac3Frames.syncFrameSize(0, 0));
        assertEquals(2560, Ac3Frames.syncFrameSize(0, 37));
        // 44.1 kHz: 69 words at 32 kbps, the odd code adds one word
        assertEquals(138, Ac3Frames.syncFrameSize(1, 0));
        assertEquals(140, Ac3Frames.syncFrameSize(1, 1));
        assertEquals(2788, Ac3Frames.syncFrameSize(1, 37));
        assertEquals(192, Ac3Frames.syncFrameSize(2, 0));
        assertEquals(3840, Ac3Frames.syncFrameSize(2, 37));
        // fscod 3 and size codes above 37 fall outside the table and give -1.
        assertEquals(-1, Ac3Frames.syncFrameSize(3, 0));
        assertEquals(-1, Ac3Frames.syncFrameSize(0, 38));
    }

    @Test
    public void frameSplitAcrossReads() throws Exception {
        // one byte a read splits the sync word, the header and the body; 44.1 kHz odd code, 140 bytes
        byte[] stream = ac3(2, 1, 1);
        ByteArrayInputStream bytes = new ByteArrayInputStream(stream);
        Ac3Extractor extractor = new Ac3Extractor();
        Recorder output = new Recorder();
        extractor.init(output);
        // This input reads only one byte per call whatever length is asked, and returns -1 once
        // the stream ends.
        readAll(extractor, (target, offset, length) -> bytes.read(target, offset, 1));

        // The 140-byte frames still come out whole despite the one-byte reads. The second frame's
        // time, 1536 / 44100 s or 34829.9 microseconds, is recorded as 34829, with the fraction
        // dropped.
        assertEquals(2, output.samples.size());
        assertArrayEquals(Arrays.copyOfRange(stream, 0, 140), output.samples.get(0));
        assertArrayEquals(Arrays.copyOfRange(stream, 140, 280), output.samples.get(1));
        // 1536 samples at 44.1 kHz
        assertEquals(Arrays.asList(0L, 34829L), output.times);
    }
}
