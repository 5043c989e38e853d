/*
 * Dagger map key annotation: a method marked with it contributes a map entry keyed by its String
 * value, and the annotation is kept at runtime.
 */
package unnamed;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StringMethodKey {
    String value();
}
