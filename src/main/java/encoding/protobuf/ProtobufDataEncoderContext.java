/*
 * Writes objects in protobuf wire format to an output stream for the Firebase encoders API. Each
 * field starts with a varint key: the field number shifted left three bits, plus a wire type. The
 * key is followed by a varint, 8 or 4 little-endian bytes, or a length-prefixed payload.
 * encodeValue picks the form from the value's type and sends nested objects through encodeNested.
 * encodeNested runs the encoder once into a counting stream to get the length, then again into the
 * real output. When skipDefault is set, fields whose value is zero or empty are left out; null
 * values are always left out.
 */
package encoding.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class ProtobufDataEncoderContext implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * These descriptors carry tags 1 and 2, the key and value fields of a protobuf map entry.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR =
            new FieldDescriptor("key", java.util.Collections.singletonMap(
                    Protobuf.class, new ProtobufImpl(1)));

    public static final FieldDescriptor VALUE_DESCRIPTOR =
            new FieldDescriptor("value", java.util.Collections.singletonMap(
                    Protobuf.class, new ProtobufImpl(2)));

    // Encoder used for the entries of map values.
    public static final DefaultEncoder DEFAULT_MAP_ENCODER =
            new DefaultEncoder(1);

    /**
     * Encoders are looked up by the value's exact class: objectEncoders write nested messages, and
     * valueEncoders write a single value through valueContext.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final DefaultEncoder fallbackEncoder;

    /**
     * Starts as the caller's buffer, but is swapped for a counting stream while encodeNested
     * measures a nested message, so every write goes through this field.
     */
    public OutputStream output;

    /**
     * A single shared context, reset with the field and skipDefault before each value encoder
     * call.
     */
    public final ValueContext valueContext = new ValueContext(this);

    public ProtobufDataEncoderContext(ByteArrayOutputStream output, HashMap objectEncoders,
                               HashMap valueEncoders, DefaultEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Returns the field number from the descriptor's Protobuf property, and throws
     * EncodingException when the field has none.
     */
    public static int getFieldTag(FieldDescriptor field) {
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufImpl) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext writeBooleanField(FieldDescriptor field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeIntField(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    /**
     * Longs use wire type 0, so the key is just tag << 3. Zero is skipped before the property is
     * read, so a field without a Protobuf config throws only for non-zero values.
     */
    @Override
    public final ObjectEncoderContext writeLongField(FieldDescriptor field, long value) throws IOException {
        if (value != 0) {
            Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32(((ProtobufImpl) protobuf).tag << 3);
                writeVarint64(value);
                return this;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
        return this;
    }

    @Override
    public final ObjectEncoderContext writeDoubleField(FieldDescriptor field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException {
        encodeValue(field, value, true);
        return this;
    }

    public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0) {
            return;
        }
        // Wire type 1 marks a fixed 64-bit value. For field 3 the key is 3 << 3 | 1 = 25, followed
        // by the eight little-endian bytes of the double.
        int tag = (getFieldTag(field) << 3) | 1;
        writeVarint32(tag);
        byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
        output.write(bytes);
    }

    /**
     * Writes wire type 0 with the int as a varint. With skipDefault a zero writes nothing, so
     * false booleans are also left out of the output.
     */
    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf != null) {
            writeVarint32(((ProtobufImpl) protobuf).tag << 3);
            writeVarint32(value);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    /**
     * The order of checks matters: strings, collections and maps come before the numeric cases.
     * Registered encoders run only for types not handled above, so a Double always goes to
     * encodeDouble even if an encoder is registered for Double.
     */
    public final void encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence sequence = (CharSequence) value;
            if (skipDefault && sequence.length() == 0) {
                return;
            }
            // For field 2 holding "hi" this writes key 18 (2 << 3 | 2), then length 2, then the
            // two UTF-8 bytes. The length counts bytes, not chars.
            int fieldTag = (getFieldTag(field) << 3) | 2;
            writeVarint32(fieldTag);
            byte[] bytes = sequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        if (value instanceof Collection) {
            // Each element is written as its own field under the same tag, with skipDefault off,
            // so zero or empty elements are kept.
            Iterator iterator = ((Collection) value).iterator();
            while (iterator.hasNext()) {
                encodeValue(field, iterator.next(), false);
            }
            return;
        }
        if (value instanceof Map) {
            Iterator mapIterator = ((Map) value).entrySet().iterator();
            while (mapIterator.hasNext()) {
                // Each entry becomes a nested message written by DEFAULT_MAP_ENCODER, repeated
                // under the map's field tag.
                encodeNested(DEFAULT_MAP_ENCODER, field, (Map.Entry) mapIterator.next(), false);
            }
            return;
        }
        if (value instanceof Double) {
            encodeDouble(field, ((Double) value), skipDefault);
            return;
        }
        if (value instanceof Float) {
            float floatVal = (Float) value;
            if (skipDefault && floatVal == 0.0f) {
                return;
            }
            int fieldTag = (getFieldTag(field) << 3) | 5;
            writeVarint32(fieldTag);
            byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatVal).array();
            output.write(bytes);
            return;
        }
        // Any other Number, such as Integer, Long or Short, goes through longValue and is written
        // as a 64-bit varint.
        if (value instanceof Number) {
            long longVal = ((Number) value).longValue();
            if (skipDefault && longVal == 0) {
                return;
            }
            Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32(((ProtobufImpl) protobuf).tag << 3);
                writeVarint64(longVal);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
        if (value instanceof Boolean) {
            encodeInt(field, ((Boolean) value) ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            int fieldTag = (getFieldTag(field) << 3) | 2;
            writeVarint32(fieldTag);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        // Lookup is by exact class, so a subclass of a registered type does not match and falls
        // through to the later checks.
        ObjectEncoder classEncoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (classEncoder != null) {
            encodeNested(classEncoder, field, value, skipDefault);
            return;
        }
        ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            ValueContext valueContext = this.valueContext;
            valueContext.encoded = false;
            valueContext.field = field;
            valueContext.skipDefault = skipDefault;
            valueEncoder.encode(value, valueContext);
            return;
        }
        if (value instanceof IntEncodable) {
            encodeInt(field, ((IntEncodable) value).getNumber(), true);
            return;
        }
        if (value instanceof Enum) {
            encodeInt(field, ((Enum) value).ordinal(), true);
            return;
        }
        // When nothing else matches, the fallback encoder writes the value as a nested message.
        encodeNested(fallbackEncoder, field, value, skipDefault);
    }

    /**
     * The encoder runs twice, so it must write the same bytes both times. A nested message that
     * writes nothing is skipped when skipDefault is set.
     */
    public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // The value is encoded once into a counting stream to learn its length prefix.
        CountingOutputStream countingOutput = new CountingOutputStream();
        countingOutput.count = 0L;
        long size;
        try {
            OutputStream originalOutput = output;
            output = countingOutput;
            try {
                encoder.encode(value, this);
            } finally {
                // Restoring output in finally keeps an exception from the encoder from leaving the
                // counting stream in place.
                output = originalOutput;
            }
            size = countingOutput.count;
        } catch (Throwable th2) {
            try {
                countingOutput.close();
            } catch (Throwable th3) {
                // A failure while closing is attached to the encoding error instead of hiding it.
                th2.addSuppressed(th3);
            }
            throw th2;
        }
        countingOutput.close();
        if (skipDefault && size == 0) {
            return;
        }
        int fieldTag = (getFieldTag(field) << 3) | 2;
        writeVarint32(fieldTag);
        writeVarint64(size);
        encoder.encode(value, this);
    }

    // Writes the value as a base-128 varint.
    public final void writeVarint32(int value) throws IOException {
        // Seven bits go in each byte, lowest group first, with the high bit set on every byte but
        // the last; for example, 300 writes 0xAC then 0x02. The unsigned shift lets the loop end
        // for any input.
        int remaining = value;
        while ((remaining & -128) != 0) {
             output.write((remaining & 127) | 128);
           remaining >>>= 7;
        }
        output.write(remaining & 127);
    }

    /**
     * Works like writeVarint32 but for 64-bit values; the unsigned shift limits the loop to ten
     * bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        long remaining = value;
        while ((remaining & -128) != 0) {
            output.write(((int) remaining & 127) | 128);
             remaining >>>= 7;
        }
        output.write(((int) remaining) & 127);
    }
}
