package encoding.config;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

/** Encodes a {@link String} value (kind 0) or a {@link Boolean} value (any other kind). */
public final class PrimitiveEncoder implements ValueEncoder {
  public final int kind;

  public PrimitiveEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public void encode(Object obj, Object data) throws IOException {
    // Kind selects the cast: a value of the other type throws ClassCastException, and data must be
    // a ValueEncoderContext.
    if (kind != 0) {
      ((ValueEncoderContext) data).add(((Boolean) obj).booleanValue());
    } else {
      ((ValueEncoderContext) data).add((String) obj);
    }
  }
}
