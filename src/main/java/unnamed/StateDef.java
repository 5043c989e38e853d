/*
 * Source-retained annotation holding the two state values: active is 1, inactive is 0.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateDef {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 0;
}
