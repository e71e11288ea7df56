/*
 * A WrappedList that also carries the RandomAccess marker, so generic algorithms may index it
 * directly instead of iterating. In every other respect it behaves as WrappedList does.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {

    public RandomAccessWrappedList(ListMultimapBase multimap, Object key, List delegate, WrappedList ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
