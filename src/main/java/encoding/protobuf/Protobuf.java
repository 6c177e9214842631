/*
 * A runtime-retained annotation that carries the tag number under which a field's values are
 * written.
 */
package encoding.protobuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Protobuf settings of a field: the tag its values are written under. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();
}
