// Stand-in for the encoders library's ValueEncoder: writes one object as a bare value into a ValueEncoderContext.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
