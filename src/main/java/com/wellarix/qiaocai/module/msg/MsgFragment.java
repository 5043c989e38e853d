package com.wellarix.qiaocai.module.msg;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.setting.permissionsetting.PermissionSettingActivity;
import com.wellarix.qiaocai.module.me.setting.pushsetting.PushSettingActivity;
import com.wellarix.qiaocai.module.msg.announcement.AnnouncementActivity;
import com.wellarix.qiaocai.module.msg.mvp.MsgBean;
import com.wellarix.qiaocai.module.msg.mvp.MsgListBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BadgeHelper;
import unnamed.DialogUtils;
import unnamed.MsgContract;
import unnamed.MsgPresenterImpl;
import unnamed.ToastUtils2;
import unnamed.MsgAdapter;
import unnamed.BaseFragment;

public class MsgFragment extends BaseFragment implements MsgContract.View2 {

    @BindView(R.id.msgCount)
    public TextView msgCount;
    @BindView(R.id.ll_Clear)
    public LinearLayout llClear;
    @BindView(R.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    @BindView(R.id.topLayout)
    public RelativeLayout topLayout;
    @BindView(R.id.empty_Layout)
    public FrameLayout emptyLayout;
    @BindView(R.id.toSetting)
    public ImageView toSetting;
    private MsgAdapter msgAdapter;

    private List<MsgBean> msgBeans = new ArrayList<>();
    private List<MsgListBean> listItems = new ArrayList<>();
    private boolean showNotifyTip = true;

    private MsgContract.Presenter presenter;

    @Override
    public void onReloadData() {
        super.onReloadData();
        loadData();
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new MsgPresenterImpl();
        }
        presenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {

        if (presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void updateMsgCount(int msgCount) {
        if (msgCount > 0) {
            this.msgCount.setVisibility(View.VISIBLE);
            llClear.setVisibility(View.VISIBLE);
            this.msgCount.setText("(" + msgCount + ")");
        } else {
            llClear.setVisibility(View.GONE);
            this.msgCount.setVisibility(View.GONE);
        }

        if (getActivity() != null && getActivity() instanceof AppMainActivity) {
            ((AppMainActivity) getActivity()).setMsgCount(msgCount);
            BadgeHelper.setBadgeCount(AppConfig.getApplication(), msgCount);
        }
    }

    @Override
    public void clearMsgCount() {
        llClear.setVisibility(View.GONE);
        this.msgCount.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof AppMainActivity) {
            ((AppMainActivity) getActivity()).setMsgCount(0);
            BadgeHelper.updateBadgeCount(AppConfig.getApplication(), 0);
        }
        if (presenter != null) {
            presenter.loadMessages();
        }
    }

    @Override
    public void onMsgsLoaded(List<MsgBean> msgBeans) {

        hideLoading();
        if (msgBeans != null) {
            listItems.clear();
            this.msgBeans.clear();
            this.msgBeans.addAll(msgBeans);
            // view type 1 is the notification permission tip, 2 is a message item
            if (!isNotificationEnabled(requireActivity()) && showNotifyTip) {
                listItems.add(new MsgListBean(1));
            }
            for (int i = 0; i < this.msgBeans.size(); i++) {
                listItems.add(new MsgListBean(2, this.msgBeans.get(i)));
            }
            setupAdapter();
        }

        showEmptyState(R.mipmap.ic_no_data, getResources().getString(R.string.text_no_data));

    }

    @Override
    public void onMsgsCleared(String title, String msg) {
        hideLoading();
        ToastUtils2.getInstance().showToast(msg);
        if (listItems.size() > 0) {
            for (int i = 0; i < this.listItems.size(); i++) {
                if (listItems.get(i).getViewType() == 2) {
                    listItems.remove(i);
                    i--;
                }
            }
        }
        setupAdapter();
        showEmptyState(R.mipmap.ic_no_data, getResources().getString(R.string.text_no_data));
    }


    private void showEmptyState(int iconDefaultId, String value) {
        mRecyclerView.finishRefresh();

        if (listItems.size() == 1 && listItems.get(0).getViewType() == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            addEmptyView(0, emptyLayout, this::onEmptyClickRetry,
                    iconDefaultId, value);
        } else {

            addEmptyView(listItems.size(), emptyLayout, this::onListEmptyClickRetry,
                    iconDefaultId, value);

            if (listItems.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }


    private void loadData() {
        if (presenter != null) {
            presenter.loadMessages();
            presenter.loadData();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setSwipeRefreshEnable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            topLayout.setPadding(topLayout.getPaddingLeft(),
                    AppConfig.getStatusBarHeight(),
                    topLayout.getPaddingRight(),
                    topLayout.getPaddingBottom() + ConvertUtils.dp2px(8));
        }
        mRecyclerView.getRecyclerView().setOverScrollMode(0x2);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setPullDownRefreshListener(this::onPullDownRefresh);
        setupAdapter();
    }


    private void setupAdapter() {
        if (msgAdapter == null) {
            this.msgAdapter = new MsgAdapter(listItems, getContext());
            mRecyclerView.setAdapter(msgAdapter);
            msgAdapter.setOnItemClickListener(new MsgAdapter.OnMsgItemClickListener() {
                @Override
                public void onOpenPermissionClick() {
                    PermissionSettingActivity.openNotificationSettings(getActivity());
                }

                @Override
                public void onCloseTipClick() {
                    showNotifyTip = false;
                    if (listItems.size() > 0) {
                        for (int i = 0; i < listItems.size(); i++) {
                            if (listItems.get(i).getViewType() == 1)
                                listItems.remove(i);
                        }
                    }
                    setupAdapter();
                }

                @Override
                public void onMsgClick(MsgBean item) {
                    AnnouncementActivity.launch((AppCompatActivity) getActivity(), item.getName(), item.getId(), item.getUnreadCount());
                }
            });
        } else {
            msgAdapter.notifyDataSetChanged();
        }

    }

    private boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }


    @OnClick({R.id.ll_Clear, R.id.toSetting})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_Clear) {
            if (isNotFastClick()) {
                if (presenter != null) {
                    DialogUtils.showConfirmDialog((AppCompatActivity) getActivity(), "确定要将所有消息标为已读吗?", "取消", "确定", new DialogUtils.DialogCallback() {
                        @Override
                        public void onRightClick() {
                            presenter.submit();
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                }
            }
        } else if (id == R.id.toSetting) {
            if (isNotFastClick()) {
                PushSettingActivity.start(getActivity());
            }
        }
    }

    private void onEmptyClickRetry(View view) {

        showLoading();
        loadData();
    }

    private void onListEmptyClickRetry(View view) {
        showLoading();
        loadData();
    }

    private void onPullDownRefresh() {
        if (presenter != null) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView =
                inflater.inflate(R.layout.fragment_msg, container, false);
        ButterKnife.bind(this, contentView);
        initRecyclerView();

        // 注册事件监听
        EventBus.getDefault().register(this);
        showLoading();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // 取消事件监听
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        final String key = event.getEventKey();
        if ("umeng_message_push".equals(key)) {
            if (presenter != null) {
                presenter.loadMessages();
                presenter.loadData();
            }
        }
    }

}
