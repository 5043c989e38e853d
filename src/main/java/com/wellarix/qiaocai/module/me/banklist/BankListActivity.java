/*
 * Shows the user's bank cards in a pull-to-refresh list. bindPresenter creates the presenter, and
 * initWidget inflates the layout, binds the views and requests the first load. The presenter
 * answers through showBankList or showError. Both end in updateEmptyState, which stops the refresh
 * indicator and shows or hides the empty placeholder based on bankList's size. A tap on the
 * placeholder and a pull-down each request the list again.
 */
package com.wellarix.qiaocai.module.me.banklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankListAdapter;
import unnamed.BankListContract;
import unnamed.BankListPresenter;
import unnamed.ToastUtils2;

/***
 * 我的银行卡列表
 */
public class BankListActivity extends AppActivity implements BankListContract.View {
    @BindView(R2.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;

    @BindView(R2.id.empty_Layout)
    public FrameLayout emptyLayout;
    private BankListContract.Presenter presenter;
    private BankListAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same list object.
     */
    private List<BankListBean> bankList = new ArrayList<>();

    @Override
    public void bindPresenter() {
        // Creates the presenter only once, so repeated calls keep the same instance.
        if (presenter == null) {
            presenter = new BankListPresenter(this);
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("我的银行卡");
        initView();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void unbindPresenter() {
        if (null != presenter) {
            presenter.unbindView();
        }
    }

    private void onEmptyViewClick(View view) {
        if (presenter != null) {
            // Reload from the empty placeholder uses argument 1, the same as the first load in
            // initView.
            presenter.loadBankList(1);
        }
    }

    /***
     * 下拉过程调用
     */
    private void onPullRefresh() {
        if (presenter != null) {
            // Pull-down reload passes 0, unlike the initial and empty-view loads, which pass 1.
            presenter.loadBankList(0);
        }
    }

    private void initView() {
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setSwipeRefreshEnable(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // If bindPresenter has not run before initWidget, presenter is still null here and no
        // initial load is requested.
        if (presenter != null) {
            presenter.loadBankList(1);
        }
        mRecyclerView.setPullDownRefreshListener(() -> onPullRefresh());
    }


    @Override
    public void showError(String error) {
        ToastUtils2.getInstance().showToast(error);
        updateEmptyState();
    }

    @Override
    public void showBankList(List<BankListBean> data) {
        // A null result leaves the previous cards on screen but still stops the refresh indicator
        // and rechecks the empty state.
        if (data != null) {
            bankList.clear();
            bankList.addAll(data);
            refreshAdapter();
        }
        updateEmptyState();
    }

    private void refreshAdapter() {
        // Builds the adapter on the first successful result only; later results just notify it of
        // the already-mutated bankList.
        if (null == adapter) {
            adapter = new BankListAdapter(this, R.layout.item_banklist_layout, bankList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyState() {
        mRecyclerView.stopRefresh();
        // The placeholder depends on bankList.size(), so after an error it appears only if no
        // cards were loaded earlier.
        addEmptyView(bankList.size(), emptyLayout, view -> onEmptyViewClick(view), 0, "暂无数据");
    }
}
