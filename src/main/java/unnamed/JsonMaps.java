/*
 * Turns name-value pairs into an ordered map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonMaps {

    // keeps the entries in the order given
    public static Map of(NameValue[] entries) {
        Map map = new LinkedHashMap(entries.length);
        for (NameValue entry : entries) {
            // A repeated name keeps its first position but takes the later value.
            map.put(entry.first, entry.second);
        }
        return map;
    }
}
