/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator and keeps it
 * in step with a pager. bindIndicator installs this adapter in a new navigator and forwards the
 * pager's scroll, selection and state events to the indicator. Tapping a title moves the pager to
 * that page. A selected title turns green and bold, and a deselected one turns dark grey and
 * regular.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.wellarix.module.saas.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabPagerAdapter extends CommonNavigatorAdapter {
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private List<String> titles;
    /**
     * Colors only the indicator line; onSelected parses the same literal separately, so changing
     * this field does not recolor the titles.
     */
    private int selectedColor;

    public TabPagerAdapter(List<String> titles, ViewPager2 viewPager2) {
        this.titles = titles;
        this.viewPager2 = viewPager2;
        selectedColor = Color.parseColor("#19AF7D");
    }

    public void bindIndicator(Context context, MagicIndicator magicIndicator) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(this);
        magicIndicator.setNavigator(navigator);
        // Each call registers a new callback and removes none, so calling bindIndicator twice
        // forwards every event twice.
        if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Forwarding all three pager events is what moves the indicator line and
                    // switches the title colors as pages change.
                    magicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    magicIndicator.onPageSelected(position);
                }
            });
        }
        if (viewPager != null) {
            // The ViewPager listener forwards the same three events as the ViewPager2 branch.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }

    @Override
    public int getCount() {
        // titles must be non-null; each entry becomes one tab.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives the line the fixed width set below instead of the title's width.
        // dip2px converts dp to pixels, so at density 3 the line is 6 px tall and 120 px wide,
        // with a 3 px radius, half its height, giving fully rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 40));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // Different interpolators for the start and end of the line make it stretch and shrink
        // while a swipe is in progress.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        // A single color is passed, so every position uses the same line color.
        indicator.setColors(selectedColor);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Inflating with a null parent ignores the layout file's root layout params until
        // setContentView attaches the view.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_tab_login, null);
        final TextView titleText = customLayout.findViewById(R.id.title_text);
        titleText.setText(titles.get(index));
        // Sizing in sp lets the title follow the user's font-scale setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setContentView(customLayout);

        // Colors change only in onSelected and onDeselected. onEnter and onLeave are empty, so
        // colors switch at once rather than blending during a swipe.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(Color.parseColor("#19AF7D"));
                // Changing the Paint does not redraw the view by itself, so postInvalidate is
                // needed to show the bold change.
                titleText.getPaint().setFakeBoldText(true);
                titleText.postInvalidate();
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(Color.parseColor("#333333"));
                titleText.getPaint().setFakeBoldText(false);
                titleText.postInvalidate();
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        // The click uses the index captured when this title was built, so each tab always jumps to
        // its own page in whichever pager is set.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(index);
                }

            }
        });
        return titleView;
    }
}
