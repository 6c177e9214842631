// Stand-in for the encoders library's ObjectEncoderContext: named fields written into the object being encoded.
package encoders;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext writeBooleanField(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext writeIntField(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext writeLongField(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext writeDoubleField(FieldDescriptor field, double value) throws IOException;

    ObjectEncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException;
}
