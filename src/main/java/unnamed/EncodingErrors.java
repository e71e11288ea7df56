/*
 * Builds the error for an entity that has no encoder, for the caller to throw.
 */
package unnamed;

public final class EncodingErrors {

    public static RuntimeException unsupported(Object entity) {
        return new UnsupportedOperationException("No encoder for " + entity.getClass().getName());
    }
}
