/*
 * A List view of one key's collection that forwards get, size, set, add and remove to delegate.
 * AbstractList builds the rest of the List interface, such as iteration, addAll and clear, from
 * these methods. add and remove also move the multimap's totalSize by one. set leaves the count
 * alone, because the number of values does not change.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The live list of one key: changes go to the multimap's list and keep its totalSize.
 */
public class WrappedList extends AbstractList {
    public final ListMultimapBase multimap;
    public final Object key;
    public final List delegate;

    // ancestor: the list this one is a view of; none here
    public WrappedList(ListMultimapBase multimap, Object key, List delegate, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final Object get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object set(int index, Object element) {
        return this.delegate.set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        this.delegate.add(index, element);
        // The count rises only after delegate.add returns, so an add that throws leaves totalSize
        // unchanged.
        this.multimap.totalSize++;
    }

    @Override
    public final Object remove(int index) {
        Object removed = this.delegate.remove(index);
        // An out-of-range index throws inside delegate.remove, before the decrement runs.
        this.multimap.totalSize--;
        return removed;
    }
}
