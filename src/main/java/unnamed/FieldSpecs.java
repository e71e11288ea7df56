/*
 * Builds and keeps field specs: each spec maps a class to a field tag, and sealing records it in a
 * shared, process-wide list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FieldSpecs {
    /**
     * Every sealed spec, in the order the schemas registered them.
     */
    public static final List<Map<Class<?>, Object>> SEALED = Collections.synchronizedList(new ArrayList<>());

    // a spec: the field's property under its type
    public static Map<Class<?>, Object> ofTag(Class<?> type, FieldTag value) {
        // The map is immutable and holds exactly one entry.
        return Collections.singletonMap(type, value);
    }

    public static Map<Class<?>, Object> seal(Map<Class<?>, Object> spec) {
        SEALED.add(spec);
        return spec;
    }
}
