// Stand-in for the encoders library's FieldDescriptor: a field name plus its annotation properties.
package com.google.firebase.encoders;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    /** Annotation type to annotation, e.g. the protobuf tag of the field. */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
