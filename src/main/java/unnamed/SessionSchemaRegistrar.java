/*
 * When the class loads, registers two sealed field specs, tagged 1 and 2; encode does no encoding
 * and throws for every entity passed to it.
 */
package unnamed;

public final class SessionSchemaRegistrar implements SchemaEncoder {
    public static final SessionSchemaRegistrar INSTANCE = new SessionSchemaRegistrar();

    static {
        FieldSpecs.seal(FieldSpecs.ofTag(FieldTag.class, new FieldTagValue(1, TagMode.DEFAULT)));
        FieldSpecs.seal(FieldSpecs.ofTag(FieldTag.class, new FieldTagValue(2, TagMode.DEFAULT)));
    }

    @Override
    public final void encode(Object entity, Object writer) {
        throw EncodingErrors.unsupported(entity);
    }
}
