// Stand-in for the encoders library's ObjectEncoderContext: named fields written into the object being encoded.
package com.google.firebase.encoders;

import java.io.IOException;

public interface ObjectEncoderContext {
    com.google.firebase.encoders.ObjectEncoderContext writeBooleanField(FieldDescriptor field, boolean value) throws IOException;

    com.google.firebase.encoders.ObjectEncoderContext writeIntField(FieldDescriptor field, int value) throws IOException;

    com.google.firebase.encoders.ObjectEncoderContext writeLongField(FieldDescriptor field, long value) throws IOException;

    com.google.firebase.encoders.ObjectEncoderContext writeDoubleField(FieldDescriptor field, double value) throws IOException;

    com.google.firebase.encoders.ObjectEncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException;
}
