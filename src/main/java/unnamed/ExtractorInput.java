/*
 * The source an extractor reads bytes from.
 */
package unnamed;

public interface ExtractorInput {

    // the count of bytes read, or -1 at the end of the input
    int read(byte[] target, int offset, int length);

}
