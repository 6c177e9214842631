package encoding.config;

import encoders.ClassEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoderContext;

/** Used for objects that have neither a class encoder nor a value encoder: always fails. */
public final class FallbackEncoder implements ClassEncoder {

  @Override
  public void writeTo(Object value, ObjectEncoderContext context) {
    throw new EncodingException(
        "Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
