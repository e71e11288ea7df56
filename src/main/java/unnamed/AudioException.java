/*
 * A checked exception for audio failures, one of those Extractor.read may throw.
 */
package unnamed;

public class AudioException extends Exception {
}
