package unnamed;

public final class SessionSchemaRegistrar implements SchemaEncoder {
    public static final SessionSchemaRegistrar INSTANCE = new SessionSchemaRegistrar();

    static {
        // Registers and seals field tags 1 and 2 once, when the class loads.
        Class<FieldTag> type = FieldTag.class;
        TagMode mode = TagMode.DEFAULT;
        FieldSpecs.seal(FieldSpecs.ofTag(type, new FieldTagValue(1, mode)));
        Class<FieldTag> type1 = FieldTag.class;
        TagMode mode1 = TagMode.DEFAULT;
        FieldSpecs.seal(FieldSpecs.ofTag(type1, new FieldTagValue(2, mode1)));
    }

    @Override
    public final void encode(Object entity, Object writer) {
        // Every entity is rejected here.
        throw EncodingErrors.unsupported(entity);
    }
}
