// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator, not served by any registry here).
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hands its pager events to. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
