/*
 * Gives the byte size of an AC-3 sync frame from the two codes in its header, so the reader knows
 * how many bytes to collect.
 */
package unnamed;

public final class Ac3Frames {
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    /**
     * The bit rates in kbit/s, one for each pair of frame size codes.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

    /**
     * The size in bytes of a sync frame of 1536 samples, or -1 for an invalid code. At 44.1 kHz
     * the odd frame size code of a pair pads the frame by one 16-bit word.
     */
    public static int syncFrameSize(int fscod, int frmsizecod) {
        if (fscod < 0 || fscod >= SAMPLE_RATES.length || frmsizecod < 0 || frmsizecod >= BITRATES.length * 2) {
            return -1;
        }
        // 96000 is 1536 samples times 1000 bits per kbit over 16 bits per word. For example, 48
        // kHz and code 8 (64 kbit/s) give 128 words, or 256 bytes; 44.1 kHz with code 9 gives 139
        // + 1 = 140 words.
        int words = 96000 * BITRATES[frmsizecod / 2] / SAMPLE_RATES[fscod];
        if (fscod == 1) {
            words += frmsizecod % 2;
        }
        return words * 2;
    }
}
