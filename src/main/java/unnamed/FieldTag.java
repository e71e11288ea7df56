/*
 * Pairs a field's tag number with the mode it is encoded in.
 */
package unnamed;

/**
 * A field's tag number in an encoded schema.
 */
public interface FieldTag {

    int tag();

    TagMode mode();

}
