/*
 * Groups values under keys, one collection per key, and counts every stored value in totalSize so
 * the total needs no summing. put creates a key's collection on first use through the overridable
 * createCollection. clearAll empties everything and resets the count. WrappedList views change the
 * same totalSize when they add or remove.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap of lists over map, keeping the count of all its values in totalSize.
 */
public class ListMultimapBase {
    public final Map map;
    public int totalSize;

    public ListMultimapBase(Map map) {
        this.map = map;
    }

    public Collection createCollection() {
        return new ArrayList();
    }

    public final void put(Object key, Object value) {
        // A missing key and a key mapped to null both lead to a new collection, which replaces the
        // mapping.
        Collection collection = (Collection) this.map.get(key);
        if (collection == null) {
            collection = createCollection();
            this.map.put(key, collection);
        }
        collection.add(value);
        // The count grows on every put, duplicates included. For example, putting ("a", 1) twice
        // leaves one key and a totalSize of 2.
        this.totalSize++;
    }

    public final void clearAll() {
        // Each collection is emptied before the map is dropped, so a list view that still holds a
        // collection as its delegate sees it empty as well.
        for (Object collection : this.map.values()) {
            ((Collection) collection).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    public final Set keySetView() {
        return this.map.keySet();
    }

    public final Map asMap() {
        return new WrappedMultimapAsMap(this, this.map);
    }
}
