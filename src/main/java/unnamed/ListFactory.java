/*
 * Throws an ArithmeticException that reports an index overflow, and never returns normally.
 */
package unnamed;

public final class ListFactory {

    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
