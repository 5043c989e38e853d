// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, not served by any registry here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it when it is selected, left or entered. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
