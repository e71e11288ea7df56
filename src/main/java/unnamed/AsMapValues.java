/*
 * Views the map view's value collections, one per key, by reusing AsMapIterator and returning only
 * each entry's value.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The map view's values: the live list of each key.
 */
public final class AsMapValues extends AbstractCollection {
    public final WrappedMultimapAsMap view;

    public AsMapValues(WrappedMultimapAsMap view) {
        this.view = view;
    }

    @Override
    public final Iterator iterator() {
        AsMapIterator entries = new AsMapIterator(this.view);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                // Removing a value collection drops its whole key and lowers the multimap's total
                // size, as the entry iterator does.
                entries.remove();
            }
        };
    }

    @Override
    public final int size() {
        // One collection per key, so the size is the key count, not the total number of values.
        return this.view.backingMap.size();
    }
}
