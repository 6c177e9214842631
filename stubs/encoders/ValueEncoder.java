// Stand-in for the encoders library's value encoder: writes one object as a bare value into a ValueSink.
package encoders;

import java.io.IOException;

public interface ValueEncoder {
    void writeTo(Object value, Object context) throws IOException;
}
