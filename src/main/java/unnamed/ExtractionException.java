/*
 * A checked exception for extraction failures, one of those Extractor.read may throw.
 */
package unnamed;

public class ExtractionException extends Exception {
}
