// Stand-in for the encoders library's value encoder context: a single bare value written in place.
package encoders;

import java.io.IOException;

public interface ValueSink {
    ValueSink writeString(String value) throws IOException;

    ValueSink writeBoolean(boolean value) throws IOException;
}
