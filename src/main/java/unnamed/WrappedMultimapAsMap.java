/*
 * Presents a list multimap as a map from each key to its list, reading through backingMap, which
 * may be the multimap's whole map or a part of it. Lookups and entries wrap the stored list in a
 * WrappedList bound to the multimap and key, using the RandomAccess subclass when the list
 * supports fast indexing. The values and entry-set views are built on first use and then reused.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;

public class WrappedMultimapAsMap extends AbstractMap {
    public final ListMultimapBase multimap;
    public final transient Map backingMap;
    public transient AsMapValues valuesCache;
    public transient AsMapEntrySet entrySetCache;

    public WrappedMultimapAsMap(ListMultimapBase multimap, Map map) {
        this.multimap = multimap;
        this.backingMap = map;
    }

    /**
     * Builds an entry whose value is the same kind of wrapped list that get returns for that key.
     */
    public final KeyValueEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List value = (List) entry.getValue();
        boolean randomAccess = value instanceof RandomAccess;
        ListMultimapBase multimap = this.multimap;
        WrappedList wrapped = randomAccess ? new RandomAccessWrappedList(multimap, key, value, null) : new WrappedList(multimap, key, value, null);
        return new KeyValueEntry(key, wrapped);
    }

    @Override
    public final void clear() {
        ListMultimapBase multimap = this.multimap;
        Map map = multimap.map;
        // When this view covers the whole multimap it clears it in one call; otherwise it removes
        // only its own entries, one by one through the iterator.
        if (this.backingMap == map) {
            multimap.clearAll();
            return;
        }
        AsMapIterator iterator = new AsMapIterator(this);
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map map = this.backingMap;
        Objects.requireNonNull(map);
        try {
            return map.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public Set keySet() {
        return this.multimap.keySetView();
    }

    @Override
    public final Set entrySet() {
        AsMapEntrySet entrySet = this.entrySetCache;
        if (entrySet == null) {
            entrySet = new AsMapEntrySet(this);
            this.entrySetCache = entrySet;
        }
        return entrySet;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hash follow the backing map, so this view equals any map with the same keys
        // and collections.
        return this == object || this.backingMap.equals(object);
    }

    @Override
    public final Object get(Object key) {
        Map map = this.backingMap;
        Objects.requireNonNull(map);
        WrappedList wrapped = null;
        Object value = null;
        try {
            value = map.get(key);
        } catch (ClassCastException | NullPointerException e) {
            // keys the map cannot look up are treated as absent
        }
        Collection collection = (Collection) value;
        if (collection != null) {
            List list = (List) collection;
            boolean randomAccess = list instanceof RandomAccess;
            ListMultimapBase multimap = this.multimap;
            wrapped = randomAccess ? new RandomAccessWrappedList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
        }
        return wrapped;
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public final Object remove(Object key) {
        Collection removed = (Collection) this.backingMap.remove(key);
        if (removed == null) {
            return null;
        }
        ListMultimapBase multimap = this.multimap;
        Collection list = multimap.createCollection();
        // Elements are copied out before the stored list is cleared, since clearing first would
        // empty the copy; for a key holding [a, b] in a multimap of 5 values, this returns a new
        // [a, b] and leaves totalSize at 3.
        list.addAll(removed);
        int size = removed.size();
        multimap.totalSize -= size;
        removed.clear();
        return list;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        AsMapValues valuesCache = this.valuesCache;
        if (valuesCache == null) {
            valuesCache = new AsMapValues(this);
            this.valuesCache = valuesCache;
        }
        return valuesCache;
    }
}
