package encoding.protobuf;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ValueSink;

/**
 * The sink handed to value encoders: whatever they write goes out under the field the context
 * last set, with its skipDefault flag.
 */
public final class ValueContext implements ValueSink {
    public final ProtobufDataEncoderContext context;
    public FieldDescriptor field;
    public boolean skipDefault;
    /** Set once a value has been written for the current field. */
    public boolean encoded;

    public ValueContext(ProtobufDataEncoderContext context) {
        this.context = context;
    }

    @Override
    public ValueSink writeString(String value) throws IOException {
        encoded = true;
        context.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueSink writeBoolean(boolean value) throws IOException {
        encoded = true;
        context.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }
}
