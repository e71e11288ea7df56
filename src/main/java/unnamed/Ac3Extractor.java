/*
 * Detects and reads raw AC-3 audio: sniff checks that the stream, past any leading ID3 tags, opens
 * with four consecutive sync frames, and read feeds raw chunks to the Ac3Reader whose tracks init
 * creates. Seek resets that reader and the started flag, so the next read sets the reader's
 * timestamp back to zero.
 */
package unnamed;

public final class Ac3Extractor implements Extractor {
    public final Ac3Reader ac3Reader = new Ac3Reader("audio/ac3");
    public final ParsableBuffer scratch = new ParsableBuffer(2786);
    /**
     * Set by the first read after construction or a seek, at the moment the reader's timestamp is
     * zeroed.
     */
    public boolean started;

    @Override
    public final void init(ExtractorOutput output) {
        TrackIds trackIds = new TrackIds(0, 1);
        this.ac3Reader.createTracks(output, trackIds);
        output.endTracks();
        output.setSeekMap(new NoSeekMap(-9223372036854775807L));
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.started = false;
        this.ac3Reader.reset();
    }

    // skips leading ID3 tags, then expects four consecutive AC-3 sync frames
    @Override
    public final boolean sniff(ExtractorInput input) {
        ParsableBuffer buffer = new ParsableBuffer(10);
        int startPosition = 0;
        while (true) {
            byte[] data = buffer.data;
            DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
            peekInput.peekFully(data, 0, 10, false);
            buffer.setPosition(0);
            if (buffer.readUnsignedInt24() != 4801587) {
                // Rewinds the peek and moves it to the first byte after all skipped tags.
                peekInput.peekOffset = 0;
                peekInput.advancePeek(startPosition, false);
                int validFrames = 0;
                int position = startPosition;
                while (true) {
                    peekInput.peekFully(buffer.data, 0, 6, false);
                    buffer.setPosition(0);
                    if (buffer.readUnsignedShort() != 2935) {
                        peekInput.peekOffset = 0;
                        position++;
                        // Moves the search one byte on, up to 8192 bytes past the tags; a miss
                        // resets the count, so the four frames must be adjacent.
                        if (position - startPosition < 8192) {
                            peekInput.advancePeek(position, false);
                            validFrames = 0;
                            continue;
                        }
                    } else {
                        if (++validFrames >= 4) {
                            return true;
                        }
                        byte[] header = buffer.data;
                        int frameSize;
                        if (header.length < 6) {
                            frameSize = -1;
                        } else if ((header[5] & 0xf8) >> 3 > 10) {
                            // When byte 5's top five bits exceed 10, the size is an 11-bit value
                            // from bytes 2 and 3, plus one, times two: 1 and 127 give (256 + 127 +
                            // 1) * 2 = 768 bytes.
                            frameSize = (((header[2] & 7) << 8 | header[3] & 0xff) + 1) * 2;
                        } else {
                            // Otherwise the size is looked up from byte 4's top two bits and low
                            // six bits.
                            byte sizeCode = header[4];
                            frameSize = Ac3Frames.syncFrameSize((sizeCode & 0xc0) >> 6, sizeCode & 0x3f);
                        }
                        if (frameSize != -1) {
                            // The six header bytes are already peeked, so only the rest of the
                            // frame is skipped.
                            frameSize -= 6;
                            peekInput.advancePeek(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            buffer.skipBytes(3);
            // Reads the tag body length from bytes 6 to 9; the next candidate lies the ten header
            // bytes plus that length further on.
            int tagLength = buffer.readSynchSafeInt();
            startPosition += tagLength + 10;
            peekInput.advancePeek(tagLength, false);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws ExtractionException, AudioException, ParsingException, InputException, TrackException, CodecException {
        ParsableBuffer buffer = this.scratch;
        int bytesRead = input.read(buffer.data, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        if (!this.started) {
            this.ac3Reader.timestamp = 0L;
            this.started = true;
        }
        this.ac3Reader.consume(buffer);
        return 0;
    }
}
