package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {

    public static List of(Object[] elements) {
        return Arrays.asList(elements);
    }

    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
