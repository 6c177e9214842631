package encoding.config;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

/**
 * An {@link ObjectEncoderContext} and {@link ValueEncoderContext} that
 * JSON-encodes the objects passed to it and writes them to a {@link Writer}.
 */
public final class JsonValueWriter
    implements ObjectEncoderContext, ValueEncoderContext {

  /**
   * encoders maps an exact class to an ObjectEncoder whose output is wrapped in a JSON object;
   * typeEncoders maps an exact class to a ValueEncoder that writes a bare value. Subclasses do not
   * match either map.
   */
  public final JsonWriter writer;
  public final HashMap encoders;
  public final HashMap typeEncoders;

  /**
   * When skipNulls is set, null fields are left out entirely, name included.
   */
  public final FallbackEncoder fallbackEncoder;
  public final boolean skipNulls;
  public final boolean open;

  public JsonValueWriter(
      Writer writer,
      HashMap encoders,
      HashMap typeEncoders,
      FallbackEncoder fallbackEncoder,
      boolean skipNulls) {
    this.open = true;
    this.writer = new JsonWriter(writer);
    this.encoders = encoders;
    this.typeEncoders = typeEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.skipNulls = skipNulls;
  }

  /**
   * Writes a boolean to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ObjectEncoderContext writeBooleanField(
      FieldDescriptor field, boolean val) throws IOException {
    String key = field.name;
    checkOpen();
    this.writer.name(key);
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes an int to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ObjectEncoderContext writeIntField(
      FieldDescriptor field, int val) throws IOException {
    String key = field.name;
    checkOpen();
    this.writer.name(key);
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes a long to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ObjectEncoderContext writeLongField(
      FieldDescriptor field, long val) throws IOException {
    String key = field.name;
    checkOpen();
    this.writer.name(key);
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes a double to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ObjectEncoderContext writeDoubleField(
      FieldDescriptor field, double val)
      throws IOException {
    String key = field.name;
    checkOpen();
    this.writer.name(key);
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes an Object to the {@link Writer} in the underlying JSON object
   * representation as a named field.
   */
  @Override
  public ObjectEncoderContext writeObjectField(
      FieldDescriptor field, Object obj) throws IOException {
    // Goes through writeField so skipNulls applies; the primitive field writers above always
    // write.
    String key = field.name;
    writeField(obj, key);
    return this;
  }

  /**
   * Writes a string to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ValueEncoderContext add(String val)
      throws IOException {
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes a boolean to the {@link Writer} in the underlying JSON object
   * representation.
   */
  @Override
  public ValueEncoderContext add(boolean val) throws IOException {
    checkOpen();
    this.writer.value(val);
    return this;
  }

  /**
   * Writes an Object (considered to be a value) to the {@link Writer} in the
   * underlying JSON object representation, using the encoder registered for
   * its type, if there is one.
   */
  public JsonValueWriter writeValue(Object val) {
    try {
      if (val == null) {
        this.writer.nullValue();
      } else if (val instanceof Number) {
        this.writer.value((Number) val);
      } else if (!val.getClass().isArray()) {
        // Collections are checked before maps and encoders, so a class implementing Collection is
        // always written as an array.
        if (val instanceof Collection) {
          Collection collection = (Collection) val;
          this.writer.beginArray();
          Iterator it = collection.iterator();
          while (it.hasNext()) {
            Object collectionItem = it.next();
            // Each element recurses, so null elements become JSON null and nested collections
            // nest.
            writeValue(collectionItem);
          }
          this.writer.endArray();
        } else if (val instanceof Map) {
          Map map = (Map) val;
          this.writer.beginObject();
          Iterator entries = map.entrySet().iterator();
          while (entries.hasNext()) {
            Map.Entry next = (Map.Entry) entries.next();
            Object keyObj = next.getKey();
            try {
              // Keys must be Strings; any other key raises EncodingException naming the key and
              // its class, and entries already written stay in the output.
              String key = (String) keyObj;
              writeField(next.getValue(), key);
            } catch (ClassCastException cause) {
              Object[] formatArgs = new Object[]{keyObj, keyObj.getClass()};
              throw new EncodingException(
                  String.format(
                      "Only String keys are currently supported in maps, "
                          + "got %s of type %s instead.",
                      formatArgs),
                  cause);
            }
          }
          this.writer.endObject();
        } else {
          ObjectEncoder objectEncoder = (ObjectEncoder) this.encoders.get(val.getClass());
          if (objectEncoder != null) {
            this.writer.beginObject();
            objectEncoder.encode(val, this);
            this.writer.endObject();
          } else {
            ValueEncoder valueEncoder =
                (ValueEncoder) this.typeEncoders.get(val.getClass());
            if (valueEncoder != null) {
              valueEncoder.encode(val, this);
            } else if (val instanceof Enum) {
              // A NumberedEnum is written as its number; any other enum is written as its constant
              // name.
              if (val instanceof NumberedEnum) {
                int number = ((NumberedEnum) val).getNumber();
                checkOpen();
                this.writer.value(number);
              } else {
                String name = ((Enum) val).name();
                checkOpen();
                this.writer.value(name);
              }
            } else {
              // The object is opened before the fallback runs; the throw that follows only
              // satisfies the compiler.
              this.writer.beginObject();
              this.fallbackEncoder.encode(val, this);
              // The fallback encoder is not expected to return normally.
              throw null;
            }
          }
        }
      } else if (val instanceof byte[]) {
        byte[] bytes = (byte[]) val;
        checkOpen();
        this.writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
      } else {
        this.writer.beginArray();
        if (val instanceof int[]) {
          for (int intValue : (int[]) val) {
            this.writer.value(intValue);
          }
        } else if (val instanceof long[]) {
          for (long longValue : (long[]) val) {
            checkOpen();
            this.writer.value(longValue);
          }
        } else if (val instanceof double[]) {
          for (double d : (double[]) val) {
            this.writer.value(d);
          }
        } else if (val instanceof boolean[]) {
          for (boolean booleanValue : (boolean[]) val) {
            this.writer.value(booleanValue);
          }
        } else if (val instanceof Number[]) {
          for (Number number : (Number[]) val) {
            writeValue(number);
          }
        } else {
          for (Object element : (Object[]) val) {
            writeValue(element);
          }
        }
        this.writer.endArray();
      }
      return this;
    } catch (Throwable thrown) {
      // Rethrows IOException and other checked exceptions unchanged, even though this method does
      // not declare them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes an Object to the {@link Writer} as a field named {@code key}; a null value is
   * skipped when {@code skipNulls} is set.
   */
  public JsonValueWriter writeField(Object val, String key) throws IOException {
    // With skipNulls, a null value drops the name as well; otherwise the name is written followed
    // by JSON null.
    if (this.skipNulls) {
      if (val != null) {
        checkOpen();
        this.writer.name(key);
        writeValue(val);
      }
    } else {
      checkOpen();
      this.writer.name(key);
      if (val == null) {
        this.writer.nullValue();
      } else {
        writeValue(val);
      }
    }
    return this;
  }

  /**
   * Every write calls this first; once the context is closed, all writes fail with
   * IllegalStateException.
   */
  public void checkOpen() {
    if (!this.open) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  /** Rethrows {@code thrown} unchanged, even when it is a checked exception. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked, so any Throwable passes through; the RuntimeException return type
    // lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
