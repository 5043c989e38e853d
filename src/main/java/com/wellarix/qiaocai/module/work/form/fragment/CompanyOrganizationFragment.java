/*
 * Shows one level of a company organization tree inside a parent ChooseStaffDialog, listing the
 * level's child groups followed by its staff under a horizontal breadcrumb of level names.
 * onActivityCreated reads the group, breadcrumb names and callback bean from the arguments;
 * onCreateView binds views and builds the list; onFirstVisible appends the group's staff and this
 * level's name. Selection is shared across levels through the static
 * ChooseStaffDialog.selectedOrganizations list and selectedCount, matched by id. Opening a child
 * group hides this fragment and pushes a new instance on the parent's child back stack, and
 * breadcrumb taps pop back.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseFragment;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebCallBackBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.OrganizationStaffParamsBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ChooseStaffDialog;
import unnamed.CompanyOrganizationAdapter;
import unnamed.DepartTopAdapter;
import unnamed.StaffChooseContract;
import unnamed.StaffChoosePresenterImpl;
import unnamed.ToastUtils2;

public class CompanyOrganizationFragment extends BaseFragment implements StaffChooseContract.IView {

    /**
     * Adapter for the horizontal breadcrumb, built over organizationNames itself, so additions to
     * that list show after a notify.
     */
    private DepartTopAdapter topAdapter;
    @BindView(R.id.recyclerViewOriginal)
    public RecyclerView mRecyclerViewOriginal;

    /**
     * Backing list handed to the list adapter: child groups are added first, then staff rows are
     * appended, so the adapter sees later changes to this list after a notify.
     */
    private List<CompanyOrganizationBean> employeeList = new ArrayList<>();
    private CompanyOrganizationBean group;
    /**
     * Child groups of this level; appendEmployees checks them to decide whether an empty staff
     * list means an empty screen.
     */
    private List<CompanyOrganizationBean> parentChildren;
    private String parentName;
    private FragmentTransaction transaction;
    @BindView(R.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    private OrganizationStaffParamsBean staffParams;
    private StaffChooseContract.IPresenter presenter;
    private CompanyOrganizationAdapter adapter;
    @BindView(R.id.tvChoosed)
    public TextView tvChoosed;
    @BindView(R.id.tvChoosedNum)
    public TextView tvChoosedNum;


    /**
     * View type of group rows; staff rows use typeStaff (1), which refreshSelection compares as a
     * literal.
     */
    private final int typeGroup = 0;

    @BindView(R.id.emptyLayout)
    public LinearLayout emptyLayout;

    @Override
    public void bindPresenter() {
        // The presenter is created once and reused, so repeated bind and unbind cycles only
        // reattach the view.
        if (presenter == null) {
            presenter = new StaffChoosePresenterImpl();
        }

        presenter.bindView(this);
        // EventBus rejects registering the same subscriber twice, so bindPresenter and
        // unbindPresenter must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
        EventBus.getDefault().unregister(this);
    }

    private WebCallBackBean webCallBack;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The breadcrumb names are copied into this fragment's own list; this level's name is
        // appended later in onFirstVisible.
        if (getArguments() != null) {
            webCallBack = (WebCallBackBean) getArguments().getSerializable("webCallBackBean");
            parentName = getArguments().getString("parentName");
            List<String> list = (List<String>) getArguments().getSerializable("organizationNameList");
            if (list != null && list.size() > 0) {
                organizationNames.addAll(list);
            }

            group = (CompanyOrganizationBean) getArguments().getSerializable("groupList");
            // Only child groups are loaded here; the level's staff are appended in onFirstVisible.
            parentChildren = group.getChildren();
            if (parentChildren != null && parentChildren.size() > 0) {
                employeeList.addAll(parentChildren);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.wellarix.module.saas.R.layout.fragment_dialog_staff_choose, container, false);
        // Binding must come before initRecycler, which uses the bound mRecyclerView.
        ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }


    private void initRecycler() {
        // Vertical list with pull-to-refresh and overscroll effects turned off.
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        //不支持下拉刷新
        mRecyclerView.setSwipeRefreshEnable(false);
        //设置布局管理器
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter is built once over employeeList; later calls only redraw it.
        if (adapter == null) {
            adapter = new CompanyOrganizationAdapter(employeeList, getActivity());
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyOrganizationAdapter.OnItemClickListener() {
                @Override
                public void onSelectClick(int position) {
                    //选择数据
                    if (employeeList.get(position).isSelected()) {
                        employeeList.get(position).setSelected(false);
                        if (ChooseStaffDialog.selectedOrganizations.size() > 0) {
                            try {
                                for (int i = 0; i < ChooseStaffDialog.selectedOrganizations.size(); i++) {
                                    if (ChooseStaffDialog.selectedOrganizations.get(i).getId().equals(employeeList.get(position).getId())) {
                                        ChooseStaffDialog.selectedOrganizations.remove(i);
                                        break;
                                    }
                                }
                            } catch (Exception e2) {
                                LogUtils.e(e2);
                            }
                        }
                        ChooseStaffDialog.selectedCount--;
                    } else {
                        employeeList.get(position).setSelected(true);
                        ChooseStaffDialog.selectedOrganizations.add(employeeList.get(position));
                        ChooseStaffDialog.selectedCount++;
                    }

                    // The cast requires the parent fragment to be a ChooseStaffDialog, whose save
                    // button is refreshed with the new count.
                    tvChoosedNum.setText("已选员工 (" + ChooseStaffDialog.selectedCount + ")");
                    ((ChooseStaffDialog) getParentFragment()).updateSaveButton();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onGroupClick(int position) {
                    // A selected group row does not open; any other tapped row is opened as a
                    // child level.
                    if (employeeList.get(position).getViewType() == typeGroup && employeeList.get(position).isSelected()) {
                        return;
                    }
                    openChildGroup(employeeList.get(position));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void openChildGroup(CompanyOrganizationBean childGroup) {
        // The parent's child fragment manager is used, so every level shares one back stack inside
        // the dialog.
        transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        CompanyOrganizationFragment newFragment = new CompanyOrganizationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webCallBackBean", webCallBack);
        bundle.putString("parentName", childGroup.getName());
        bundle.putString("parentId", childGroup.getId());

        // The child's group rows are unchecked before it is shown, so it starts with no group
        // selected.
        if (childGroup.getChildren() != null && childGroup.getChildren().size() > 0) {
            for (CompanyOrganizationBean item : childGroup.getChildren()) {
                item.setSelected(false);
            }
        }
        bundle.putBoolean("isFull", false);
        bundle.putSerializable("groupList", childGroup);
        // The child receives the names up to and including this level and appends its own, e.g.
        // ["A", "B"] becomes ["A", "B", "C"].
        bundle.putSerializable("organizationNameList", (Serializable) organizationNames);

        // 传入参数
        newFragment.setArguments(bundle);
        // 隐藏当前Fragment
        transaction.hide(this);
        // 添加并跳转
        transaction.add(R.id.rl_main, newFragment);
        // Adding to the back stack lets a pop remove the child and undo the hide, showing this
        // fragment again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Pops count minus pos back-stack entries, one popBackStack call each; with 3 entries and pos
     * 1 two are popped, and when pos is at least count nothing is popped.
     */
    public void popToLevel(int pos, String title) {
        int count = getParentFragment().getChildFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count - pos; i++) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Only this level's row flags are cleared; the shared list and count are left as they are and
     * the label just re-reads the count.
     */
    public void clearSelection() {
        for (CompanyOrganizationBean bean : employeeList) {
            bean.setSelected(false);
        }
        tvChoosedNum.setText("已选员工 (" + ChooseStaffDialog.selectedCount + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * Only staff rows (view type 1) are re-derived from the shared list by id; group rows keep
     * their current flags.
     */
    public void refreshSelection() {
        tvChoosedNum.setText("已选员工 (" + ChooseStaffDialog.selectedCount + ")");
        for (CompanyOrganizationBean bean : employeeList) {
            if (bean.getViewType() == 1) {
                bean.setSelected(false);
                if (ChooseStaffDialog.selectedOrganizations.size() > 0) {
                    for (int i = 0; i < ChooseStaffDialog.selectedOrganizations.size(); i++) {
                        if (ChooseStaffDialog.selectedOrganizations.get(i).getId().equals(bean.getId())) {
                            bean.setSelected(true);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        // On error the toast is shown and the list is redrawn with the data it already holds.
        ToastUtils2.getInstance().showToast(msg);
        refreshAdapter();
    }

    @Override
    public void showEmployeeList(List<CompanyOrganizationBean> staffList) {
        // Stops the refresh indicator and hides the empty layout before appending the staff.
        mRecyclerView.finishRefresh();
        emptyLayout.setVisibility(View.GONE);
        appendEmployees(staffList);
    }

    private final int typeStaff = 1;

    private void appendEmployees(List<CompanyOrganizationBean> staffList) {
        // An empty staff list shows the empty layout only when there are no child groups either;
        // otherwise the group rows stay visible.
        if (staffList == null || staffList.size() == 0) {
            if (parentChildren == null || parentChildren.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        // All staff arrive at once, so paging is turned off.
        mRecyclerView.setHasMore(false);

        for (CompanyOrganizationBean staff : staffList) {
            // Each staff row gets the staff view type and is checked only if its id is in the
            // shared selection, so people chosen at other levels appear checked here.
            staff.setViewType(typeStaff);
            staff.setSelected(false);
            if (ChooseStaffDialog.selectedOrganizations.size() > 0) {
                for (int i = 0; i < ChooseStaffDialog.selectedOrganizations.size(); i++) {
                    if (ChooseStaffDialog.selectedOrganizations.get(i).getId().equals(staff.getId())) {
                        staff.setSelected(true);
                    }
                }
            }
        }
        //更新已加载的大小
        employeeList.addAll(staffList);

        refreshAdapter();
    }

    /**
     * 加载数据策略
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        tvChoosedNum.setText("已选员工 (" + ChooseStaffDialog.selectedCount + ")");
        tvChoosed.setVisibility(View.GONE);

        if (staffParams == null) {
            staffParams = new OrganizationStaffParamsBean();
        }
        // The proxy flag becomes 1 or 0 from the callback bean, and the excluded ids are copied
        // from it.
        if (webCallBack != null) {
            staffParams.setProxyFlag(webCallBack.isProxyFlag() ? 1 : 0);
            staffParams.setExcludeIds(webCallBack.getExcludeIds());
        }

        // The staff that belong directly to this level are loaded from the group passed in the
        // arguments.
        appendEmployees(group.getEmployeeLis());

        // Because this name is always added, the size check below always passes and the breadcrumb
        // is shown.
        organizationNames.add(parentName);
        setupTopAdapter();
        if (organizationNames.size() > 0) {
            mRecyclerViewOriginal.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only the "report_form_refresh" key re-syncs staff selection; other events are ignored.
        if ("report_form_refresh".equals(event.getEventKey())) {
            refreshSelection();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a child level is popped and this one shows again, the label is refreshed because
        // the shared count may have changed.
        if (!hidden) {
            tvChoosedNum.setText("已选员工 (" + ChooseStaffDialog.selectedCount + ")");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupTopAdapter() {
        if (topAdapter == null) {
            topAdapter = new DepartTopAdapter(getActivity(), R.layout.item_dialog_company_organi_top, organizationNames);
            mRecyclerViewOriginal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerViewOriginal.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener(position -> onTopItemClick(position));
        } else {
            topAdapter.notifyDataSetChanged();
        }
        // Scrolls to the last name so the current level stays in view.
        if (organizationNames.size() > 0) {
            // 滚动到最后
            mRecyclerViewOriginal.scrollToPosition(organizationNames.size() - 1);
        }
    }

    /**
     * Breadcrumb names from the top level down to this one, shared with topAdapter.
     */
    private List<String> organizationNames = new ArrayList<>();

    private void onTopItemClick(int position) {
        String item = organizationNames.get(position);

        // Tapping the last name, which is the current level, does nothing; earlier names pop back
        // toward that level.
        if (position != organizationNames.size() - 1) {
            popToLevel(position, item);
        }
    }

}
