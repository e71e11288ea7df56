/*
 * Registers one sealed field spec with tag 1 when the class loads; encode throws for every entity
 * it is given.
 */
package unnamed;

public final class ConfigSchemaRegistrar implements SchemaEncoder {
    public static final ConfigSchemaRegistrar INSTANCE = new ConfigSchemaRegistrar();

    static {
        FieldSpecs.seal(FieldSpecs.ofTag(FieldTag.class, new FieldTagValue(1, TagMode.DEFAULT)));
    }

    @Override
    public final void encode(Object entity, Object writer) {
        throw EncodingErrors.unsupported(entity);
    }

}
