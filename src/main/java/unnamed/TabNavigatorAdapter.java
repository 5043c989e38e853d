/*
 * Supplies the tab strip of a MagicIndicator CommonNavigator: one title tab per string in titles,
 * plus a short underline indicator. Tapping a tab moves the current ViewPager to that position,
 * and the selected and deselected callbacks restyle the tab text. updateData swaps both the titles
 * and the pager and then asks the navigator to rebuild.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.wellarix.module.saas.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Tab labels, one per page; getCount and getTitleView read them by position.
     */
    private List<String> titles;
    private ViewPager viewPager;

    /**
     * The context argument is not stored; views are built from the context passed to each factory
     * method.
     */
    public TabNavigatorAdapter(Context context, List<String> titles, ViewPager pager) {
        this.titles = titles;
        this.viewPager = pager;
    }

    /**
     * Replaces titles and pager together, then notifies so tabs are recreated from the new list.
     */
    public void updateData(List<String> titles, ViewPager pager) {
        this.titles = titles;
        this.viewPager = pager;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY keeps the line at the fixed 20dp width below rather than the tab or text
        // width; it speeds up leaving one tab and slows down arriving at the next.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        // load custom layout
        View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_form, null);
        final TextView title = (TextView) customLayout.findViewById(R.id.title_text);
        title.setText(titles.get(i));
        pagerTitleView.setContentView(customLayout);
        // Selected tab: 16sp, black, fake bold; deselected: 14sp, gray, regular; postInvalidate
        // redraws after the paint change.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                title.setTextSize(16);
                title.setTextColor(ContextCompat.getColor(context, R.color.black));
                title.getPaint().setFakeBoldText(true);
                title.postInvalidate();
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                title.setTextSize(14);
                title.setTextColor(ContextCompat.getColor(context, R.color.gray66));
                title.getPaint().setFakeBoldText(false);
                title.postInvalidate();
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        // The pager is read at click time, so a pager set later through updateData is the one that
        // switches to position i.
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewPager(TabNavigatorAdapter.this) != null) {
                    getViewPager(TabNavigatorAdapter.this).setCurrentItem(i);
                }
            }
        });
        return pagerTitleView;
    }

    /**
     * Static accessor used by the click listener to reach the adapter's current pager.
     */
    public static ViewPager getViewPager(TabNavigatorAdapter adapter) {
        return adapter.viewPager;
    }

}
