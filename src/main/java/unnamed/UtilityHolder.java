/*
 * A final class with only a private constructor, so it can be neither instantiated from outside
 * nor subclassed.
 */
package unnamed;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
