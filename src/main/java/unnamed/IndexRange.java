/*
 * An iterable run of ints; each value is computed as iteration goes, and nothing is stored.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from first to last, both included, by step.
 */
public final class IndexRange implements Iterable<Integer> {
    /**
     * 1 to 0 with a positive step yields nothing, as hasNext is false at once.
     */
    public static final IndexRange EMPTY = new IndexRange(1, 0, 1);
    public final int first;
    public final int last;
    public final int step;

    public IndexRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public final Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            // A long, so stepping past Integer.MAX_VALUE ends the loop instead of wrapping to a
            // negative number.
            long next = first;

            @Override
            public boolean hasNext() {
                // Step 3 from 0 to 10 gives 0, 3, 6, 9; step -2 from 5 to 1 gives 5, 3, 1.
                return step > 0 ? next <= last : next >= last;
            }

            @Override
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int value = (int) next;
                next += step;
                return value;
            }
        };
    }
}
