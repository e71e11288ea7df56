/*
 * Checks the asMap view of ListMultimapBase over a TreeMap. Its values are the multimap's live
 * lists, and writes through them or through the view adjust totalSize. equals, hashCode, keySet
 * and toString follow the backing map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/** The map view of a list multimap holding a -> [1, 2, 3] and b -> [4]. */
public class MultimapAsMapTest {

    static ListMultimapBase multimap() {
        ListMultimapBase multimap = new ListMultimapBase(new TreeMap());
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("a", 3);
        multimap.put("b", 4);
        return multimap;
    }

    @Test
    public void showsLiveListsOfTheMultimap() {
        ListMultimapBase multimap = multimap();
        Map view = multimap.asMap();

        List a = (List) view.get("a");
        assertEquals(List.of(1, 2, 3), a);
        // Adding through the view's list writes into the multimap's own list and raises totalSize
        // from 4 to 5.
        a.add(9);
        assertEquals(List.of(1, 2, 3, 9), multimap.map.get("a"));
        assertEquals(5, multimap.totalSize);
        assertNull(view.get("zz"));
        // The backing TreeMap would throw for a key of another type or for a null key; the view
        // answers null and false instead.
        assertNull(view.get(42));
        assertFalse(view.containsKey(null));

        Map.Entry first = (Map.Entry) view.entrySet().iterator().next();
        assertEquals("a", first.getKey());
        assertEquals(List.of(1, 2, 3, 9), first.getValue());
        assertEquals(List.of(List.of(1, 2, 3, 9), List.of(4)), List.copyOf(view.values()));
        // The key set is the backing map's own instance, not a copy.
        assertSame(multimap.map.keySet(), view.keySet());
        assertEquals(multimap.map, view);
        assertEquals(multimap.map.hashCode(), view.hashCode());
        assertEquals("{a=[1, 2, 3, 9], b=[4]}", view.toString());
    }

    @Test
    public void removeAndIteratorRemovalDropTheKeysValuesFromTotalSize() {
        ListMultimapBase multimap = multimap();
        Map view = multimap.asMap();
        // Removing a key returns its list and subtracts its three values, leaving totalSize 1; a
        // second remove finds nothing and changes nothing.
        assertEquals(List.of(1, 2, 3), view.remove("a"));
        assertFalse(multimap.map.containsKey("a"));
        assertEquals(1, multimap.totalSize);
        assertNull(view.remove("a"));
        assertEquals(1, multimap.totalSize);

        multimap = multimap();
        Iterator entries = multimap.asMap().entrySet().iterator();
        entries.next();
        // Removing through the entry iterator drops a and its three values in the same way.
        entries.remove();
        assertEquals(Map.of("b", List.of(4)), multimap.map);
        assertEquals(1, multimap.totalSize);
    }

    @Test
    public void clearEmptiesTheWholeMapOrOnlyThePartItViews() {
        ListMultimapBase multimap = multimap();
        multimap.asMap().clear();
        assertEquals(Map.of(), multimap.map);
        assertEquals(0, multimap.totalSize);

        multimap = multimap();
        // The wrapper over headMap("b") sees only a, so clear removes a's three values and keeps
        // b, leaving totalSize 1.
        new WrappedMultimapAsMap(multimap, ((TreeMap) multimap.map).headMap("b")).clear();
        assertEquals(Map.of("b", List.of(4)), multimap.map);
        assertEquals(1, multimap.totalSize);
    }
}
