/*
 * Declares fifteen empty annotation types with no members and no retention setting, so the default
 * class retention applies and reflection cannot see them at runtime.
 */
package unnamed;

public class Annotations {
    public @interface Layout {}

    public @interface Orientation {}

    public @interface Alignment {}

    public @interface Format {}

    public @interface Category {}

    public @interface Anchor {}

    public @interface Position {}

    public @interface Hint {}

    public @interface Gravity {}

    public @interface Elevation {}

    public @interface Mode {}

    public @interface Color {}

    public @interface Direction {}

    public @interface Duration {}

    public @interface Grouping {}
}
