/*
 * Shows one level of a project tree inside the parent ProjectSelectDialog, with a horizontal
 * breadcrumb row on top and a multi-select project list below. Every level shares one selection
 * through the static ProjectSelectDialog.selectedProjects list and selectedProjectCount total.
 * Each click, long click or select-all edits that shared state, rewrites the count label and asks
 * the dialog to refresh its save button. Long-clicking a project whose type is not 0 pushes a new
 * ProjectFragment for its children onto the dialog's child back stack, and breadcrumb taps pop
 * back to an earlier level. Arguments are read in onActivityCreated, while the adapters are only
 * created in onFirstVisible, so updateProjects, setGroupData and resetSelection need
 * onFirstVisible to have run first.
 */
package com.wellarix.qiaocai.module.work.form.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.OnClick;

import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseFragment;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.module.work.form.mvp.bean.OrganizationStaffParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.DepartTopAdapter;
import unnamed.ProjectAdapter;
import unnamed.ProjectSelectDialog;

/**
 * @des 项目管理
 */
public class ProjectFragment extends BaseFragment {

    /**
     * Filled by ProjectFragment_ViewBinding when onCreateView calls ButterKnife.bind;
     * recyclerViewOriginal is the breadcrumb row and mRecyclerView the project list.
     */
    @BindView(R2.id.recyclerViewOriginal)
    public RecyclerView mRecyclerViewOriginal;
    @BindView(R2.id.mRecyclerView)
    public PullRecyclerView mRecyclerView;
    @BindView(R2.id.tvChoosed)
    public TextView tvChoosed;
    @BindView(R2.id.tvChoosedNum)
    public TextView tvChoosedNum;
    @BindView(R2.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R2.id.emptyLayout)
    public LinearLayout emptyLayout;

    /**
     * Both adapters are given the lists below when they are built, and the code only changes those
     * lists in place and then calls notifyDataSetChanged.
     */
    private DepartTopAdapter organizationAdapter;
    private ProjectAdapter projectAdapter;
    private OrganizationStaffParamsBean staffParams;
    /**
     * Rows shown at this level; a row's selected flag drives its check state in the adapter.
     */
    private List<ProjectBean> projects = new ArrayList<>();
    private FragmentTransaction transaction;
    /**
     * Stays 1 in this class and only feeds staffParams in onFirstVisible.
     */
    private int pageNo = 1;
    /**
     * Breadcrumb names from the root down to this level: copied from the parent's arguments, then
     * this level's own name is appended in onFirstVisible.
     */
    private List<String> organizationNames = new ArrayList<>();
    /**
     * An empty parentId marks the top level, and several branches below switch on
     * TextUtils.isEmpty(parentId).
     */
    private String parentId;
    private String parentName;
    /**
     * Source list for this level: the top-level list from the arguments, or parentProject's
     * children on a sub-level; stays null when there are no arguments.
     */
    private List<ProjectBean> groupProjects;
    private ProjectBean parentProject;
    /**
     * Drives the select-all label, which toggles between 全选 and 取消全选.
     */
    private boolean allSelected = false;

    private void initRecyclerView() {
        mRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setSwipeRefreshEnable(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        initProjectAdapter();
    }

    private void initProjectAdapter() {
        // On a later call the existing adapter is kept and only notified.
        if (projectAdapter == null) {
            projectAdapter = new ProjectAdapter(projects, getActivity());
            projectAdapter.setSingleChoice(false);
            mRecyclerView.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(new ProjectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Deselecting removes the first shared entry with the same id and subtracts
                    // this project's count.
                    if (projects.get(position).isSelected()) {
                        projects.get(position).setSelected(false);
                        if (ProjectSelectDialog.selectedProjects.size() > 0) {
                            for (int i = 0; i < ProjectSelectDialog.selectedProjects.size(); i++) {
                                if (ProjectSelectDialog.selectedProjects.get(i).getId().equals(projects.get(position).getId())) {
                                    ProjectSelectDialog.selectedProjects.remove(i);
                                    break;
                                }
                            }
                        }
                        ProjectSelectDialog.selectedProjectCount -= projects.get(position).getCount();
                    } else {
                        // Selecting first drops shared entries whose path contains this project's
                        // path but is not equal to it, so a narrower pick is not counted twice.
                        // Example: with "1/2/5" (count 3) already picked, selecting "1/2" (count
                        // 10) subtracts 3, removes that entry, then adds 10, a net change of +7.
                        // The i-- keeps the loop on the element that slid into slot i.
                        projects.get(position).setSelected(true);
                        if (ProjectSelectDialog.selectedProjects.size() > 0) {
                            for (int i = 0; i < ProjectSelectDialog.selectedProjects.size(); i++) {
                                if (ProjectSelectDialog.selectedProjects.get(i).getPath().contains(projects.get(position).getPath())) {
                                    if (!ProjectSelectDialog.selectedProjects.get(i).getPath().equals(projects.get(position).getPath())) {
                                        ProjectSelectDialog.selectedProjectCount -= ProjectSelectDialog.selectedProjects.get(i).getCount();
                                        ProjectSelectDialog.selectedProjects.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }
                        ProjectSelectDialog.selectedProjects.add(projects.get(position));
                        ProjectSelectDialog.selectedProjectCount += projects.get(position).getCount();
                    }
                    // getParentFragment must be a ProjectSelectDialog, or the cast throws
                    // ClassCastException.
                    tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
                    ((ProjectSelectDialog) getParentFragment()).updateSaveButton();
                    projectAdapter.notifyDataSetChanged();
                }

                @Override
                public void onItemLongClick(int position) {
                    // Type 0 rows toggle exactly like a plain click; other types drill into their
                    // children.
                    if (projects.get(position).getType() == 0) {
                        if (projects.get(position).isSelected()) {
                            projects.get(position).setSelected(false);
                            if (ProjectSelectDialog.selectedProjects.size() > 0) {
                                for (int i = 0; i < ProjectSelectDialog.selectedProjects.size(); i++) {
                                    if (ProjectSelectDialog.selectedProjects.get(i).getId().equals(projects.get(position).getId())) {
                                        ProjectSelectDialog.selectedProjects.remove(i);
                                        break;
                                    }
                                }
                            }
                            ProjectSelectDialog.selectedProjectCount -= projects.get(position).getCount();
                        } else {
                            projects.get(position).setSelected(true);
                            if (ProjectSelectDialog.selectedProjects.size() > 0) {
                                for (int i = 0; i < ProjectSelectDialog.selectedProjects.size(); i++) {
                                    if (ProjectSelectDialog.selectedProjects.get(i).getPath().contains(projects.get(position).getPath())) {
                                        if (!ProjectSelectDialog.selectedProjects.get(i).getPath().equals(projects.get(position).getPath())) {
                                            ProjectSelectDialog.selectedProjectCount -= ProjectSelectDialog.selectedProjects.get(i).getCount();
                                            ProjectSelectDialog.selectedProjects.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                            ProjectSelectDialog.selectedProjects.add(projects.get(position));
                            ProjectSelectDialog.selectedProjectCount += projects.get(position).getCount();
                        }
                        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
                        ((ProjectSelectDialog) getParentFragment()).updateSaveButton();
                        projectAdapter.notifyDataSetChanged();
                    } else {
                        // A selected type 1 project does not open; other non-zero types open
                        // whether or not they are selected.
                        if (projects.get(position).getType() == 1 && projects.get(position).isSelected()) {
                            return;
                        }
                        openSubGroup(projects.get(position));
                    }
                }
            });
        } else {
            projectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 二级项目列表
     */
    public void openSubGroup(ProjectBean projectBean) {
        // Uses the dialog's child fragment manager, so every level shares one back stack that
        // popBackStackTo later counts.
        transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        ProjectFragment subFragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentname", projectBean.getName());
        bundle.putString("parentid", projectBean.getId());
        // Children are first reset to unselected, then marked again only if their id is in the
        // shared list, so the sub-level shows the current picks.
        if (projectBean.getChildren() != null && projectBean.getChildren().size() > 0) {
            for (ProjectBean groupMember : projectBean.getChildren()) {
                groupMember.setSelected(false);
            }
            if (ProjectSelectDialog.selectedProjects.size() > 0) {
                List<ProjectBean> list = projectBean.getChildren();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < ProjectSelectDialog.selectedProjects.size(); j++) {
                        if (list.get(i).getId().equals(ProjectSelectDialog.selectedProjects.get(j).getId())) {
                            list.get(i).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        // Here "groupList" holds the single ProjectBean; the child sees a non-empty parentid and
        // reads getChildren from it. "isFull" false means the child starts with select-all off.
        bundle.putInt("employeeCount", projectBean.getCount());
        bundle.putBoolean("isFull", false);
        bundle.putSerializable("groupList", projectBean);
        bundle.putSerializable("organizationNameList", (Serializable) organizationNames);
        subFragment.setArguments(bundle);
        // Hides rather than replaces this level, so its rows and flags survive; when the child is
        // popped, onHiddenChanged refreshes the count label.
        transaction.hide(this);
        transaction.add(R.id.rl_main, subFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initOrganizationAdapter() {
        if (organizationAdapter == null) {
            organizationAdapter = new DepartTopAdapter(getActivity(), R.layout.item_dialog_company_organi_top, organizationNames);
            mRecyclerViewOriginal.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mRecyclerViewOriginal.setAdapter(organizationAdapter);
            organizationAdapter.setOnItemClickListener(new DepartTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String name = organizationNames.get(position);
                    // Tapping the last crumb, which is the current level, does nothing.
                    if (position != organizationNames.size() - 1) {
                        popBackStackTo(position, name);
                    }
                }
            });
        } else {
            organizationAdapter.notifyDataSetChanged();
        }
        if (organizationNames.size() > 0) {
            mRecyclerViewOriginal.scrollToPosition(organizationNames.size() - 1);
        }
    }

    /**
     * 退回指定页
     */
    public void popBackStackTo(int position, String fragmenTag) {
        // Pops one entry per level above the tapped crumb. Example: crumbs ["全部项目", "A", "B"]
        // after two drill-downs give 2 entries; tapping position 0 pops 2 and returns to the top,
        // and tapping position 1 pops 1.
        int count = getParentFragment().getChildFragmentManager().getBackStackEntryCount() - position;
        for (int i = 0; i < count; i++) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Replaces only the displayed rows, not groupProjects, and resets select-all; the top-level
     * select-all still copies groupProjects.
     */
    public void updateProjects(List<ProjectBean> projectsS) {
        allSelected = false;
        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
        tvChoosed.setText("全选");
        projects.clear();
        projects.addAll(projectsS);
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    /**
     * When projectList is empty, projects keeps its previous rows and only the labels and
     * select-all state are reset.
     */
    public void setGroupData(List<ProjectBean> projectList) {
        groupProjects.clear();
        groupProjects.addAll(projectList);
        Log.i("aaaaaaaaa", GsonManage.toJson(projectList));
        if (groupProjects != null && groupProjects.size() > 0) {
            projects.clear();
            projects.addAll(groupProjects);
        }
        Log.i("aaaaaaaaa", GsonManage.toJson(projects));
        allSelected = false;
        tvChoosed.setText("全选");
        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
        projectAdapter.notifyDataSetChanged();
    }

    public void refreshChosenCount() {
        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
    }

    /**
     * Empties both lists but leaves the shared selection and count untouched, so the label still
     * shows the earlier total.
     */
    public void resetSelection() {
        allSelected = false;
        tvChoosed.setText("全选");
        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
        groupProjects.clear();
        projects.clear();
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments every field keeps its default and groupProjects stays null.
        if (getArguments() == null) {
            return;
        }
        parentId = getArguments().getString("parentid", "");
        parentName = getArguments().getString("parentname");
        boolean full = getArguments().getBoolean("isFull", false);
        // The list passed by openSubGroup is the parent's breadcrumb, and this level's own name is
        // added later.
        List<String> organizationList = (List<String>) getArguments().getSerializable("organizationNameList");
        if (organizationList != null && organizationList.size() > 0) {
            organizationNames.addAll(organizationList);
        }
        // The "groupList" argument has a different type per level: a List at the top and a
        // ProjectBean below it.
        if (TextUtils.isEmpty(parentId)) {
            groupProjects = (List<ProjectBean>) getArguments().getSerializable("groupList");
        } else {
            parentProject = (ProjectBean) getArguments().getSerializable("groupList");
            groupProjects = parentProject.getChildren();
        }
        if (groupProjects != null && groupProjects.size() > 0) {
            projects.addAll(groupProjects);
            // openSubGroup always passes false, so only a caller that sets "isFull" true starts a
            // level with select-all on.
            if (full) {
                allSelected = true;
            }
            emptyLayout.setVisibility(View.GONE);
        } else {
            tvEmpty.setText("暂无项目");
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.tvChoosed})
    public void onClick(View view) {
        if (view.getId() == R.id.tvChoosed) {
            // Undoing select-all clears every shared entry at the top level. On a sub-level it
            // removes each entry whose path contains parentProject's path, including the parent
            // itself if it was picked: with parent "1/2", entries "1/2" and "1/2/7" go while "1/3"
            // stays.
            if (allSelected) {
                for (ProjectBean p : projects) {
                    p.setSelected(false);
                }
                tvChoosed.setText("全选");
                if (TextUtils.isEmpty(parentId)) {
                    ProjectSelectDialog.selectedProjects.clear();
                    ProjectSelectDialog.selectedProjectCount = 0;
                } else {
                    if (ProjectSelectDialog.selectedProjects.size() > 0) {
                        for (int i = 0; i < ProjectSelectDialog.selectedProjects.size(); i++) {
                            if (ProjectSelectDialog.selectedProjects.get(i).getPath().contains(parentProject.getPath())) {
                                ProjectSelectDialog.selectedProjectCount -= ProjectSelectDialog.selectedProjects.get(i).getCount();
                                ProjectSelectDialog.selectedProjects.remove(i);
                                i--;
                            }
                        }
                    }
                }

                allSelected = false;
                tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
            } else {
                // At the top level the shared list becomes exactly groupProjects, and the count is
                // taken from totalProjectCount rather than summed.
                if (TextUtils.isEmpty(parentId)) {
                    for (ProjectBean p : projects) {
                        p.setSelected(true);
                    }
                    // the top level covers everything, so earlier picks are replaced
                    ProjectSelectDialog.selectedProjects.clear();
                    ProjectSelectDialog.selectedProjects.addAll(groupProjects);
                    ProjectSelectDialog.selectedProjectCount = ProjectSelectDialog.totalProjectCount;
                } else {
                    //先从已选项目中删除该父级项目所包含的项目
                    if (ProjectSelectDialog.selectedProjects.size() > 0) {
                        // For each row, every shared entry whose path contains that row's path is
                        // removed and its count subtracted, before the rows themselves are added.
                        // Example: rows "1/2/5" (4) and "1/2/6" (6) with "1/2/5/9" (1) picked: the
                        // total drops by 1 and then rises by 10.
                        for (int i = 0; i < projects.size(); i++) {
                            for (int j = 0; j < ProjectSelectDialog.selectedProjects.size(); j++) {
                                if (ProjectSelectDialog.selectedProjects.get(j).getPath().contains(projects.get(i).getPath())) {
                                    ProjectSelectDialog.selectedProjectCount -= ProjectSelectDialog.selectedProjects.get(j).getCount();
                                    ProjectSelectDialog.selectedProjects.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    for (ProjectBean p : projects) {
                        p.setSelected(true);
                        ProjectSelectDialog.selectedProjects.add(p);
                        ProjectSelectDialog.selectedProjectCount += p.getCount();
                    }
                }
                // Label and flag flip together, so the next tap takes the undo branch.
                allSelected = true;
                tvChoosed.setText("取消全选");
                tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
            }
            ((ProjectSelectDialog) getParentFragment()).updateSaveButton();
            // The adapter is refreshed after every select-all path so all row check states match
            // their flags.
            projectAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_staff_choose, container, false);
        // Must run before any bound field is used; onFirstVisible and onActivityCreated depend on
        // it.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Another part of the app posts "report_form_refresh" to have every live level redraw its
     * count label on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        String key = baseEvent.getEventKey();
        if ("report_form_refresh".equals(key)) {
            refreshChosenCount();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Sub-levels prepare paging parameters for their parent id: page pageNo with 20 rows per
        // page.
        if (!TextUtils.isEmpty(parentId)) {
            if (staffParams == null) {
                staffParams = new OrganizationStaffParamsBean();
            }
            staffParams.setPageNo(pageNo);
            staffParams.setPageSize(20);
            staffParams.setDepartId(parentId);
        }
        if (allSelected) {
            tvChoosed.setText("取消全选");
        } else {
            tvChoosed.setText("全选");
        }
        tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
        // The crumb must be appended before initOrganizationAdapter so that the scroll reaches
        // this level's name; the root shows 全部项目.
        if (!TextUtils.isEmpty(parentName)) {
            organizationNames.add(parentName);
        } else {
            organizationNames.add("全部项目");
        }
        initOrganizationAdapter();
        if (organizationNames.size() > 0) {
            mRecyclerViewOriginal.setVisibility(View.VISIBLE);
        }
        // Built last, after the labels and breadcrumb are in place.
        initRecyclerView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A child level may have changed the shared total while this level was hidden, so the
        // label is redrawn when it shows again.
        if (!hidden) {
            tvChoosedNum.setText("已选项目 (" + ProjectSelectDialog.selectedProjectCount + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
