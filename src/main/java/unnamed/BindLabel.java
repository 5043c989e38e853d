/*
 * Annotation holding one required string value; without @Retention it keeps class-file retention.
 */
package unnamed;

public @interface BindLabel {

    String value();

}
