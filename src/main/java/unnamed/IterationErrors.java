/*
 * Throws NoSuchElementException for iterators asked past their end.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IterationErrors {

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
