/*
 * Lets a type give the int written for it in protobuf output.
 */
package encoding.protobuf;

/** A value (usually an enum) written to protobuf as its int number instead of its ordinal. */
public interface IntEncodable {
    int getNumber();
}
