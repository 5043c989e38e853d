/*
 * Disables Java language access checks on whatever reflected member it is given.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends AccessibleObjectHelper {

    @Override
    public void makeAccessible(AccessibleObject element) {
        element.setAccessible(true);
    }

}
