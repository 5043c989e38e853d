// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, not served by any registry here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Horizontal bounds of one tab title inside the navigator. */
public class PositionData {
    public int mLeft;
    public int mRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
