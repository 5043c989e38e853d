package com.wellarix.qiaocai.module.msg.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgQueryParamsBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.QueryFirstMsgParams;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import unnamed.FileDownloadContract;
import unnamed.MessageListContract;
import unnamed.MsgDocumentPresenter;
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
    private String categoryId;
    private QueryFirstMsgParams firstMsgParams;
    private MsgQueryParamsBean queryParams;
    private int pageNo = 1;

    private void showEmptyState() {
        mRecyclerView.s();
        addEmptyView(items.size(), emptyLayout, this::onEmptyClickRetry,
                0, "暂无数据");
    }

    private void refreshAdapter() {

        if (adapter == null) {
            this.adapter = new AnnouncementAdapter(this, R.layout.item_msg_announcement,
                    items);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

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
            pageNo = 1;
            queryParams.setCategoryId(categoryId);
            queryParams.setPageNo(pageNo);
            queryParams.setPageSize(20);
            presenter.loadMessageList(queryParams, 1);
        }
    }

    private void initView() {
        setTitleText("通知公告");
        mRecyclerView.getRecyclerView().setOverScrollMode(0x2);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");items.add("");
        refreshAdapter();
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
            presenter.loadFirstUnreadMessage(firstMsgParams);
        }
    }

    @Override
    public void showMessageList(List<MsgListBean> msgListBeans, int total) {
        mRecyclerView.t();
        mRecyclerView.s();
        if (msgListBeans != null) {
            if (pageNo == 1) {
                items.clear();
            }
            if (msgListBeans.size() < 20) {
                mRecyclerView.setHasMore(false);
            } else {
                mRecyclerView.setHasMore(true);
            }

            refreshAdapter();
        }
        showEmptyState();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showError5(String message) {

    }

    @Override
    public void showUnreadMessage(String message) {

    }

    @Override
    public void onLogoutSucceeded() {
    }

    @Override
    public void showLogoutError(String error) {
        ToastUtils2.getInstance().showToast(error);
        refreshAdapter();
        showEmptyState();
    }

    @Override
    public void showDownloadResult(ResponseBody responseBody, String filePath, String fileExtName, String fileId, String fileType, String fileName) {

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
