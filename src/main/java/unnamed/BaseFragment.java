/*
 * Adds two things to the library fragment: a tracked empty view that replaces any earlier one, and
 * a shown hook. onResume and onHiddenChanged both lead into onShown, which runs four empty hooks
 * in a fixed order. A fragment switched by show and hide therefore refreshes the same way as one
 * resumed from the background.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.milania.libs.utils.EmptyLayoutUtil;
import com.milania.libs.utils.NetWorkUtil;

/**
 * The tab fragments' base: com.milania.libs.base.BaseFragment plus the empty view of BaseActivity
 * and a hook that runs each time the fragment is shown again (every resume while not hidden, and
 * every show after a hide). Subclasses override the hook under the name they use.
 */
public abstract class BaseFragment extends com.milania.libs.base.BaseFragment {

    private View emptyView;

    /**
     * @param statusCode 0 adds the empty view (icon, text), anything else only removes it
     */
    public void showEmptyView(int statusCode, ViewGroup rootView, View.OnClickListener clickListener, int iconRes, String... str) {
        // When an earlier empty view exists, it is removed and rootView is set to GONE; nothing
        // here shows rootView again.
        if (rootView != null && emptyView != null) {
            EmptyLayoutUtil.removeEmptyLayout(rootView, emptyView);
            rootView.setVisibility(View.GONE);
            emptyView = null;
        }
        if (statusCode == 0) {
            emptyView = EmptyLayoutUtil.addEmptyLayout(mContext, rootView, view -> {
                // The retry listener fires only while the network is available; an offline tap
                // shows a toast instead.
                if (NetWorkUtil.isNetWorkAvailable(mContext)) {
                    if (clickListener != null) clickListener.onClick(view);
                } else {
                    ToastUtils.showShort("请检查您的网络设置~");
                }
            }, iconRes, str);
        } else if (!NetWorkUtil.isNetWorkAvailable(mContext)) {
            ToastUtils.showShort("请检查您的网络设置~");
        }
    }

    public void addEmptyView(int statusCode, ViewGroup rootView, View.OnClickListener clickListener, int iconRes, String... str) {
        showEmptyView(statusCode, rootView, clickListener, iconRes, str);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume along with its host, so the hook is skipped here
        // and runs later from onHiddenChanged.
        if (!isHidden()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed keeps a show() during a paused host from running the hook twice, since
        // onResume will run it.
        if (!hidden && isResumed()) {
            onShown();
        }
    }

    private void onShown() {
        onFragmentResume();
        onResumeRefresh();
        onUserVisible();
        onReloadData();
    }

    public void onFragmentResume() {
    }

    public void onResumeRefresh() {
    }

    public void onUserVisible() {
    }

    public void onReloadData() {
    }
}
