/*
 * Source-only annotation holding four int status codes, from -1 to 2, as implicitly static
 * constants.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusConstants {
    int STATUS_UNKNOWN = -1;
    int STATUS_ZERO = 0;
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
}
