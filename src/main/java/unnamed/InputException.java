/*
 * A checked exception for input failures, one of those Extractor.read may throw.
 */
package unnamed;

public class InputException extends Exception {
}
