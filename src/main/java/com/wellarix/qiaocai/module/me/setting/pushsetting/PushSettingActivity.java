/*
 * Shows the user's push-notification settings as a pull-to-refresh list of switches and sends
 * switch taps to a presenter. initWidget sets up the list and asks for settings with
 * loadSettings(1), and a pull-down asks again with loadSettings(0). Results arrive through
 * showPushSettings, which refills the shared pushSettings list and creates or refreshes the
 * adapter. A switch tap builds a SetPushBean for updatePushSetting, and the row changes only when
 * onSettingUpdated reports a new version.
 */
package com.wellarix.qiaocai.module.me.setting.pushsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.PushSettingBean;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.SetPushBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PushSettingAdapter;
import unnamed.PushSettingContract;
import unnamed.PushSettingPresenter;
import unnamed.ToastUtils2;

/**
 * 推送设置
 */
public class PushSettingActivity extends AppActivity implements PushSettingContract.View2 {

  @BindView(R.id.mRecyclerView)
  public PullRecyclerView mRecyclerView;

  /**
   * Backing list for the adapter. It is refilled in place and never reassigned, so the adapter
   * built in initAdapter keeps the same list object.
   */
  private List<PushSettingBean> pushSettings = new ArrayList<>();

  private PushSettingAdapter adapter;
  private PushSettingContract.Presenter presenter;


  @Override
  public void bindPresenter() {
    // An existing presenter is reused, so binding again attaches the same instance to this view.
    if (presenter == null) {
      presenter = new PushSettingPresenter();
    }
    presenter.bindView(this);
  }

  @Override
  public void initWidget(Bundle savedInstanceState) {
    setContentLayout(R.layout.activity_push_setting);
    ButterKnife.bind(this);
    setTitleText("推送通知设置");
    hindTitleDivider();
    initRecyclerView();
    // No settings are requested if bindPresenter has not created the presenter yet.
    if (presenter != null) {
      presenter.loadSettings(1);
    }
  }


  @Override
  public void unbindPresenter() {
    if (presenter != null) {
      presenter.unbindView();
    }
  }

  /**
   * The first result creates the adapter and routes switch taps to onItemSwitchClicked. Later
   * results only tell the existing adapter that the whole list changed.
   */
  private void initAdapter() {
    if (adapter == null) {
      adapter = new PushSettingAdapter(this, R.layout.item_pushsetting_layout, pushSettings);
      mRecyclerView.setAdapter(adapter);
      adapter.setOnSwitchClickListener(position -> {
        onItemSwitchClicked(position);
      });
    }else {
      adapter.notifyDataSetChanged();
    }

  }

  private void initRecyclerView() {
    mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setPullDownRefreshListener(() -> {
      requestRefresh();
    });
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PushSettingActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Request for the latest switch tap. Each tap replaces it with a new object.
   */
  private SetPushBean pendingPushBean;
  // 点击开关，修改推送状态
  private void onItemSwitchClicked(int position) {

    // The requested flag is the opposite of the row's: 0 becomes 1, and any other value, such as 1
    // or 2, becomes 0. The version is copied only when it is non-null and the notice id only when
    // it is non-empty, so otherwise those fields stay null.
    this.pendingPushBean = new SetPushBean();
    if (pushSettings.get(position).getEnableFlag() == 0) {
      pendingPushBean.setEnableFlag(1);
    }else {
      pendingPushBean.setEnableFlag(0);
    }
    if (pushSettings.get(position).getVersion() != null) {
      pendingPushBean.setVersion(pushSettings.get(position).getVersion());
    }
    pendingPushBean.setId(pushSettings.get(position).getId());
    if (!TextUtils.isEmpty(pushSettings.get(position).getUserPushNoticeId())) {
      pendingPushBean.setUserPushNoticeId(pushSettings.get(position).getUserPushNoticeId());
    }
    if (presenter != null) {
      presenter.updatePushSetting(pendingPushBean, position);
    }
  }



  @Override
  public void showError(String message) {
    ToastUtils2.getInstance().showToast(message);
  }

  /**
   * Flips the row with the same rule as the request (0 to 1, anything else to 0), stores the
   * returned version, and redraws only that row. The row is not changed before this success
   * callback.
   */
  @Override
  public void onSettingUpdated(int position, int version) {
    pushSettings.get(position).setEnableFlag(pushSettings.get(position).getEnableFlag() ==0 ? 1 : 0);
    pushSettings.get(position).setVersion(version);
    adapter.notifyItemChanged(position);
  }



  @Override
  public void showPushSettings(List<PushSettingBean> pushSettings) {
    // Stops the pull-down indicator on every result, including the first load.
    mRecyclerView.finishRefresh();
    if (this.pushSettings != null) {
      // Clear followed by addAll keeps the list object the adapter was given, instead of assigning
      // the incoming list.
      this.pushSettings.clear();
      this.pushSettings.addAll(pushSettings);
      initAdapter();
    }

  }


  private void requestRefresh() {
    if (presenter != null) {
      presenter.loadSettings(0);
    }
  }




}
