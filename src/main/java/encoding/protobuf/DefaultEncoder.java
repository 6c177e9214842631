/*
 * An ObjectEncoder that behaves by kind. Kind 1 splits a Map.Entry into two object fields, using
 * the key and value descriptors of ProtobufDataEncoderContext. Every other kind throws
 * EncodingException, so such an instance can only end an encoding.
 */
package encoding.protobuf;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Class encoders of the protobuf encoder, chosen by kind. Kind 1 writes a map entry as a nested
 * message: its key under tag 1 and its value under tag 2; any other kind is the fallback for
 * objects no encoder knows, and fails.
 */
public final class DefaultEncoder implements ObjectEncoder {
    public final int kind;

    public DefaultEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        // This check comes before the cast, so a non-1 kind fails with the class name even when
        // the value is a Map.Entry.
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        // Kind 1 expects a Map.Entry; any other value throws ClassCastException here.
        Map.Entry entry = (Map.Entry) value;
        // The key is written before the value, so in the output the key field always precedes the
        // value field.
        context.writeObjectField(ProtobufDataEncoderContext.KEY_DESCRIPTOR, entry.getKey());
        context.writeObjectField(ProtobufDataEncoderContext.VALUE_DESCRIPTOR, entry.getValue());
    }
}
