package encoding.config;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueSink;

/** Encodes a {@link String} value (kind 0) or a {@link Boolean} value (any other kind). */
public final class PrimitiveEncoder implements ValueEncoder {
  public final int kind;

  public PrimitiveEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public void writeTo(Object obj, Object data) throws IOException {
    // Kind selects the cast: a value of the other type throws ClassCastException, and data must be
    // a ValueSink.
    if (kind != 0) {
      ((ValueSink) data).writeBoolean(((Boolean) obj).booleanValue());
    } else {
      ((ValueSink) data).writeString((String) obj);
    }
  }
}
