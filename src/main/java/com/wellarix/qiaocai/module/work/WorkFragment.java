/*
 * Shows the work screen: a four-column grid of grouped work entries, led by a recently used
 * section, loaded through a search presenter and opened as web pages. Loads start from reloadData
 * (on resume and pull-to-refresh) or from retryLoad. The presenter answers through onSearchResult
 * or onSearchFail, which rebuild itemList and workList in place and toggle the empty layout.
 * Tapping an entry records it in history, then either opens its page at once when a matching local
 * package exists, or downloads the zip first; showDownloadResult saves the zip off the main
 * thread, updates the stored package list and opens the page. Loads are skipped until
 * bindPresenter has created the presenters.
 */
package com.wellarix.qiaocai.module.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;
import com.wellarix.qiaocai.module.work.mvp.SearchBean;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;
import com.wellarix.qiaocai.module.work.mvp.WorkItemBean;
import com.wellarix.qiaocai.module.work.search.SearchWorkActivity;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import unnamed.WorkSearchPresenter;
import unnamed.InvoiceUtils;
import unnamed.WorkItemAdapter;
import unnamed.BaseFragment;
import unnamed.FileDownloadContract;
import unnamed.ResourcePresenter;
import unnamed.TrackingUtils;
import unnamed.ToastUtils2;
import unnamed.SearchContract;

/**
 * 描述: 工作Fragment
 */

public class WorkFragment extends BaseFragment implements SearchContract.SearchView, FileDownloadContract.View2 {

    @BindView(R.id.tvSearch)
    public TextView tvSearch;

    @BindView(R.id.btnSearch)
    public TextView btnSearch;

    @BindView(R.id.rl_Search)
    public RelativeLayout rlSearch;

    @BindView(R.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;

    @BindView(R.id.empty_Layout)
    public FrameLayout emptyLayout;

    private WorkItemAdapter adapter;
    /**
     * Flat list that the adapter renders: entries built with type 1 hold a group title and entries
     * built with type 2 hold a work entry. It is never reassigned; each result clears and refills
     * it, and setupAdapter then notifies the adapter.
     */
    private List<WorkItemBean> itemList = new ArrayList<>();

    private SearchContract.SearchPresenter workPresenter;
    /**
     * Created on first use and reused for every load; its search content is reset before each
     * request.
     */
    private SearchBean searchBean;

    /**
     * Raw groups from the last search. Only its size is read here, to decide whether the empty
     * layout shows.
     */
    private List<WorkBean> workList = new ArrayList<>();

    private FileDownloadContract.Presenter packPresenter;


    /***
     * 显示缺省背景布局
     */
    private void showEmptyState(int iconId, String errorMessage) {
        // Stops any pull-to-refresh animation, then lets the base class fill the empty view from
        // workList's size. The switch below shows the layout only when no groups came back, so a
        // result whose groups hold no items still hides it.
        mRecyclerView.stopRefresh();
        View.OnClickListener retryListener = this::retryLoad;
        showEmptyView(workList.size(), emptyLayout, retryListener, iconId, errorMessage);
        if (workList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }


    private void addRecentItems() {
        // Adds a header, then one entry per non-null history record in history order; null records
        // are skipped, so the header can end up with nothing below it.
        WorkItemBean recentLayout = new WorkItemBean("最近使用", 1);//添加最近使用layout
        itemList.add(recentLayout);
        for (int i = 0; i < TrackingUtils.loadHistory().size(); i++) {

            if (TrackingUtils.loadHistory().get(i) != null) {
                WorkItemBean recentBean = new WorkItemBean(TrackingUtils.loadHistory().get(i), 2);
                itemList.add(recentBean);
            }
        }
    }


    private void setupAdapter() {
        // The first call creates the adapter over itemList and attaches it; later calls only
        // notify it, because itemList has already been refilled in place.
        if (adapter == null) {
            adapter = new WorkItemAdapter(itemList, getActivity());
            adapter.setOnChildClickListener(this::onItemClick);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void initRecyclerView() {
        // Four columns laid out vertically; swipe-to-refresh goes to onPullRefresh, which reloads
        // through reloadData.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setSwipeRefreshEnable(true);
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.getRecyclerView().setClipToPadding(false);
        mRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mRecyclerView.setPullDownRefreshListener(this::onPullRefresh);

        // Adds a top margin the height of the status bar, so the search bar does not sit beneath
        // it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlSearch);
        // Loading is shown once here. retryLoad shows it again before its request, but reloadData
        // does not.
        showLoading();
    }

    private void retryLoad(View view) {

        // Used as the empty view's retry listener. It sends the same request as reloadData, plus
        // the loading indicator, and does nothing before bindPresenter.
        if (workPresenter != null) {
            if (searchBean == null) {
                searchBean = new SearchBean();
            }
            searchBean.setSearchContent("");
            showLoading();
            workPresenter.searchWork(searchBean);
        }
    }

    private void onItemClick(WorkItemBean itemBean) {
        // Guarded by isNotFastClick. The tapped work item is saved to history as JSON before any
        // page is opened.
        if (isNotFastClick()) {
            TrackingUtils.saveHistory(GsonManage.toJson(itemBean.getWorkItem()));

            // Opens the page directly only when local packs exist, the package directory is
            // present and hasLocalWebPack accepts this code and version. Otherwise, if both a pack
            // URL and a package code are set, the zip is downloaded and showDownloadResult opens
            // the page. If neither holds, the tap only records history.
            if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(itemBean.getWorkItem().getPackageCode()) && InvoiceUtils.hasLocalWebPack(itemBean.getWorkItem().getPackageCode(), itemBean.getWorkItem().getPackVersion()))
                WebH5Activity.startWithUrl(getActivity(), itemBean.getWorkItem().getPageUrl());
            else if (!TextUtils.isEmpty(itemBean.getWorkItem().getPackUrl()) && !TextUtils.isEmpty(itemBean.getWorkItem().getPackageCode()))
                packPresenter.submitRequest(itemBean.getWorkItem().getPackUrl(), itemBean.getWorkItem().getPackageCode(), itemBean.getWorkItem().getPackVersion(), itemBean.getWorkItem().getPageUrl(), "");

        }
    }

    private void onPullRefresh() {
        reloadData();
    }

    @Override
    public void onSearchResult(List<WorkBean> workBeans) {
        // Both lists are rebuilt on every result, so a null or empty response leaves them empty
        // and the empty layout appears.
        itemList.clear();
        workList.clear();
        if (workBeans != null && workBeans.size() > 0) {
            workList.addAll(workBeans);
            // The recently used section comes first, and only when history is non-empty and the
            // response has groups.
            if (TrackingUtils.loadHistory().size() > 0)
                addRecentItems();
            for (int i = 0; i < workBeans.size(); i++) {
                // Example: group A with 2 items and group B with no name and 1 item give header A,
                // A's two items, then B's item with no header of its own.
                if (!TextUtils.isEmpty(workBeans.get(i).getGroupName())) {
                    WorkItemBean recentLayout = new WorkItemBean(workBeans.get(i).getGroupName(), 1);//添加 工作流程布局
                    itemList.add(recentLayout);
                }
                if (workBeans.get(i).getList() != null) {
                    for (int j = 0; j < workBeans.get(i).getList().size(); j++) {
                        WorkItemBean workItemBean = new WorkItemBean(workBeans.get(i).getList().get(j), 2);
                        itemList.add(workItemBean);//工作流程
                    }
                }
            }
        }
        setupAdapter();
        // The no-permission icon and text are passed even on success; showEmptyState hides the
        // layout whenever workList has groups.
        showEmptyState(R.mipmap.ic_no_permission, getResources().getString(R.string.text_empty_permission));
    }

    @Override
    public void onResumeRefresh() {
        // Each resume starts a fresh load without the loading indicator.
        super.onResumeRefresh();
        reloadData();
    }

    public void reloadData() {
        // Does nothing until bindPresenter has created workPresenter.
        if (workPresenter != null) {
            if (searchBean == null) {
                searchBean = new SearchBean();
            }
            searchBean.setSearchContent("");
            workPresenter.searchWork(searchBean);
        }
    }

    @Override
    public void bindPresenter() {
        // Presenters are created once and bound again on each call, so repeated bind and unbind
        // cycles reuse the same instances.
        if (workPresenter == null) {
            workPresenter = new WorkSearchPresenter();
        }
        workPresenter.bindView(this);
        if (packPresenter == null) {
            packPresenter = new ResourcePresenter();
        }
        packPresenter.bindView(this);
    }

    @OnClick({R.id.tvSearch, R.id.btnSearch, R.id.rl_Search})
    public void onClick(View view) {

        // All three search views open the search screen, guarded by isNotFastClick in addition to
        // the binding's debouncing listener.
        int viewId = view.getId();
        if (viewId == R.id.tvSearch || viewId == R.id.btnSearch || viewId == R.id.rl_Search) {
            if (isNotFastClick())
                SearchWorkActivity.start(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    @Override
    public void onSearchFail(String code, String msg) {
        // Old data is cleared before the failure is shown, so no stale entries remain behind the
        // empty layout.
        itemList.clear();
        workList.clear();
        setupAdapter();
        // The code MOBILE-A0003 selects the no-permission icon; any other code gets the no-data
        // icon. Both show the given message.
        if (code.equals("MOBILE-A0003"))
            showEmptyState(R.mipmap.ic_no_permission, msg);
        else
            showEmptyState(R.mipmap.ic_no_data, msg);
    }

    @Override
    public void unbindPresenter() {

        // The null checks let this run even if bindPresenter never did.
        if (workPresenter != null)
            workPresenter.unbindView();

        if (packPresenter != null)
            packPresenter.unbindView();

    }

    @Override
    public void showError(String errorMessage) {
        // The message argument is not used; the user sees a fixed resource-load failure toast.
        hideLoading();
        ToastUtils2.getInstance().showToast("资源加载失败");
    }

    @Override
    public void showDownloadResult(final ResponseBody body, final String packUrl, final String packageCode, final String packVersion, final String pageUrl, String search) {

        // Writes the response body to packageCode.zip on a background thread. On success the
        // stored package list is updated and the page opened; on failure showError is called.
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) throws Throwable {
                InvoiceUtils.saveStreamToSdCard(packageCode + ".zip", body.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void aVoid) {
                hideLoading();
                List<PackApiBean> localList = InvoiceUtils.getLocalWebPacks();
                List<String> codeList = new ArrayList<>();
                // This entry is appended only when the package code is not already stored.
                PackApiBean bean = new PackApiBean();
                bean.setSubSystem("");
                bean.setPackVersion(packVersion);
                bean.setCode(packageCode);
                bean.setPackUrl(packUrl);
                if (localList.size() > 0) {

                    // Example: with stored codes [a, b], downloading b at version 3 sets b's
                    // version to 3 and keeps two entries; downloading c appends the new bean,
                    // giving three.
                    for (int x = 0; x < localList.size(); x++)
                        codeList.add(localList.get(x).getCode());

                    if (codeList.contains(packageCode))
                        localList.get(codeList.indexOf(packageCode)).setPackVersion(packVersion);
                    else
                        localList.add(bean);
                } else
                    localList.add(bean);

                // The whole list is written back as JSON before the downloaded page is opened.
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localList));
                WebH5Activity.startWithUrl(getActivity(), pageUrl);
            }

            @Override
            public void onResultError(String msg) {
                showError(msg);
            }
        }.execute();
    }

}
