/*
 * Runs a two-step bottom-sheet dialog: the user first picks companies from a paged list, then
 * confirms to load their projects into a child ProjectFragment. A second confirm reports the
 * choice to a SelectCallback and dismisses. The inConfirmStep flag tells the steps apart and
 * decides what the save button does, while selectAll and the counters drive the select-all label,
 * the company count text and whether saving is enabled. The presenter bound in initViews requests
 * companies and projects and reports back through the CompanyView methods. selectedProjects and
 * the two project counters are static, so they are shared by every instance, and onDestroy empties
 * the shared list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.fragment.ProjectFragment;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CompanyView so the presenter can deliver company pages, project lists and load errors
 * back to this dialog.
 */
public class ProjectSelectDialog extends BaseDialogFragment implements CompanyContract.CompanyView {
    /**
     * Filled with the ids of type-0 projects by appendProjectNames during the final confirm,
     * passed to the callback, and emptied in onDestroy.
     */
    public List<String> selectedProjectIds = new ArrayList<>();
    private Context context;
    /**
     * False while companies are being picked and true once projects have been requested or shown;
     * onConfirmClick, showCompanyStep and showProjectStep all branch on it.
     */
    private boolean inConfirmStep;
    /**
     * True when every company counts as selected. It is set on open by the jump flag, toggled by
     * the select-all text, set when item clicks reach companyTotal, and cleared when any company
     * is deselected.
     */
    private boolean selectAll;
    private ImageView closeButton;
    private RelativeLayout mainLayout;
    private LinearLayout topLayout;
    private LinearLayout searchLayout;
    private LinearLayout bottomLayout;
    private LinearLayout emptyLayout;
    private TextView selectAllText;
    private TextView selectedNumText;
    private TextView companyTab;
    private TextView projectTab;
    private TextView cancelButton;
    private TextView saveButton;
    private PullRecyclerView recyclerView;
    private SelectCallback callback;
    private StringBuilder nameBuilder;
    private ProjectFragment projectFragment;
    private CompanyContract.CompanyPresenter presenter;
    private IBaseView loadingView;
    /**
     * Static, so it outlives a single dialog. initViews creates it only when it is null,
     * onProjectListLoaded adds every project under select-all, and onConfirmClick, resetSelection
     * and onDestroy clear it.
     */
    public static List<ProjectBean> selectedProjects;

    private List<ProjectBean> projectList = new ArrayList<>();
    /**
     * Static. On the final confirm it is compared with totalProjectCount to choose between the
     * all-projects label and a list of names.
     */
    public static int selectedProjectCount;
    public static int totalProjectCount;
    /**
     * Number of companies marked selected, shown in the count text; under select-all it is set to
     * companyTotal even for pages not yet loaded.
     */
    private int selectedCompanyCount;
    private CompanyCostCenterParamsBean queryParams;
    private CompanyAdapter companyAdapter;
    private List<CompanyCostCenterBean> companies = new ArrayList<>();
    /**
     * One-based page index; the load-more listener increments it and writes it back into
     * queryParams.
     */
    private int pageNo = 1;
    /**
     * Total company count reported with each page; an item click that brings selectedCompanyCount
     * up to it turns select-all on.
     */
    private int companyTotal;
    /**
     * Holds explicit company ids only when select-all is off; otherwise it is left empty on
     * confirm.
     */
    private List<String> selectedCompanyIds = new ArrayList<>();
    private boolean selectAllOnOpen;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Stores the constructor context and the jump flag, and writes the project total into the
     * static counter that initViews reads when opening fully selected.
     */
    public ProjectSelectDialog(Context context,int projectTotal , boolean jump) {
        this.context = context;
        selectAllOnOpen = jump;
        totalProjectCount = projectTotal;
    }

    /**
     * Leaves context null for onAttach to fill in, and selectAllOnOpen false.
     */
    public ProjectSelectDialog() {
    }

    /**
     * Keeps a context passed to the constructor and only falls back to the attaching one when none
     * was given.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    /** Marks the entries of list found in selectedProjects as selected and moves those matches into newList; unmatched entries are searched through their children. */
    private void selectMatchingProjects(List<ProjectBean> list,List<ProjectBean> newList){
        // Each match is removed from selectedProjects so it cannot match again, and its count is
        // added to the static selectedProjectCount; removing at i and then breaking keeps the
        // inner index valid.
        for (int y = 0 ; y < list.size() ;y++){
            boolean breakOut = false;
            list.get(y).setSelected(false);
            if (selectedProjects.size() > 0) {
                for (int i = 0; i < selectedProjects.size(); i++) {
                    if (selectedProjects.get(i).getId().equals(list.get(y).getId())) {
                        newList.add(selectedProjects.get(i));
                        selectedProjectCount += selectedProjects.get(i).getCount();
                        selectedProjects.remove(i);
                        list.get(y).setSelected(true);
                        breakOut = true;
                        break;
                    }
                }
            }
            // Only unmatched entries are searched further, so the children of a matched entry are
            // never visited.
            if (!breakOut){
                if (list.get(y).getChildren() != null) {
                    selectMatchingProjects(list.get(y).getChildren(), newList);
                }
            }
        }
    }

    /**
     * Both callbacks are empty; setupBottomSheet registers this instance on the sheet behavior.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {

        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {

        }
    };

    /**
     * Receives the selected project count, the company ids (empty under select-all), the project
     * ids, and either the all-projects text or up to five joined names.
     */
    public interface SelectCallback {
        void onSelected(int count, List<String> companyIds,List<String> projectIds, String projectNames);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_project_layout;
    }

    /**
     * Binds the presenter first, because the last steps here send the first company request
     * through it.
     */
    @Override
    public void initViews(View view) {
        bindPresenter();
        this.closeButton = view.findViewById(R.id.close);
        this.selectAllText = view.findViewById(R.id.tvChoosed);
        this.topLayout = view.findViewById(R.id.linearTop);
        this.companyTab = view.findViewById(R.id.tvCompany);
        this.projectTab = view.findViewById(R.id.tvProject);
        this.selectedNumText = view.findViewById(R.id.tvChoosedNum);
        this.bottomLayout = view.findViewById(R.id.bottomView);
        this.searchLayout = view.findViewById(R.id.lineSearch);
        this.emptyLayout = view.findViewById(R.id.empty_Layout);
        this.recyclerView = view.findViewById(R.id.mRecyclerViewCompany);
        this.mainLayout = view.findViewById(R.id.rl_main);
        this.cancelButton = view.findViewById(R.id.tvCancel);
        this.saveButton = view.findViewById(R.id.tvSave);
        this.saveButton.setText("下一步");
        // The static list may survive a previous dialog, so it is only created when missing.
        if(selectedProjects == null){
            selectedProjects = new ArrayList<>();
        }

        initTopView(topLayout);
        // With the jump flag the dialog opens fully selected: the project count starts at the
        // total given to the constructor, and the save button is enabled before any company loads.
        if(selectAllOnOpen){
            selectAll = true;
            selectedProjectCount = totalProjectCount;
            selectAllText.setText("取消全选");
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }else{
            selectAll = false;
            selectedProjectCount = 0;
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
            selectAllText.setText("全选");
        }

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ProjectSelectDialog.this.dismiss();
            }
        });

        // A page size of 1000 matches the threshold that onCompanyListLoaded uses to decide
        // whether another page exists.
        queryParams = new CompanyCostCenterParamsBean();
        queryParams.setMenuCode("project_statement");
        queryParams.setPageNo(pageNo);
        queryParams.setPageSize(1000);
        queryParams.setSubsystem("REIM");
        presenter.loadCompanyList(queryParams);
        // Listeners are bound only after every view above has been looked up.
        bindClickListeners();
    }

    /**
     * The second argument is the total company count. Each page's items are flagged to match
     * selectAll before being appended, so later pages follow a select-all made earlier. A full
     * page of 1000 keeps load-more on, while a page of 240 turns it off.
     */
    @Override
    public void onCompanyListLoaded(List<CompanyCostCenterBean> list, int i) {
        if(pageNo == 1){
            // Only the first page sets the count under select-all, because the total already
            // covers the companies on later pages.
            if(selectAll){
                selectedCompanyCount = i;
                selectedNumText.setText("已选公司（" + selectedCompanyCount + "）");
            }
        }
        companyTotal = i;
        if (list.size() < 1000) {
            recyclerView.setHasMore(false);
        } else {
            recyclerView.setHasMore(true);
        }

        for (CompanyCostCenterBean bean : list){
            if(selectAll){
                bean.setSelected(true);
            }else{
                bean.setSelected(false);
            }
        }

        companies.addAll(list);
        initCompanyList();
        recyclerView.loadComplete();
    }


    /**
     * The first call creates the adapter and wires the recycler, load-more and item clicks; later
     * calls only refresh the shared companies list.
     */
    private void initCompanyList() {
        if (companyAdapter == null) {
            companyAdapter = new CompanyAdapter(getActivity(), R.layout.item_form_company_choose, companies);
            recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setSwipeRefreshEnable(false);
            recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (presenter != null) {
                        pageNo++;
                        queryParams.setPageNo(pageNo);
                        presenter.loadCompanyList(queryParams);
                    }
                }
            });
            recyclerView.setAdapter(companyAdapter);
            companyAdapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    projectTab.setVisibility(View.GONE);
                    if(companies.get(position).isSelected()){
                        companies.get(position).setSelected(false);
                        if(selectAll){
                            selectAll = false;
                            selectAllText.setText("全选");
                        }
                        selectedCompanyCount--;
                    }else{
                        selectedCompanyCount++;
                        companies.get(position).setSelected(true);
                        if(selectedCompanyCount == companyTotal){
                            selectAll = true;
                            selectAllText.setText("取消全选");
                        }
                    }
                    selectedNumText.setText("已选公司（" + selectedCompanyCount + "）");
                    // The save button is usable exactly when at least one company is selected.
                    if(selectedCompanyCount == 0){
                        saveButton.setEnabled(false);
                        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
                    }else{
                        saveButton.setEnabled(true);
                        saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                    }
                    companyAdapter.notifyDataSetChanged();
                }
            });
        } else {
            companyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds projectList from the response, selecting every project and adding it to
     * selectedProjects under select-all. It then switches to the project layout and shows a fresh
     * ProjectFragment in a single transaction. Under select-all the selected count becomes the
     * reported total.
     */
    @Override
    public void onProjectListLoaded(List<ProjectBean> list,int total) {
        projectList.clear();
        if(list != null && list.size()>0){
            for (ProjectBean bean : list){
                if(selectAll){
                    bean.setSelected(true);
                    selectedProjects.add(bean);
                }else{
                    bean.setSelected(false);
                }
            }
            projectList.addAll(list);
        }
        if(selectAll){
            selectedProjectCount = total;
        }
        totalProjectCount = total;
        searchLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        // Removing the previous fragment in the same transaction keeps only one ProjectFragment
        // inside rl_main.
        if (projectFragment != null) {
            beginTransaction.remove(this.projectFragment);
        }
        this.projectFragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentId", "");
        bundle.putString("parentName", "");
        bundle.putBoolean("isFull", selectAll);
        // projectList is an ArrayList, so the cast to Serializable holds.
        bundle.putSerializable("groupList", (Serializable) projectList);
        bundle.putSerializable("organizationNameList",null);
        this.projectFragment.setArguments(bundle);
        beginTransaction.add(R.id.rl_main, this.projectFragment);
        beginTransaction.commit();
        projectTab.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        projectTab.setBackgroundResource(R.drawable.bg_appmain_15dp);
        companyTab.setTextColor(ContextCompat.getColor(context, R.color.textColor_783));
        companyTab.setBackgroundResource(R.drawable.bg_e5_15dp);
        projectTab.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /**
     * Back first pops navigation inside the child fragments; only when their back stack is empty
     * does it return false and let the dialog handle the key.
     */
    @Override
    public boolean onKeyBack(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Only the loading indicator is hidden; the current step and selections stay as they are.
     */
    @Override
    public void onLoadError(String str) {
        hideLoading();
    }

    /**
     * Reuses an existing presenter and only rebinds this view to it.
     */
    public void bindPresenter(){
        if(presenter == null){
            presenter = new CompanyPresenterImpl();
        }
        presenter.bindView(this);
    }

    @Override
    public void hideLoading() {
        if(loadingView != null){
            loadingView.hideLoading();
        }
    }

    /**
     * Ends the load-more indicator so the list is not left waiting, then shows the message as a
     * toast.
     */
    @Override
    public void showError(String str) {
        recyclerView.loadComplete();
        ToastUtils2.getInstance().showToast(str);
    }

    /**
     * Detaches from the presenter and empties the lists, including the static selectedProjects, so
     * the next dialog starts without old picks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        projectList.clear();
        selectedProjects.clear();
        selectedCompanyIds.clear();
        companies.clear();
        selectedProjectIds.clear();
    }

    /**
     * The bottom sheet is set up in a posted runnable, after the view has been laid out inside its
     * sheet container, because setupBottomSheet reads the parent's layout params.
     */
    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    setupBottomSheet(view);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

        public void unbindPresenter(){
        if(presenter != null){
            presenter.unbindView();
        }
    }

    /**
     * Enables the save button exactly when the static project count is nonzero, using the same two
     * backgrounds as the rest of the dialog.
     */
    public void updateSaveButton(){
        if(selectedProjectCount == 0){
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        }else{
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
    }

    /**
     * The parent's params are cast to CoordinatorLayout.LayoutParams, so the view must sit
     * directly in a coordinator-hosted sheet. Dragging is disabled, the collapsed state is skipped
     * and state 3 is STATE_EXPANDED, so the sheet opens fully and stays open.
     */
    private void setupBottomSheet(View view){
        View viewRoot = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewRoot.getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(3);
        }
        viewRoot.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }
    /**
     * The first press moves from companies to projects and requests the project list. The second
     * press hands the result to the callback and dismisses.
     */
    private void onConfirmClick(View view){
        if (!inConfirmStep){
            showLoading();
            inConfirmStep = true;
            // Without select-all, the project count restarts at zero and saving stays off until
            // projects are picked in the fragment.
            if (!selectAll){
                selectedProjectCount = 0;
                saveButton.setEnabled(false);
                saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
            }
            // Each popBackStack call queues one pop, so calling it once per entry unwinds the
            // whole child stack before the fragment's selection is reset.
            int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
            if(backStackEntryCount > 0){
                for(int x = 0 ; x < backStackEntryCount ; x ++){
                    getChildFragmentManager().popBackStack();
                }
                projectFragment.resetSelection();
            }

            // Company ids are rebuilt from the item flags on every confirm, so toggles made since
            // the last confirm are picked up. Under select-all the list stays empty, which the
            // project and report requests take as every company, also those on pages not loaded.
            selectedCompanyIds.clear();
            selectedProjects.clear();

            saveButton.setText("确定");
            for (int y = 0 ; y < companies.size() ; y++){
                if(!selectAll && companies.get(y).isSelected()){
                    selectedCompanyIds.add(companies.get(y).getId());
                }
            }
            queryParams.setCompanyIds(selectedCompanyIds);
            presenter.loadProjectList(queryParams);
        }else {
            if (callback != null) {
                // The all-projects label is used only when select-all is on and the counts agree;
                // with a total of 40 and a count of 40 it is chosen, while a count of 39 builds
                // the name list instead.
                if (selectAll && selectedProjectCount == totalProjectCount) {
                    callback.onSelected(selectedProjectCount, selectedCompanyIds,selectedProjectIds, "全部");
                } else {
                    nameBuilder = new StringBuilder();
                    appendProjectNames(0, selectedProjects);
                    // Removes the trailing separator, so the names A and B give "A、B" rather than
                    // ending in a separator.
                    callback.onSelected(selectedProjectCount, selectedCompanyIds, selectedProjectIds, nameBuilder.deleteCharAt(nameBuilder.length() - 1).toString());
                }
            }
            dismiss();
        }
    }

    /**
     * Walks the project tree depth first. Entries of type 0 add their id to selectedProjectIds
     * and, while the count held by this call is below 5, their name plus a separator. Other
     * entries with children are searched recursively, starting from the current count.
     */
    private void appendProjectNames(int count,List<ProjectBean> groupList){
        for (int x = 0 ; x < groupList.size() ; x++){
            if(groupList.get(x).getType() == 0){
                selectedProjectIds.add(groupList.get(x).getId());
                if(count < 5){
                    nameBuilder.append(groupList.get(x).getName() + "、");
                    count++;
                }
            }else{
                if(groupList.get(x).getChildren() != null && groupList.get(x).getChildren().size() > 0){
                    appendProjectNames(count,groupList.get(x).getChildren());
                }
            }
        }
    }

    /** 重置选项 */
    private void resetSelection(View view){
        // Cancel returns to the company step with nothing selected: counters, ids, item flags, the
        // child back stack and the fragment selection are all cleared, and the save button is
        // disabled.
        selectAll = false;
        selectedProjectCount = 0;
        selectedCompanyCount = 0;
        selectedNumText.setText("已选公司 (" + selectedCompanyCount + ")");
        selectedCompanyIds.clear();
        selectedProjects.clear();
        if (companyAdapter != null){
            for (CompanyCostCenterBean bean : companies){
                bean.setSelected(false);
            }
            companyAdapter.notifyDataSetChanged();
        }
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if(backStackEntryCount > 0){
            for(int x = 0 ; x < backStackEntryCount ; x ++){
                getChildFragmentManager().popBackStack();
            }
            projectFragment.resetSelection();
        }
        projectTab.setVisibility(View.GONE);
        saveButton.setText("下一步");
        inConfirmStep = false;
        searchLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        companyTab.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        companyTab.setBackgroundResource(R.drawable.bg_appmain_15dp);
    }

    /** 点击 公司 tab 按钮 */
    private void showCompanyStep(View view){
        // Works only from the project step; it switches the layout back without clearing any
        // selection, so saving stays enabled for another confirm.
        if(!inConfirmStep){
            return;
        }
        inConfirmStep = false;
        saveButton.setText("下一步");
        searchLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        companyTab.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        companyTab.setBackgroundResource(R.drawable.bg_appmain_15dp);
        projectTab.setTextColor(ContextCompat.getColor(context, R.color.textColor_783));
        projectTab.setBackgroundResource(R.drawable.bg_e5_15dp);
    }

    /** 点击 项目 tab 按钮 */
    private void showProjectStep(View view){
        // Works only from the company step. It shows the existing project layout again without
        // reloading, and enables saving only if some projects are already counted.
        if(inConfirmStep){
            return;
        }
        inConfirmStep = true;
        saveButton.setText("确定");
        searchLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        if(selectedProjectCount > 0){
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }else{
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        }
        projectTab.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        projectTab.setBackgroundResource(R.drawable.bg_appmain_15dp);
        companyTab.setTextColor(ContextCompat.getColor(context, R.color.textColor_783));
        companyTab.setBackgroundResource(R.drawable.bg_e5_15dp);
    }

    /** 点击 全选 按钮 */
    private void onSelectAllClick(View view){
        // Toggles select-all over every loaded company. Turning it on counts companyTotal, which
        // includes pages not yet loaded, and the ids list stays empty so the confirm step treats
        // it as every company.
        selectedCompanyIds.clear();
        if(selectAll){
            for(CompanyCostCenterBean bean : companies){
                bean.setSelected(false);
            }
            selectAll = false;
            selectAllText.setText("全选");
            selectedCompanyCount = 0;
            selectedNumText.setText("已选公司 (" + selectedCompanyCount + ")");
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        }else{
            selectAll = true;
            for(CompanyCostCenterBean bean : companies){
                bean.setSelected(true);
            }
            selectedCompanyCount = companyTotal;
            selectAllText.setText("取消全选");
            selectedNumText.setText("已选公司 (" + selectedCompanyCount + ")");
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
        if (companyAdapter != null){
            companyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every control routes to a private handler, which keeps the step logic in one place per
     * control.
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(view -> resetSelection(view));
        companyTab.setOnClickListener(view -> showCompanyStep(view));
        projectTab.setOnClickListener(view -> showProjectStep(view));
        saveButton.setOnClickListener(view -> onConfirmClick(view));
        selectAllText.setOnClickListener(view -> onSelectAllClick(view));
    }

    /**
     * The loading view is created once, on first use, and then reused for every later call.
     */
    @Override
    public void showLoading(String loadingContent) {
        if(loadingView == null){
            loadingView = new ImpBaseView(ProjectSelectDialog.this);
        }
        loadingView.showLoading(loadingContent);
    }
}
