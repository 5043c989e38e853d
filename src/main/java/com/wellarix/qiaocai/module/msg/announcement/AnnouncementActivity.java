/*
 * Shows one message category as a paged list. Eight blank placeholder rows are shown through
 * AnnouncementAdapter until the first page arrives, then the list switches to MsgListAdapter over
 * notes. MsgDocumentPresenter loads the pages and the time of the first unread message.
 * ResourcePresenter downloads H5 packs, which showDownloadResult saves and registers before
 * opening the page. Paging state in pageNo and queryParams is shared by the first load, load-more,
 * retry and the error rollback.
 */
package com.wellarix.qiaocai.module.msg.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgQueryParamsBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.QueryFirstMsgParams;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import unnamed.FileDownloadContract;
import unnamed.InvoiceUtils;
import unnamed.MessageListContract;
import unnamed.MsgDocumentPresenter;
import unnamed.MsgListAdapter;
import unnamed.ResourcePresenter;
import unnamed.ToastUtils2;
import unnamed.AnnouncementAdapter;

public class AnnouncementActivity extends AppActivity implements MessageListContract.MessageView, FileDownloadContract.View2 {

    @BindView(R.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    private AnnouncementAdapter adapter;
    private MessageListContract.MessagePresenterContract presenter;
    private FileDownloadContract.Presenter pagePresenter;

    @BindView(R.id.empty_Layout)
    public FrameLayout emptyLayout;
    private List<String> items = new ArrayList<>();
    /**
     * Read from the intent in initWidget before initView runs, and copied into every query.
     */
    private String categoryId;
    /**
     * Built once from categoryId and reused for the first-unread lookup.
     */
    private QueryFirstMsgParams firstMsgParams;
    /**
     * One object is reused and updated for every page request rather than rebuilt.
     */
    private MsgQueryParamsBean queryParams;
    /**
     * Page the next result belongs to; showMessageList clears notes only when this is 1.
     */
    private int pageNo = 1;
    // 消息卡片列表；items 只是加载前的占位行
    private List<MsgListBean> notes = new ArrayList<>();
    private MsgListAdapter listAdapter;
    /**
     * Receive time of the first unread message, given to MsgListAdapter only when it is created.
     */
    private String latestReceiveTime;

    private void showEmptyState() {
        mRecyclerView.finishRefresh();
        // The empty view is decided by notes.size(), so placeholder rows in items never count as
        // data.
        addEmptyView(notes.size(), emptyLayout, this::onEmptyClickRetry,
                0, "暂无数据");
    }

    private void refreshAdapter() {

        if (adapter == null) {
            this.adapter = new AnnouncementAdapter(this, R.layout.item_msg_announcement,
                    items);
            // Once refreshNoteList installs listAdapter, this adapter is no longer on the list.
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    private void refreshNoteList() {
        if (listAdapter == null) {
            listAdapter = new MsgListAdapter(this, R.layout.item_msg_list_layout, notes, latestReceiveTime);
            listAdapter.setOnItemClickListener(this::openNote);
            // The first call swaps the placeholder adapter out; later calls only notify.
            mRecyclerView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开消息页面：本地已有同版本的 H5 包时直接打开，否则先下载包（showDownloadResult 中打开）
     */
    private void openNote(int position) {
        MsgListBean.AppJumpInfo jump = notes.get(position).getAppJumpInfo();
        // Ignores rapid repeat taps and messages that have no page to open.
        if (!isNotFastClick() || jump == null || TextUtils.isEmpty(jump.getPageUrl())) {
            return;
        }
        // The local pack is used only if the pack list is not empty, the pack's folder exists, and
        // the stored version matches this message's version.
        if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(jump.getPackageCode())
                && InvoiceUtils.hasLocalWebPack(jump.getPackageCode(), jump.getPackVersion())) {
            WebH5Activity.startForMessage(this, jump.getPageUrl(), true);
        } else if (!TextUtils.isEmpty(jump.getPackUrl()) && !TextUtils.isEmpty(jump.getPackageCode())) {
            pagePresenter.submitRequest(jump.getPackUrl(), jump.getPackageCode(), jump.getPackVersion(), jump.getPageUrl(), "");
        } else {
            WebH5Activity.startForMessage(this, jump.getPageUrl(), true);
        }
    }

    /**
     * 消息分类页（MsgFragment 点一个分类）：标题为分类名
     */
    public static void launch(AppCompatActivity activity, String name, String categoryId, int unreadCount) {
        Intent intent = new Intent(activity, AnnouncementActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        intent.putExtra("unreadCount", unreadCount);
        activity.startActivity(intent);
    }

    /**
     * Passes no name or unreadCount, so the title falls back to the default and the first-unread
     * lookup still runs.
     */
    public static void start(AppCompatActivity activity, String categoryId) {
        Intent intent = new Intent(activity, AnnouncementActivity.class);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }

    private void onEmptyClickRetry(View view) {
        if (presenter != null) {
            if (queryParams == null) {
                queryParams = new MsgQueryParamsBean();
            }
            // Back to page 1 so showMessageList replaces notes instead of appending to them.
            pageNo = 1;
            queryParams.setCategoryId(categoryId);
            queryParams.setPageNo(pageNo);
            queryParams.setPageSize(20);
            presenter.loadMessageList(queryParams, 1);
        }
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        setTitleText(TextUtils.isEmpty(name) ? "通知公告" : name);
        mRecyclerView.getRecyclerView().setOverScrollMode(0x2);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshEnable(false);
        mRecyclerView.setPullUpLoadMoreListener(new PullRecyclerView.PullUpLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    // pageNo is moved forward before the request; showLogoutError moves it back if
                    // the load fails.
                    pageNo++;
                    queryParams.setPageNo(pageNo);
                    presenter.loadMessageList(queryParams, pageNo);
                }
            }
        });

        // Eight empty strings give AnnouncementAdapter eight placeholder rows while the first page
        // loads.
        items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");
        refreshAdapter();
        // Nothing is requested unless bindPresenter has already set presenter.
        if (presenter != null) {
            if (queryParams == null) {
                queryParams = new MsgQueryParamsBean();
            }
            if (firstMsgParams == null) {
                firstMsgParams = new QueryFirstMsgParams(categoryId);
            }
            queryParams.setCategoryId(categoryId);
            queryParams.setPageNo(pageNo);
            queryParams.setPageSize(20);

            presenter.loadMessageList(queryParams, 1);
            // 没有未读消息时不必查第一条未读（用来标"新"）
            if (getIntent().getIntExtra("unreadCount", -1) != 0) {
                presenter.loadFirstUnreadMessage(firstMsgParams);
            }
        }
    }

    @Override
    public void showMessageList(List<MsgListBean> msgListBeans, int total) {
        mRecyclerView.finishLoadMore();
        mRecyclerView.finishRefresh();
        // Drops the placeholder rows once a real response arrives.
        items.clear();
        if (pageNo == 1) {
            notes.clear();
        }
        if (msgListBeans != null) {
            notes.addAll(msgListBeans);
            // A short page means the end has been reached: 20 rows keep load-more on, while 7 rows
            // turn it off.
            if (msgListBeans.size() < 20) {
                mRecyclerView.setHasMore(false);
            } else {
                mRecyclerView.setHasMore(true);
            }
        } else {
            mRecyclerView.setHasMore(false);
        }
        refreshNoteList();
        showEmptyState();
    }

    @Override
    public void showError(String message) {
        // H5 包下载失败
        hideLoading();
        ToastUtils2.getInstance().showToast("资源加载失败");
    }

    @Override
    public void showOperationError(String message) {

    }

    @Override
    public void showUnreadMessage(String message) {
        // 第一条未读的时间：该条消息标"新"；适配器只在创建时取这个时间，所以重建
        latestReceiveTime = message;
        if (listAdapter != null) {
            listAdapter = null;
            refreshNoteList();
        }

    }

    @Override
    public void onLogoutSucceeded() {
    }

    @Override
    public void showLogoutError(String error) {
        ToastUtils2.getInstance().showToast(error);
        mRecyclerView.finishLoadMore();
        // Undoes the increment from onLoadMore so the failed page is asked for again; for example,
        // a failed page 3 leaves pageNo at 2, and the next load-more requests 3. Page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        items.clear();
        refreshNoteList();
        showEmptyState();
    }

    @Override
    public void showDownloadResult(ResponseBody responseBody, String packUrl, String packageCode, String packVersion, String pageUrl, String fileName) {
        // 保存 H5 包并记入本地包列表，再打开消息页面
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) throws Throwable {
                // Writes the pack to packageCode + ".zip" off the main thread; the list update
                // below runs only if this succeeds.
                InvoiceUtils.saveStreamToSdCard(packageCode + ".zip", responseBody.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void aVoid) {
                hideLoading();
                List<PackApiBean> localPacks = InvoiceUtils.getLocalWebPacks();
                PackApiBean known = null;
                // If several entries share the code, the last one is the one updated.
                for (PackApiBean pack : localPacks) {
                    if (packageCode.equals(pack.getCode())) {
                        known = pack;
                    }
                }
                if (known != null) {
                    known.setPackVersion(packVersion);
                } else {
                    PackApiBean bean = new PackApiBean();
                    bean.setSubSystem("");
                    bean.setPackVersion(packVersion);
                    bean.setCode(packageCode);
                    bean.setPackUrl(packUrl);
                    localPacks.add(bean);
                }
                // The whole list is saved again as JSON, so a version change or new entry lasts,
                // and openNote's version check passes next time.
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPacks));
                WebH5Activity.startForMessage(AnnouncementActivity.this, pageUrl, true);
            }

            @Override
            public void onResultError(String msg) {
                hideLoading();
                ToastUtils2.getInstance().showToast("资源加载失败");
            }
        }.execute();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        setContentLayout(R.layout.activity_announcement);

        categoryId = getIntent().getStringExtra("categoryId");
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void bindPresenter() {
        // Presenters are created only once and rebound on each call; unbindPresenter detaches both
        // views.
        if (presenter == null) {
            presenter = new MsgDocumentPresenter();
        }
        presenter.bindView(this);

        if (pagePresenter == null) {
            pagePresenter = new ResourcePresenter();
        }
        pagePresenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }

        if (pagePresenter != null) {
            pagePresenter.unbindView();
        }
    }
}
