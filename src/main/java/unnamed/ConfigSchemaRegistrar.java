package unnamed;

public final class ConfigSchemaRegistrar implements SchemaEncoder {
    public static final ConfigSchemaRegistrar INSTANCE = new ConfigSchemaRegistrar();

    static {
        // Registers and seals config tag 1 once, when the class loads.
        Class<ConfigFieldTag> type = ConfigFieldTag.class;
        ConfigTagMode mode = ConfigTagMode.DEFAULT;
        FieldSpecs.seal(FieldSpecs.ofConfigTag(type, new ConfigFieldTagValue(1, mode)));
    }

    @Override
    public final void encode(Object entity, Object writer) {
        // Every entity is rejected here.
        throw EncodingErrors.unsupported(entity);
    }

}
