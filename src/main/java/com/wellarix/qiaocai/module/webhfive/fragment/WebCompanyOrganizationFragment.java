/*
 * Lets the user pick one entry from a nested organization tree, with one instance of this fragment
 * per level. onActivityCreated reads the level's group and its inherited breadcrumb path from the
 * arguments and fills items with the group's children. onFirstVisible then asks the presenter for
 * the department's staff, and showStaffList appends each returned page to the same list. Tapping a
 * group adds a new instance to the parent fragment's child back stack and hides this one; tapping
 * a breadcrumb pops entries from that stack. Tapping an entry reports it to the parent
 * SingleStaffChooseDialog and closes the dialog, so the parent must be that dialog type.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.base.BaseFragment;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebCallBackBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.OrganizationStaffParamsBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompanyOrganizationAdapter;
import unnamed.DepartTopAdapter;
import unnamed.OrganizationStaffContract;
import unnamed.OrganizationStaffPresenter;
import unnamed.SingleStaffChooseDialog;
import unnamed.ToastUtils2;

public class WebCompanyOrganizationFragment extends BaseFragment implements OrganizationStaffContract.IView {
    /**
     * Created in bindPresenter; onFirstVisible and load-more both send requests through it.
     */
    private OrganizationStaffContract.IPresenter presenter;
    /**
     * 中间选择部分的列表
     */
    @BindView(R.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    /**
     * 嵌套列表，人员路径，用于返回上一级或多级使用
     */
    @BindView(R.id.recyclerViewOriginal)
    public RecyclerView mRecyclerViewOriginal;

    @BindView(R.id.emptyLayout)
    public LinearLayout emptyLayout;
    /**
     * Shared with the adapter and filled in order: the optional placeholder row, then the group's
     * children, then every staff page as it arrives.
     */
    private List<CompanyOrganizationBean> items = new ArrayList<>();
    private DepartTopAdapter topAdapter;
    private CompanyOrganizationAdapter adapter;
    /**
     * Kept after onActivityCreated so showStaffList can tell whether the group had any child rows
     * when choosing the empty state.
     */
    private List<CompanyOrganizationBean> children;
    private CompanyOrganizationBean group;

    /**
     * Group children are tagged viewTypeItem; the placeholder row and every loaded staff row are
     * tagged viewTypeEmpty.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeEmpty = 1;
    /**
     * Starts at 1 and goes up by one before each load-more request; nothing shown resets it.
     */
    private int pageNo = 1;
    /**
     * A response with fewer than this many rows turns load-more off.
     */
    private int pageSize = 20;
    private OrganizationStaffParamsBean staffParams;
    private WebCallBackBean callBackBean;
    /**
     * parentId comes from the arguments (default "") and is sent as the department id; parentName
     * is appended to the breadcrumb on first visibility.
     */
    private String parentId,parentName;
    private FragmentTransaction transaction;
    /**
     * Breadcrumb of level names: copied from the arguments, extended with this level's name, and
     * handed on to each child level.
     */
    private List<String> organizationNames = new ArrayList<>();

    private void initRecyclerView() {
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setSwipeRefreshEnable(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setPullUpLoadMoreListener(new PullRecyclerView.PullUpLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Relies on staffParams, which is built in onFirstVisible; the page number is
                // raised before the request so the next page is fetched.
                if (presenter != null) {
                    pageNo++;
                    staffParams.setPageNo(pageNo);
                    presenter.loadStaffList(staffParams);
                }
            }
        });

        setupAdapter();
    }

    /**
     * Builds the adapter over the shared items list only once; later calls only refresh it, which
     * is enough because rows are appended to that same list.
     */
    private void setupAdapter() {
        if (adapter==null) {
            adapter = new CompanyOrganizationAdapter(items, getActivity());
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyOrganizationAdapter.OnItemClickListener() {
                @Override
                public void onItemSelected(int position) {
                    //单选，选中后直接返回上一级
                    items.get(position).setSelected(true);
                    // Redraws the list so the new selection mark is visible during the delay
                    // below.
                    adapter.notifyDataSetChanged();
                    // After 300 ms the chosen entry goes to the parent dialog's listener, and then
                    // the dialog is dismissed.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((SingleStaffChooseDialog)getParentFragment()).getListener().onOrganizationSelected(items.get(position));
                            ((SingleStaffChooseDialog)getParentFragment()).dismiss();
                        }
                    },300);
                }

                @Override
                public void onGroupClicked(int position) {
                    // A group-type row that is already marked selected is ignored; any other row
                    // opens as the next level.
                    if (items.get(position).getViewType() == viewTypeItem && items.get(position).isSelected()) {
                        return;
                    }
                    openChildGroup(items.get(position));
                }
            });
        } else {
            //刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Breadcrumb row: a horizontal list over organizationNames that is created on the first call
     * and refreshed on later calls.
     */
    private void setupTopAdapter() {
        if (topAdapter==null) {
            topAdapter = new DepartTopAdapter(getActivity(), R.layout.item_dialog_company_organi_top, organizationNames);
            mRecyclerViewOriginal.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mRecyclerViewOriginal.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener(new DepartTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String content = organizationNames.get(position);
                    // Tapping the last crumb, the level already on screen, does nothing.
                    if (position != organizationNames.size() - 1) {
                        popToLevel(position, content);
                    }
                }
            });
        }else{
            //刷新列表
            topAdapter.notifyDataSetChanged();
        }
        // Scrolls to the last crumb so the current level is in view.
        if (organizationNames.size()>0){
            mRecyclerViewOriginal.scrollToPosition(organizationNames.size() - 1);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils2.getInstance().showToast(message);
        // Refreshes the list so rows loaded so far stay visible after the toast.
        setupAdapter();
    }

    /**
     * 打开二级群组，也就是当前组的成员列表
     */
    public void openChildGroup(CompanyOrganizationBean group) {
        // Uses the parent's child fragment manager, so every level shares one back stack and the
        // container R.id.rl_main.
        transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        Fragment fragment = new WebCompanyOrganizationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webCallBackBean", callBackBean);
        bundle.putString("parentName", group.getName());
        bundle.putString("parentId", group.getId());
        bundle.putSerializable("groupList", group);
        bundle.putSerializable("isFirstPage", false);
        // Passes the path that already includes this level's name; the child then appends its own
        // name.
        bundle.putSerializable("organizationNameList", (Serializable) organizationNames);
        fragment.setArguments(bundle);
        // Hides this level instead of replacing it, so its rows and scroll state survive; the
        // back-stack entry brings it back on pop.
        transaction.hide(this);
        transaction.add(R.id.rl_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 返回到目标层级
     */
    public void popToLevel(int position, String name) {
        // Pops count - position entries. Crumb index equals back-stack depth because the first
        // level is not on the stack. Example: at path [A,B,C] the count is 2, so tapping A (0)
        // pops two entries and tapping B (1) pops one.
        int count = getParentFragment().getChildFragmentManager().getBackStackEntryCount();

        for (int i = 0; i < count - position; i++) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    /**
     * 清空已选内容
     */
    public void clearSelection() {
        // Clears every selection flag; needs the adapter created in onCreateView.
        for (CompanyOrganizationBean item : items) {
            item.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new OrganizationStaffPresenter();
        }
        // Reuses an existing presenter and only rebinds this view to it.
        presenter.bindView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            callBackBean= (WebCallBackBean) getArguments().getSerializable("webCallBackBean");
            parentId = getArguments().getString("parentId","");
            parentName = getArguments().getString("parentName");
            // Defaults to false, and openChildGroup always passes false, so only the caller that
            // opens the first level can add the placeholder row.
            boolean isFirstPage = getArguments().getBoolean("isFirstPage", false);
            List<String> names = (List<String>) getArguments().getSerializable("organizationNameList");
            if (names!=null&& names.size()>0){
                organizationNames.addAll(names);
            }
            group = (CompanyOrganizationBean) getArguments().getSerializable("groupList");
            // When arguments exist, "groupList" must hold a group, because its children are read
            // without a null check.
            children = group.getChildren();
            ///调整数据
            if (isFirstPage){
                CompanyOrganizationBean empty=new CompanyOrganizationBean();
                empty.setViewType(viewTypeEmpty);
                empty.setName("不选择员工");
                items.add(empty);
            }
            // Children are tagged viewTypeItem so that tapping them opens a deeper level.
            if (children!=null&& children.size()>0){
                for (CompanyOrganizationBean child : children) {
                    child.setViewType(viewTypeItem);
                }
                items.addAll(children);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_staff_choose_single, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }


    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Keeps an existing params object and overwrites its page, size and department fields.
        if (staffParams==null){
            staffParams=new OrganizationStaffParamsBean();
        }
        staffParams.setPageNo(pageNo);
        staffParams.setPageSize(pageSize);
        staffParams.setDepartId(parentId);
        // Without a callback bean, the proxy flag and excluded ids are left as they are.
        if (callBackBean!=null){
            //是否是代理人【0为正常审批，1为代填】
            staffParams.setProxyFlag(callBackBean.isProxyFlag()?1:0);
            //排除ID,业务功能
            staffParams.setExcludeIds(callBackBean.getExcludeIds());
        }
        presenter.loadStaffList(staffParams);
        //组织路径显示
        organizationNames.add(parentName);
        setupTopAdapter();
        // The add above makes the list non-empty, so the breadcrumb row is shown here.
        if (organizationNames.size()>0){
            mRecyclerViewOriginal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a child level is popped and this one is shown again; refreshes rows whose
        // flags may have changed.
        if (!hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) presenter.unbindView();
    }

    @Override
    public void showStaffList(List<CompanyOrganizationBean> staffBeans) {
        // Ends the load-more state before anything else, so the spinner stops on empty responses
        // too.
        mRecyclerView.finishLoading();
        emptyLayout.setVisibility(View.GONE);
        if (staffBeans == null || staffBeans.size() == 0) {
            mRecyclerView.setHasMore(false);
            // The empty layout replaces the list only when this response is empty and the group
            // had no child rows.
            if (children==null || children.size()==0) {
                //无数据的时候
                emptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Load-more stays on while a full page arrives, so later pages can be requested.
            mRecyclerView.setHasMore(staffBeans.size() >= pageSize);
            // Staff rows are tagged viewTypeEmpty and cleared of any selection flag, then appended
            // after the existing rows.
            for (CompanyOrganizationBean item : staffBeans) {
                item.setViewType(viewTypeEmpty);
                item.setSelected(false);
            }
            items.addAll(staffBeans);
            setupAdapter();
        }
    }

}
