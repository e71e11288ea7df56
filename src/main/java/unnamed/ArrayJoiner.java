package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArrayJoiner {

    // the mask only marks which arguments were left at their defaults; a null separator is ", "
    public static String join(String[] elements, String separator, int mask) {
        return String.join(separator == null ? ", " : separator, elements);
    }

    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }
}
