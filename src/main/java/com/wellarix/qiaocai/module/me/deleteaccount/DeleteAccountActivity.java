/*
 * Account-cancellation screen that switches between an apply view and a finished view.
 * bindPresenter creates and binds the presenter, and initWidget then asks it for the current
 * status. The answer arrives in showApplyStatus, which sets hasApplied and redraws. The single
 * tvDelete button either submits an application or, once hasApplied is true, closes the screen and
 * broadcasts "delete_account". While a submission is pending, the button is disabled and the
 * overlay blocks input until showApplySuccess or showError restores them.
 */
package com.wellarix.qiaocai.module.me.deleteaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import org.greenrobot.eventbus.EventBus;

import unnamed.DeleteAccountContract;
import unnamed.DeleteAccountPresenter;
import unnamed.ToastUtils2;

/***
 * 注销账号
 */
public class DeleteAccountActivity extends AppActivity implements DeleteAccountContract.View {

    private DeleteAccountContract.Presenter presenter;
    /*** 是否已经申请注销*/
    private boolean hasApplied;
    @BindView(R2.id.lineDelete)
    public LinearLayout lineDelete;
    @BindView(R2.id.lineFinish)
    public LinearLayout lineFinish;
    @BindView(R2.id.tvMobile)
    public TextView tvMobile;
    @BindView(R2.id.tvDelete)
    public TextView tvDelete;
    @BindView(R2.id.viewZheZhao)
    public View viewZheZhao;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DeleteAccountActivity.class);
        activity.startActivity(intent);
    }


    /**
     * In the applied branch tvMobile is not written, and lineDelete is hidden.
     */
    private void initView() {
        if (hasApplied) {
            lineDelete.setVisibility(View.GONE);
            lineFinish.setVisibility(View.VISIBLE);
            tvDelete.setText("返回首页");
        } else {
            String mobile = AppConfig.getUserInfo().getMobile();
            // Masks the middle of the number, e.g. "13812345678" becomes "138****5678". Fewer than
            // four characters or a null mobile throws here.
            tvMobile.setText("将 " + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) + " 所绑定的账号注销");
            lineDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showApplySuccess() {
        hasApplied = true;
        ToastUtils2.getInstance().showToast("已向企业管理员发送注销申请");
        tvDelete.setEnabled(true);
        viewZheZhao.setVisibility(View.GONE);
        lineDelete.setVisibility(View.GONE);
        lineFinish.setVisibility(View.VISIBLE);
        tvDelete.setText("返回首页");
    }

    @Override
    public void showError(String error) {
        ToastUtils2.getInstance().showToast(error);
        tvDelete.setEnabled(true);
        viewZheZhao.setVisibility(View.GONE);
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            // The presenter is reused across calls, and bindView attaches this screen each time.
            presenter = new DeleteAccountPresenter();
        }
        presenter.bindView(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        setContentLayout(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("注销账号");
        // Dereferences presenter without a null check, so bindPresenter must have run before
        // initWidget.
        presenter.loadStatus();
    }

    @Override
    public void showApplyStatus(boolean apply) {
        hasApplied = apply;
        initView();
    }

    @OnClick({R2.id.tvDelete})
    public void onDeleteAccountClick() {
        if (hasApplied) {
            finish();
            // finish() only schedules closing, so this event is still posted.
            EventBus.getDefault().post(new BaseEvent("delete_account"));
        } else {
            // Disabling the button and showing the overlay blocks repeat submissions until the
            // presenter reports success or an error.
            tvDelete.setEnabled(false);
            viewZheZhao.setVisibility(View.VISIBLE);
            presenter.applyDelete();
        }
    }


    @Override
    public void unbindPresenter() {
        if (null != presenter) {
            presenter.unbindView();
        }
    }
}
