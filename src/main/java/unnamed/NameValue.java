/*
 * An immutable pair of two objects that is compared by value. equals and hashCode both go through
 * Objects.equals and Objects.hash over first and second, so null parts are allowed and equal pairs
 * hash alike.
 */
package unnamed;

import java.util.Objects;

public final class NameValue {
    public final Object first;
    public final Object second;

    public NameValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        return object instanceof NameValue && Objects.equals(this.first, ((NameValue) object).first) && Objects.equals(this.second, ((NameValue) object).second);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second);
    }
}
