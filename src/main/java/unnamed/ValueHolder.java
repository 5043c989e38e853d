/*
 * Declares a get and set pair for one untyped Object value.
 */
package unnamed;

public interface ValueHolder {
  Object getValue();

  void setValue(Object value);
}
