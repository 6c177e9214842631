/*
 * Adapts ValueEncoderContext calls to the owning ProtobufDataEncoderContext. Each add uses the
 * field and skipDefault that the owner stored here beforehand, and marks encoded so the owner can
 * tell that a value was written.
 */
package encoding.protobuf;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

/**
 * The sink handed to value encoders: whatever they write goes out under the field the context
 * last set, with its skipDefault flag.
 */
public final class ValueContext implements ValueEncoderContext {
    public final ProtobufDataEncoderContext context;
    /**
     * This must be set before any add; add only reads it, so it keeps the last field until the
     * owner replaces it.
     */
    public FieldDescriptor field;
    public boolean skipDefault;
    /** Set once a value has been written for the current field. */
    public boolean encoded;

    public ValueContext(ProtobufDataEncoderContext context) {
        this.context = context;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        // The flag is set before delegating, so it stays true even if the write throws.
        encoded = true;
        context.encodeValue(field, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        encoded = true;
        // Booleans are written as ints: true becomes 1 and false becomes 0.
        context.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }
}
