/*
 * Static helpers that each walk any Iterable once. join builds a single string from the elements,
 * sorted copies them into a new list in natural order, and distinct copies them with later
 * duplicates dropped. Each helper returns a new object, either a String or a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListJoiner {

    /**
     * Joins the elements, each through transform when one is given. A null separator is ", ", a
     * null prefix or postfix is empty; the mask only marks which arguments were left at their
     * defaults.
     */
    public static String join(Iterable elements, String separator, String prefix, String postfix, FunctionAdapter transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        // between is empty for the first element, so no separator goes before it. For example,
        // elements a and b with a null separator, prefix "[" and postfix "]" give "[a, b]".
        String between = "";
        for (Object element : elements) {
            // StringBuilder.append(Object) goes through String.valueOf, so a null element, or a
            // null result from transform, appends the text "null".
            builder.append(between).append(transform == null ? element : transform.invoke(element));
            between = separator == null ? ", " : separator;
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    public static List sorted(Iterable elements) {
        List list = new ArrayList();
        for (Object element : elements) {
            list.add(element);
        }
        // Collections.sort uses natural order and is stable. It throws ClassCastException if the
        // elements are not mutually Comparable.
        Collections.sort(list);
        return list;
    }

    // keeps the first of equal elements, in order
    public static List distinct(Iterable elements) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        // The set is copied into an ArrayList, so the caller gets a plain list that it can modify.
        return new ArrayList(set);
    }
}
