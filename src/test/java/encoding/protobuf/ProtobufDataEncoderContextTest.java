/*
 * Checks that ProtobufDataEncoderContext writes each field in protobuf wire format, using the
 * field number carried by a Protobuf annotation on the FieldDescriptor, and that default values
 * are left out. The context writes to the shared ByteArrayOutputStream, and it looks up the test's
 * encoder maps when it needs one, so encoders added inside a test take effect. hex() renders the
 * output for exact comparison. Each test gets a fresh instance, so the output starts empty and no
 * encoder is registered until the test adds one.
 */
package encoding.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import org.junit.Test;

public class ProtobufDataEncoderContextTest {
    /**
     * NEWS is the first constant, so the context treats it as the default and writes nothing for
     * it.
     */
    enum Kind { NEWS, VIDEO }

    static final class Inner {
    }

    static final class Topic {
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final HashMap<Class<?>, Object> classEncoders = new HashMap<>();
    private final HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
    private final ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(out, classEncoders, valueEncoders, new DefaultEncoder(0));

    private static FieldDescriptor tag(int tag) {
        // The descriptor carries a ProtobufImpl annotation holding the tag; a descriptor without
        // one fails, as the second test shows.
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new ProtobufImpl(tag)));
    }

    private String hex() {
        StringBuilder s = new StringBuilder();
        for (byte b : out.toByteArray()) {
            // Each byte becomes two lowercase hex digits followed by a space; the final trim drops
            // the last space.
            s.append(String.format("%02x ", b));
        }
        return s.toString().trim();
    }

    @Test
    public void fieldsAreWrittenInWireFormat() throws IOException {
        classEncoders.put(Inner.class, (ObjectEncoder) (value, ctx) -> ctx.writeIntField(tag(1), 1));
        // Topic's only field is empty text, which is itself left out, so a Topic makes an empty
        // nested message and is dropped.
        classEncoders.put(Topic.class, (ObjectEncoder) (value, ctx) -> ctx.writeObjectField(tag(1), ""));
        // A StringBuilder is handed on as its string, so it is written like text, as UTF-8.
        valueEncoders.put(StringBuilder.class, (ValueEncoder) (value, sink) -> ((ValueEncoderContext) sink).add(value.toString()));
        // An IntEncodable is written as the number it returns, here 5.
        IntEncodable five = () -> 5;

        context.writeIntField(tag(1), 150);
        context.writeObjectField(tag(2), "testing");
        context.writeLongField(tag(3), -1L);
        context.writeDoubleField(tag(4), 1.0);
        context.writeBooleanField(tag(5), true);
        context.writeObjectField(tag(6), 1.5f);
        context.writeObjectField(tag(7), new Inner());
        context.writeObjectField(tag(8), Arrays.asList("a", ""));
        context.writeObjectField(tag(9), Collections.singletonMap("k", 1));
        context.writeObjectField(tag(10), new byte[] {1, 2});
        context.writeObjectField(tag(11), Kind.VIDEO);
        context.writeObjectField(tag(12), five);
        context.writeObjectField(tag(13), new StringBuilder("é"));
        // Defaults are left out: zero, empty text, an empty nested message, the first enum constant.
        context.writeIntField(tag(14), 0);
        context.writeObjectField(tag(14), "");
        context.writeObjectField(tag(14), new Topic());
        context.writeObjectField(tag(14), Kind.NEWS);

        // The fields appear in the order they were written, and nothing at all appears for tag 14.
        assertEquals("08 96 01 "
                + "12 07 74 65 73 74 69 6e 67 "
                + "18 ff ff ff ff ff ff ff ff ff 01 "
                + "21 00 00 00 00 00 00 f0 3f "
                + "28 01 "
                + "35 00 00 c0 3f "
                + "3a 02 08 01 "
                + "42 01 61 42 00 "
                + "4a 05 0a 01 6b 10 01 "
                + "52 02 01 02 "
                + "58 01 "
                + "60 05 "
                + "6a 02 c3 a9", hex());
    }

    @Test
    public void fieldsWithoutATagAndTypesWithoutAnEncoderFail() throws IOException {
        try {
            // The descriptor has no Protobuf annotation, so there is no field number to write.
            context.writeIntField(new FieldDescriptor("plain", Collections.emptyMap()), 1);
            fail();
        } catch (EncodingException e) {
            assertEquals("Field has no @Protobuf config", e.getMessage());
        }
        try {
            // No encoder for Inner has been registered in this test, so writing it fails.
            context.writeObjectField(tag(1), new Inner());
            fail();
        } catch (EncodingException e) {
            assertEquals("Couldn't find encoder for type encoding.protobuf.ProtobufDataEncoderContextTest.Inner", e.getMessage());
        }
        // The failed measurement leaves the context writing to the real output.
        context.writeIntField(tag(1), 1);
        // Only this last field is in the output, so the two failed writes left no bytes behind.
        assertEquals("08 01", hex());
    }
}
