/*
 * A type-level marker kept in class files but not visible at runtime, whose glideName element
 * defaults to GlideApp.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface GlideModule {
    public String glideName() default "GlideApp";
}
