package unnamed;

/**
 * Maps one input object to an output object through applyVoid.
 */
public interface VoidTransform {

    Object applyVoid(Object input);

}
