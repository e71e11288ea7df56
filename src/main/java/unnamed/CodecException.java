/*
 * A checked exception for codec failures, one of those Extractor.read may throw.
 */
package unnamed;

public class CodecException extends Exception {
}
