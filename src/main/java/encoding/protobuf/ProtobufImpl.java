/*
 * A plain object that implements the Protobuf annotation interface, so a tag can be carried
 * without annotating source.
 */
package encoding.protobuf;

import java.lang.annotation.Annotation;

/** A {@link Protobuf} made in code, kept in a field descriptor's properties. */
public final class ProtobufImpl implements Protobuf {
    public final int tag;

    public ProtobufImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports Protobuf, so code that asks for the annotation type sees the real annotation.
        return Protobuf.class;
    }
}
