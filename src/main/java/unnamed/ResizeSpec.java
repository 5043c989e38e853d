/*
 * Immutable width and height with a fixed flag, set true by ofFixed and false by ofRelative; the
 * private constructor leaves those two factories as the only way to build one.
 */
package unnamed;

public class ResizeSpec {
    public final int width;
    public final int height;
    public final boolean fixed;

    private ResizeSpec(int width, int height, boolean fixed) {
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    public static ResizeSpec ofFixed(int w, int h) {
        return new ResizeSpec(w, h, true);
    }

    public static ResizeSpec ofRelative(int w, int h) {
        return new ResizeSpec(w, h, false);
    }
}
