/*
 * Parses AC-3 audio from chunks passed to consume, using a three-state machine that keeps its
 * place between calls. It scans byte by byte for the sync word, gathers the six header bytes,
 * sizes the frame from header byte 4 through Ac3Frames, and then collects the rest. createTracks
 * must run before the first whole frame, since each frame is written to the track it creates, with
 * a timestamp that advances by one frame's duration. reset returns to scanning but keeps the
 * timestamp.
 */
package unnamed;

/**
 * Finds AC-3 sync frames in the data it is given, across calls, and writes each whole frame to
 * its track as one sample.
 */
public final class Ac3Reader {
    public final String mimeType;
    public final byte[] header = new byte[6];
    public TrackOutput output;
    // 0: looking for the sync word, 1: reading the header, 2: reading the rest of the frame
    public int state;
    /**
     * Kept across consume calls, so a sync word split between two chunks is still found.
     */
    public boolean lastByteWas0B;
    public byte[] frame;
    public int bytesRead;
    public long timestamp;

    public Ac3Reader(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void createTracks(ExtractorOutput extractorOutput, TrackIds trackIds) {
        // 1 is the audio track type.
        this.output = extractorOutput.track(trackIds.generateNewId(), 1);
        this.output.format(this.mimeType);
    }

    public final void reset() {
        this.state = 0;
        this.lastByteWas0B = false;
        this.bytesRead = 0;
    }

    public final void consume(ParsableBuffer data) {
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0: {
                    int value = data.readUnsignedByte();
                    // Matching the second sync byte after a 0x0b from any earlier byte, even one
                    // from a previous call, starts a header with both sync bytes already in place.
                    if (this.lastByteWas0B && value == 0x77) {
                        this.header[0] = 0x0b;
                        this.header[1] = 0x77;
                        this.bytesRead = 2;
                        this.state = 1;
                    }
                    // Set after the match test, so the current byte only pairs with the next one;
                    // after a match it is false, as 0x77 is not 0x0b.
                    this.lastByteWas0B = value == 0x0b;
                    break;
                }
                case 1: {
                    int count = Math.min(data.bytesLeft(), this.header.length - this.bytesRead);
                    data.readBytes(this.header, this.bytesRead, count);
                    this.bytesRead += count;
                    if (this.bytesRead == this.header.length) {
                        int sizeCode = this.header[4] & 0xff;
                        int frameSize = Ac3Frames.syncFrameSize(sizeCode >> 6, sizeCode & 0x3f);
                        // syncFrameSize gives -1 for a reserved rate or size code, which lands
                        // here; bytes already taken into the header are not searched again for a
                        // sync word.
                        if (frameSize < this.header.length) {
                            // not a valid header: look for the next sync word
                            this.state = 0;
                            this.lastByteWas0B = false;
                            break;
                        }
                        // A new array for every frame, so the one handed to the track is never
                        // written again by this reader.
                        this.frame = new byte[frameSize];
                        System.arraycopy(this.header, 0, this.frame, 0, this.header.length);
                        this.state = 2;
                    }
                    break;
                }
                default: {
                    int count = Math.min(data.bytesLeft(), this.frame.length - this.bytesRead);
                    data.readBytes(this.frame, this.bytesRead, count);
                    this.bytesRead += count;
                    if (this.bytesRead == this.frame.length) {
                        this.output.sample(this.timestamp, this.frame);
                        // 1536 samples a frame at the frame's sample rate
                        this.timestamp += 1536 * 1000000L / Ac3Frames.SAMPLE_RATES[(this.header[4] & 0xff) >> 6];
                        this.state = 0;
                        this.lastByteWas0B = false;
                    }
                }
            }
        }
    }
}
