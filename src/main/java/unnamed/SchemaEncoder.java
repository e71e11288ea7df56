/*
 * Declares encode, which takes an entity and a writer, both typed only as Object.
 */
package unnamed;

public interface SchemaEncoder {

    void encode(Object entity, Object writer);

}
