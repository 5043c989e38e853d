/*
 * A FragmentStatePagerAdapter over a given list of BaseFragment pages. For positions inside the
 * list, it shows and hides fragments instead of destroying them, so each page keeps its fragment
 * while off screen. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged
 * makes the pager re-instantiate its pages.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.milania.libs.base.BaseFragment;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private FragmentTransaction mCurTransaction = null;
    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment instantiateItem(@NonNull ViewGroup container, int position) {
        // super.instantiateItem supplies the fragment. The show transaction undoes the hide from
        // destroyItem, and commitAllowingStateLoss avoids an exception when the state has already
        // been saved.
        if (position < fragments.size()) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        } else {
            return (BaseFragment) super.instantiateItem(container, position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // super.destroyItem is not called here, so the fragment is only hidden and is not removed
        // by the superclass.
        if (position < fragments.size()) {
            BaseFragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
