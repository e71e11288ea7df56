package unnamed;

import java.util.Collection;

public final class Counting {

    // an expected size: the size of a collection, else 10
    public static int sizeOf(Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }
}
