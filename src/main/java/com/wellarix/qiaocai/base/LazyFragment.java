package com.wellarix.qiaocai.base;

import com.milania.libs.base.BaseFragment;

/**
 * Base of the login pages (ViewPager2 tabs): only a page that is shown gets resumed, so the
 * first-visible work goes in BaseFragment's onFirstVisible.
 */
public abstract class LazyFragment extends BaseFragment {
}
