/*
 * Defines a pair of string accessors: one for a key and one for its value.
 */
package unnamed;

public interface KeyValue {
    String getValue();

    String getKey();
}
