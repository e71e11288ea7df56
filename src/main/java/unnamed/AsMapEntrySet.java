/*
 * Presents the map view's entries as a set sized by the backing map's key count, with iteration
 * and removal going through AsMapIterator so the multimap's total stays right.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class AsMapEntrySet extends AbstractSet {
    public final WrappedMultimapAsMap view;

    public AsMapEntrySet(WrappedMultimapAsMap view) {
        this.view = view;
    }

    @Override
    public final Iterator iterator() {
        return new AsMapIterator(this.view);
    }

    @Override
    public final int size() {
        return this.view.backingMap.size();
    }
}
