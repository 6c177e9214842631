package encoding.protobuf;

import java.io.IOException;
import java.util.Map;

import encoders.ClassEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoderContext;

/**
 * Class encoders of the protobuf encoder, chosen by kind. Kind 1 writes a map entry as a nested
 * message: its key under tag 1 and its value under tag 2; any other kind is the fallback for
 * objects no encoder knows, and fails.
 */
public final class DefaultEncoder implements ClassEncoder {
    public final int kind;

    public DefaultEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void writeTo(Object value, ObjectEncoderContext context) throws IOException {
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        Map.Entry entry = (Map.Entry) value;
        context.writeObjectField(ProtobufDataEncoderContext.KEY_DESCRIPTOR, entry.getKey());
        context.writeObjectField(ProtobufDataEncoderContext.VALUE_DESCRIPTOR, entry.getValue());
    }
}
