/*
 * Lets a type supply the int that stands for it when encoded.
 */
package encoding.config;

/** An enum written to JSON as its number instead of its constant name. */
public interface NumberedEnum {
  int getNumber();
}
