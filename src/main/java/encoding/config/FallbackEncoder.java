/*
 * An ObjectEncoder that never writes anything: encode always throws an EncodingException naming
 * the value's canonical class, so reaching it stops the whole encoding.
 */
package encoding.config;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Used for objects that have neither a class encoder nor a value encoder: always fails. */
public final class FallbackEncoder implements ObjectEncoder {

  @Override
  public void encode(Object value, ObjectEncoderContext context) {
    // A null value makes getClass throw NullPointerException instead.
    throw new EncodingException(
        "Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
