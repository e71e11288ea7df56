/*
 * A fixed FieldTag whose tag and mode are given at construction and returned unchanged.
 */
package unnamed;

public final class FieldTagValue implements FieldTag {
    public final int tag;
    public final TagMode mode;

    public FieldTagValue(int tag, TagMode mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final TagMode mode() {
        return this.mode;
    }
}
