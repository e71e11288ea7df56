/*
 * Walks the backing map's entries for the map view, remembering the last value collection returned
 * so that remove can account for it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the map view's entries as (key, live list); remove drops the key and its values from
 * totalSize.
 */
public final class AsMapIterator implements Iterator {
    public final WrappedMultimapAsMap view;
    public final Iterator delegate;
    public Collection current;

    public AsMapIterator(WrappedMultimapAsMap view) {
        this.view = view;
        this.delegate = view.backingMap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        this.current = (Collection) entry.getValue();
        return this.view.wrapEntry(entry);
    }

    @Override
    public final void remove() {
        // The entry is removed first, so if the backing iterator rejects the call, totalSize and
        // the values are left alone.
        this.delegate.remove();
        // The size is read before the clear that would make it zero; a key with 3 values lowers
        // totalSize by 3.
        this.view.multimap.totalSize -= this.current.size();
        // Clearing empties the live list, so anyone still holding it sees no values for the
        // removed key.
        this.current.clear();
        this.current = null;
    }
}
