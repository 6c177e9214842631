/*
 * Checks that JsonValueWriter turns nested maps, lists, arrays, enums and objects with a
 * registered ObjectEncoder into one compact JSON string, and that it fails on map keys that are
 * not strings and on types with no encoder. writer() wires a fixed set of class encoders for
 * Report, value encoders for String and Boolean, a FallbackEncoder and the skipNulls switch. The
 * tests compare the exact output text, so key order and escaping are part of what they check.
 */
package encoding.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueWriterTest {
    enum Mode { LIVE }

    /**
     * Because Level implements NumberedEnum, it is written as its number, 7, while the plain enum
     * Mode is written by name.
     */
    enum Level implements NumberedEnum {
        HIGH;

        @Override
        public int getNumber() {
            return 7;
        }
    }

    static final class Report {
        /**
         * The embedded quotes check escaping in the output.
         */
        String title = "Rain \"today\"";
        Object missing;
    }

    private static FieldDescriptor field(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    private static JsonValueWriter writer(StringWriter out, boolean skipNulls) {
        HashMap<Class<?>, Object> classEncoders = new HashMap<>();
        // The encoder's field order becomes the output order, and the null "missing" field shows
        // how skipNulls works.
        classEncoders.put(Report.class, (ObjectEncoder) (value, context) -> {
            Report report = (Report) value;
            context.writeBooleanField(field("urgent"), true);
            context.writeIntField(field("count"), -3);
            context.writeLongField(field("at"), 1700000000000L);
            context.writeDoubleField(field("score"), 0.5);
            context.writeObjectField(field("title"), report.title);
            context.writeObjectField(field("missing"), report.missing);
        });
        HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
        valueEncoders.put(String.class, new PrimitiveEncoder(0));
        valueEncoders.put(Boolean.class, new PrimitiveEncoder(1));
        // Any type with no entry in either map goes to the FallbackEncoder, which in the last test
        // raises "Couldn't find encoder".
        return new JsonValueWriter(out, classEncoders, valueEncoders, new FallbackEncoder(), skipNulls);
    }

    @Test
    public void objectsCollectionsMapsArraysAndEnumsBecomeJson() {
        // A LinkedHashMap keeps the insertion order, so the expected string can list the keys in
        // order.
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("report", new Report());
        root.put("tags", Arrays.asList("a", null, Arrays.asList(1, 2.5)));
        root.put("ok", Boolean.FALSE);
        // A byte array is written as a Base64 string, while other primitive and boxed arrays
        // become JSON arrays.
        root.put("bytes", new byte[] {1, 2, 3, (byte) 250});
        root.put("ints", new int[] {4, -5});
        root.put("longs", new long[] {6L});
        root.put("flags", new boolean[] {true});
        root.put("boxed", new Integer[] {8, null});
        root.put("mode", Mode.LIVE);
        root.put("level", Level.HIGH);
        // With skipNulls on, the null map value "none" and the Report's null field are left out,
        // but the nulls inside the "tags" list and the "boxed" array are still written as null.
        root.put("none", null);

        StringWriter out = new StringWriter();
        writer(out, true).writeValue(root);
        assertEquals("{\"report\":{\"urgent\":true,\"count\":-3,\"at\":1700000000000,\"score\":0.5,"
                + "\"title\":\"Rain \\\"today\\\"\"},\"tags\":[\"a\",null,[1,2.5]],\"ok\":false,"
                + "\"bytes\":\"AQID+g==\",\"ints\":[4,-5],\"longs\":[6],\"flags\":[true],\"boxed\":[8,null],"
                + "\"mode\":\"LIVE\",\"level\":7}", out.toString());
    }

    @Test
    public void nullFieldsAreWrittenAsNullUnlessSkipped() {
        StringWriter out = new StringWriter();
        // With skipNulls off, the same Report ends with "missing":null.
        writer(out, false).writeValue(new Report());
        assertEquals("{\"urgent\":true,\"count\":-3,\"at\":1700000000000,\"score\":0.5,"
                + "\"title\":\"Rain \\\"today\\\"\",\"missing\":null}", out.toString());
    }

    @Test
    public void nonStringKeysAndUnknownTypesFail() {
        try {
            // An Integer key is rejected, and the message names both the key and its class.
            writer(new StringWriter(), true).writeValue(Collections.singletonMap(1, "x"));
            fail();
        } catch (EncodingException e) {
            assertEquals("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer instead.", e.getMessage());
        }
        try {
            writer(new StringWriter(), true).writeValue(Collections.singletonList(new StringBuilder("x")));
            fail();
        } catch (EncodingException e) {
            assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
        }
    }
}
