/*
 * Lists the companies the signed-in account belongs to and switches to the one the user taps. On
 * creation the activity asks its presenter to load companies, and showCurrentCompany then fills
 * the shared companies list and builds the adapter, marking the current tenant id. A tap sends
 * that row's tenantId through the presenter's switchCompany. showSwitchedCompany then writes the
 * new tenant id and short name into AppConfig's user info. It either restarts the main screen as a
 * new task or posts a switch_company_success event and closes.
 */
package com.wellarix.qiaocai.module.me.switchcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseUserInfo;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import unnamed.CompanyAdapter;
import unnamed.LoadingHelper;
import unnamed.SwitchCompanyContract;
import unnamed.SwitchCompanyPresenter;
import unnamed.ToastUtils2;

public class SwitchCompanyActivity extends AppActivity implements SwitchCompanyContract.SwitchCompanyView {

    @BindView(R2.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private CompanyAdapter adapter;
    /**
     * Handed to the adapter by reference, so rows added here appear after notifyDataSetChanged.
     * Indices in this list are the adapter positions that onCompanySelected receives.
     */
    private List<CompanyBean.TenantUser> companies = new ArrayList<>();
    private SwitchParamsBean switchParams;
    private boolean returnToMain;
    private SwitchCompanyContract.SwitchCompanyPresenterContract presenter;

    @Override
    public void bindPresenter() {
        if (presenter == null){
            presenter = new SwitchCompanyPresenter();
        }
        presenter.bindView(this);
    }

    @Override
    public void initWidget(Bundle bundle) {
        setContentLayout(R.layout.activity_switch_company);
        ButterKnife.bind(this);
        // The key must match the one written by start. When the extra is absent it defaults to
        // false, so a successful switch just finishes this screen.
        returnToMain = getIntent().getBooleanExtra("need2main" ,false);
        hindTitleDivider();
        setTitleText("切换企业");
        initView();
    }

    @Override
    public void showCurrentCompany(CompanyBean bean) {
        if (bean!=null && bean.getAllUsers()!=null && bean.getCurrentUser()!=null){
            // Appends rather than replaces, so each call adds the delivered users to whatever the
            // list already holds.
            companies.addAll(bean.getAllUsers());
            setupAdapter(bean.getCurrentUser().getTenantId());
        }
    }

    public static void start(Activity activity,boolean returnToMain){
        Intent intent = new Intent(activity,SwitchCompanyActivity.class);
        intent.putExtra("need2main" ,returnToMain);
        activity.startActivity(intent);
    }

    private void setupAdapter(String tenantId){
        // The tenantId reaches the adapter only when the adapter is first built; later calls just
        // refresh rows from companies.
        if (adapter == null) {
            adapter = new CompanyAdapter(this, R.layout.item_switchcompany_layout, companies , tenantId);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(position -> onCompanySelected(position));
        } else adapter.notifyDataSetChanged();
    }

    private void onCompanySelected(int position) {
        if(switchParams == null){
            switchParams = new SwitchParamsBean();
        }
        switchParams.setTenantId(companies.get(position).getTenantId());
        presenter.switchCompany(switchParams);
    }

    private void initView(){
        // Companies are requested only if bindPresenter has already created the presenter; the
        // layout manager is set either way.
        if (presenter != null){
            presenter.loadCompanies();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showSwitchedCompany(CompanyBean bean) {
        LoadingHelper.dismiss();
        // Only the stored user's tenant id and short name are replaced. The toast and the
        // navigation still run when the bean or its current user is null.
        if (bean!=null && bean.getCurrentUser()!=null){
            BaseUserInfo userInfo = AppConfig.getUserInfo();
            userInfo.getCurrentUser().setTenantShortName(bean.getCurrentUser().getTenantShortName());
            userInfo.getCurrentUser().setTenantId(bean.getCurrentUser().getTenantId());
            AppConfig.setUserInfo(userInfo);
        }
        ToastUtils2.getInstance().showToast("已切换企业");
        if (returnToMain){
            AppMainActivity.startNewTask(this);
        }else {
            EventBus.getDefault().post(new BaseEvent("switch_company_success"));
            finish();
        }
    }

    @Override
    public void showSwitchError(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void unbindPresenter() {
        if (presenter!=null){
            presenter.unbindView();
        }
    }
}
