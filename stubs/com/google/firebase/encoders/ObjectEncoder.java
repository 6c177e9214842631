// Stand-in for the encoders library's ObjectEncoder: writes the fields of one object into a context.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, ObjectEncoderContext context) throws IOException;
}
