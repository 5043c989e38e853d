/*
 * Holds two mutable static boolean switches, both off by default.
 */
package unnamed;

public class FeatureFlags {
    public static boolean firstFlag = false;

    public static boolean secondFlag = false;
}
