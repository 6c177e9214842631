// Stand-in for the encoders library's object encoder: writes the fields of one object into a context.
package encoders;

import java.io.IOException;

public interface ClassEncoder {
    void writeTo(Object value, ObjectEncoderContext context) throws IOException;
}
