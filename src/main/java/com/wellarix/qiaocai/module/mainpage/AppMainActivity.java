package com.wellarix.qiaocai.module.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseUserInfo;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.index.IndexFragment;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.me.UserFragment;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;
import com.wellarix.qiaocai.module.msg.MsgFragment;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.WorkFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import unnamed.BadgeHelper;
import unnamed.CompanyAdapter;
import unnamed.CompanySwitchPresenter;
import unnamed.DialogSwitchCompanyBinding;
import unnamed.InvoiceDetailBean;
import unnamed.InvoiceUtils;
import unnamed.SwitchCompanyContract2;
import unnamed.ToastUtils2;

/**
 * 主页：首页、工作台、消息、我的四个标签页，消息标签上显示未读数。
 * The presenter loads the tenant list (company count, switching from the home header) and the
 * unread count. A token_is_invalid event opens TokenFailureActivity once.
 */
public class AppMainActivity extends AppActivity implements SwitchCompanyContract2.SwitchCompanyView {

    public static final int TAB_INDEX = 0, TAB_WORK = 1, TAB_MSG = 2, TAB_USER = 3;
    private static final String TAG_TAB = "main_tab_";

    private SwitchCompanyContract2.SwitchCompanyPresenter presenter;
    private final Fragment[] fragments = new Fragment[4];
    private View[] tabs;
    private TextView tvMsgBadge;
    private int currentTab = TAB_INDEX;
    private int companyCount;
    /** Set by refreshCompanyList, so only that request opens the company dialog. */
    private boolean companyDialogWanted;
    private AppCompatDialog companyDialog;
    private boolean tokenFailureShown;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 清空任务栈后打开主页（登录、设置密码、切换企业之后）
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, AppMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new CompanySwitchPresenter();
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
    public void initWidget(@Nullable Bundle savedInstanceState) {
        hideBaseTitleLayout();
        setContentLayout(R.layout.activity_app_main);
        tabs = new View[]{findViewById(R.id.tabIndex), findViewById(R.id.tabWork),
                findViewById(R.id.tabMsg), findViewById(R.id.tabUser)};
        tvMsgBadge = findViewById(R.id.tvMsgBadge);
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
        }
        EventBus.getDefault().register(this);
        // 协议版本变更后（闪屏页已清除同意），已登录的用户在这里重新确认
        showPolicyDialog();
        showTab(TAB_INDEX);
        // 企业数：首页与"我的"据此显示切换企业入口
        presenter.selectTab(TAB_INDEX);
        queryInvoicePackage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        queryInvoicePackage(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 未读消息数
        presenter.loadCompanies();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (companyDialog != null) {
            companyDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each tab's fragment is created on its first selection and kept; the others are hidden and
     * held at STARTED, so only the shown one is resumed.
     */
    private void showTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = fm.findFragmentByTag(TAG_TAB + i);
            }
            if (i == tab) {
                if (fragments[i] == null) {
                    fragments[i] = createFragment(i);
                    ft.add(R.id.flMainContent, fragments[i], TAG_TAB + i);
                } else {
                    ft.show(fragments[i]);
                }
                ft.setMaxLifecycle(fragments[i], Lifecycle.State.RESUMED);
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
                ft.setMaxLifecycle(fragments[i], Lifecycle.State.STARTED);
            }
            tabs[i].setSelected(i == tab);
        }
        ft.commitNowAllowingStateLoss();
        currentTab = tab;
    }

    private static Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_WORK:
                return new WorkFragment();
            case TAB_MSG:
                return new MsgFragment();
            case TAB_USER:
                return new UserFragment();
            default:
                return new IndexFragment();
        }
    }

    public int getCompanyCount() {
        return companyCount;
    }

    /**
     * 首页点击企业名称：重新获取企业列表，弹出切换企业列表
     */
    public void refreshCompanyList() {
        companyDialogWanted = true;
        presenter.selectTab(currentTab);
    }

    /**
     * 消息标签上的未读数，0 隐藏
     */
    public void setMsgCount(int msgCount) {
        if (msgCount > 0) {
            tvMsgBadge.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));
            tvMsgBadge.setVisibility(View.VISIBLE);
        } else {
            tvMsgBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        setMsgCount(unreadCount);
        BadgeHelper.updateBadgeCount(AppConfig.getApplication(), unreadCount);
    }

    /**
     * The tenant list answered: it sets the company count; after refreshCompanyList it also
     * opens the list when there is more than one company.
     */
    @Override
    public void onSwitchSuccess(CompanyBean target, int position) {
        companyCount = (target == null || target.getAllUsers() == null) ? 0 : target.getAllUsers().size();
        IndexFragment index = (IndexFragment) fragments[TAB_INDEX];
        if (index != null && index.getView() != null) {
            index.setCompanyCount(companyCount);
        }
        if (companyDialogWanted) {
            companyDialogWanted = false;
            if (companyCount > 1) {
                showCompanyDialog(target);
            }
        }
    }

    private void showCompanyDialog(CompanyBean bean) {
        if (companyDialog != null) {
            companyDialog.dismiss();
        }
        DialogSwitchCompanyBinding binding = DialogSwitchCompanyBinding.inflate(getLayoutInflater());
        AppCompatDialog dialog = new AppCompatDialog(this, R.style.custom_style_dialog);
        List<CompanyBean.TenantUser> companies = bean.getAllUsers();
        String tenantId = bean.getCurrentUser() == null ? "" : bean.getCurrentUser().getTenantId();
        if (bean.getCurrentUser() != null) {
            binding.tvCompanyName.setText(bean.getCurrentUser().getTenantShortName());
        }
        CompanyAdapter adapter = new CompanyAdapter(this, R.layout.item_switchcompany_layout, companies, tenantId);
        adapter.setOnItemClickListener(position -> {
            SwitchParamsBean params = new SwitchParamsBean();
            params.setTenantId(companies.get(position).getTenantId());
            presenter.switchCompany(params);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        companyDialog = dialog;
    }

    /**
     * 切换企业成功：更新本地企业信息，通知各页面刷新
     */
    @Override
    public void showCompany(CompanyBean companyBean) {
        if (companyDialog != null) {
            companyDialog.dismiss();
        }
        if (companyBean != null && companyBean.getCurrentUser() != null) {
            BaseUserInfo userInfo = AppConfig.getUserInfo();
            if (userInfo != null && userInfo.getCurrentUser() != null) {
                userInfo.getCurrentUser().setTenantShortName(companyBean.getCurrentUser().getTenantShortName());
                userInfo.getCurrentUser().setTenantId(companyBean.getCurrentUser().getTenantId());
                AppConfig.setUserInfo(userInfo);
            }
            ToastUtils2.getInstance().showToast("已切换企业");
            EventBus.getDefault().post(new BaseEvent("switch_company_success"));
        }
    }

    @Override
    public void showError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils2.getInstance().showToast(error);
        }
    }

    /**
     * 支付宝返回链接（encryptedUid、packageId）：查询发票包
     */
    private void queryInvoicePackage(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && !TextUtils.isEmpty(data.getQueryParameter("encryptedUid"))) {
            InvoicePackageQueryBean bean = new InvoicePackageQueryBean();
            bean.setEncryptedUid(data.getQueryParameter("encryptedUid"));
            bean.setPackageId(data.getQueryParameter("packageId"));
            presenter.queryPackages(bean);
        }
    }

    /**
     * Opens the package's result page when its H5 pack is on the device.
     */
    @Override
    public void showPackageDialog(InvoiceDetailBean invoiceDetailBean, String packageUrl) {
        if (invoiceDetailBean != null && !TextUtils.isEmpty(invoiceDetailBean.getPageUrl())
                && InvoiceUtils.isSdCardDirExists(invoiceDetailBean.getPackageCode())) {
            WebH5Activity.startWithInvoiceJson(this, invoiceDetailBean.getPageUrl(), false, packageUrl);
        } else {
            ToastUtils2.getInstance().showToast("获取结果失败请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        String key = event.getEventKey();
        if ("token_is_invalid".equals(key)) {
            // Several requests can fail together; the dialog opens once.
            if (!tokenFailureShown) {
                tokenFailureShown = true;
                TokenFailureActivity.launch(this);
            }
        } else if ("switch_company_success".equals(key)) {
            IndexFragment index = (IndexFragment) fragments[TAB_INDEX];
            if (index != null && index.getView() != null) {
                index.refreshCompanyInfo();
            }
            presenter.selectTab(currentTab);
            presenter.loadCompanies();
        } else if ("umeng_message_push".equals(key)) {
            // 消息标签未打开过时 MsgFragment 尚未创建：未读数由主页重新获取
            presenter.loadCompanies();
        }
    }
}
