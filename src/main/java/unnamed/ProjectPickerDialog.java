/*
 * Shows a company's projects as a navigable tree inside a full-height bottom sheet and hands the
 * chosen path back to a listener. initView binds the presenter and requests the project list, and
 * onProjectListSuccess seeds the root level and the breadcrumb bar. Clicking a branch descends
 * into its children, and clicking a leaf finishes the pick. Three lists stay in step while
 * browsing: levelLists holds one item list per depth, breadcrumbNames holds one label per depth,
 * and selectedItems holds the branch chosen at each depth. backToLevel trims all three together
 * when the user goes back through a breadcrumb or the back key.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProjectPickerDialog extends BaseDialogFragment implements CompanyContract.CompanyView {

    private RecyclerView breadcrumbRecyclerView;
    private String companyId;
    private CompanyContract.CompanyPresenter presenter;
    private BottomSheetBehavior bottomSheetBehavior;
    private IBaseView baseView;
    private LinearLayout emptyLayout;
    private PullRecyclerView projectRecyclerView;
    private DepartTopAdapter breadcrumbAdapter;
    private ProjectAdapter projectAdapter;
    /**
     * One entry per visible depth, with the root list at index 0; its size always matches
     * breadcrumbNames.
     */
    private List<List<ProjectBean>> levelLists = new ArrayList<>();
    private List<String> breadcrumbNames = new ArrayList<>();
    private ImageView closeButton;
    private LinearLayout topLayout;
    /**
     * The list given to the project adapter; it is refilled in place and then followed by
     * notifyDataSetChanged.
     */
    private List<ProjectBean> currentItems = new ArrayList<>();
    /**
     * The path of picked items from the root down; while browsing it holds one entry fewer than
     * levelLists.
     */
    private List<ProjectBean> selectedItems = new ArrayList<>();
    private OnProjectSelectedListener listener;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }
    };
    private CompanyCostCenterParamsBean params;

    public ProjectPickerDialog(Context context, String companyId) {
        this.context = context;
        this.companyId = companyId;
    }

    public ProjectPickerDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        return listener != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_single_project_layout;
    }

    @Override
    public void initView(View view) {
        bindPresenter();
        closeButton = view.findViewById(R.id.close);
        topLayout = view.findViewById(R.id.linearTop);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        breadcrumbRecyclerView = view.findViewById(R.id.recyclerViewOriginal);
        projectRecyclerView = view.findViewById(R.id.mRecyclerView);

        initTopBar(topLayout);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        // 获取费用项目列表
        params = new CompanyCostCenterParamsBean();
        params.setMenuCode("project_statement");
        params.setCompanyId(companyId);
        params.setSubsystem("REIM");
        // The result arrives asynchronously in onProjectListSuccess or onProjectListFailed.
        presenter.getProjectList(params);
    }

    @Override
    public void onCostCenterListSuccess(List<CompanyCostCenterBean> list, int page) {
        // 实现回调方法但不使用
    }

    @Override
    public void onProjectListSuccess(List<ProjectBean> projectBeans, int page) {
        // Every item is reset to unselected so a reused bean does not show as already picked.
        if (projectBeans != null && projectBeans.size() > 0) {
            for (ProjectBean projectBean : projectBeans) {
                projectBean.setSelected(false);
            }

            ProjectBean item = new ProjectBean();
            item.setSelected(false);
            item.setName("\u4e0d\u9009\u62e9\u9879\u76ee");
            // A synthetic entry is put first so the user can choose no project; it is created with
            // only a name and an unselected flag.
            projectBeans.add(0, item);

            currentItems.addAll(projectBeans);
            // The received list object itself becomes level 0, so the synthetic entry is there
            // when backToLevel restores the root.
            levelLists.add(projectBeans);
            setupProjectList();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // The root label is added whether or not data arrived, keeping one breadcrumb for level 0.
        breadcrumbNames.add("\u5168\u90e8\u9879\u76ee");
        setupBreadcrumbList();

        hideLoading();
    }

    @Override
    public void onCostCenterListFailed(String msg) {

    }

    @Override
    public boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // At depth 2 or more, the back key moves to the parent level and is consumed. At the root
        // it returns false so the dialog's default key handling runs.
        if (levelLists.size() > 1) {
            backToLevel(levelLists.size() - 2);
            return true;
        }
        return false;
    }

    @Override
    public void onProjectListFailed(String msg) {
        hideLoading();
    }

    /**
     * 绑定presenter
     */
    public void bindPresenter() {
        // The presenter is created only once, so a repeated initView rebinds the same instance to
        // this view.
        if (presenter == null) {
            presenter = new CompanyPresenterImpl();
        }
        presenter.bindView(this);
    }

    /**
     * 创建项目列表适配器并设置监听
     */
    private void setupProjectList() {
        if (projectAdapter == null) {

            projectAdapter = new ProjectAdapter(currentItems, getActivity());

            projectRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            projectRecyclerView.setSwipeRefreshEnable(false);
            projectRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            projectRecyclerView.setAdapter(projectAdapter);

            projectAdapter.setOnItemClickListener(new ProjectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Type 0 marks a leaf, and any other type is treated as a branch with
                    // children.
                    if (currentItems.get(position).getType() == 0) {
                        currentItems.get(position).setSelected(true);
                        projectAdapter.notifyDataSetChanged();
                        // 延迟关闭弹窗
                        projectRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectedItems.add(currentItems.get(position));
                                listener.onProjectSelected(selectedItems);
                                getDialog().dismiss();
                            }
                        }, 300);

                    } else {
                        // The children are pushed before enterChildren runs, so levelLists grows
                        // in step with the breadcrumb that enterChildren adds.
                        levelLists.add(currentItems.get(position).getChildren());
                        selectedItems.add(currentItems.get(position));
                        enterChildren(currentItems.get(position));
                    }
                }
            });

        } else {
            projectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置顶部导航列表点击事件
     */
    private void setupBreadcrumbList() {
        if (breadcrumbAdapter == null) {
            breadcrumbAdapter = new DepartTopAdapter(getActivity(), R.layout.item_dialog_company_organi_top, breadcrumbNames);
            breadcrumbRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            breadcrumbRecyclerView.setAdapter(breadcrumbAdapter);

            breadcrumbAdapter.setOnItemClickListener(new DepartTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String departName = breadcrumbNames.get(position);
                    // Clicking the last breadcrumb, the level already shown, does nothing.
                    if (position != breadcrumbNames.size() - 1) {
                        backToLevel(position);
                    }
                }
            });
        } else {
            breadcrumbAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示下一层模块
     */
    public void enterChildren(ProjectBean item) {
        // The breadcrumb bar is scrolled to the new last label so the current depth stays visible
        // in the horizontal list.
        breadcrumbNames.add(item.getName());
        breadcrumbAdapter.notifyDataSetChanged();
        breadcrumbRecyclerView.scrollToPosition(breadcrumbNames.size() - 1);

        currentItems.clear();
        // A branch with null children shows an empty list and the empty layout instead of failing.
        if (item.getChildren() != null) {
            currentItems.addAll(item.getChildren());
        }
        projectAdapter.notifyDataSetChanged();
        if (currentItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 回退到指定层级
     */
    public void backToLevel(int position) {
        currentItems.clear();
        currentItems.addAll(levelLists.get(position));
        projectAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        // The counter is not advanced because each remove(i) shifts the next element into index i;
        // the loop ends once the size drops to i.
        for (int i = position + 1; i < breadcrumbNames.size(); ) {
            breadcrumbNames.remove(i);
        }
        breadcrumbAdapter.notifyDataSetChanged();
        for (int i = position + 1; i < levelLists.size(); ) {
            levelLists.remove(i);
        }
        for (int i = position; i < selectedItems.size(); ) {
            selectedItems.remove(i);
        }
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 设置底部表单
     */
    private void setupBottomSheet(View view) {
        // Reads the behavior from the sheet's CoordinatorLayout parent, where the Material
        // bottom-sheet dialog hosts the content.
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (bottomSheetBehavior != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. Together with setSkipCollapsed and
            // setDraggable(false), this keeps the sheet fully open and fixed in place.
            bottomSheetBehavior.setState(3);
        }
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    public void hideLoading() {
        // Nothing is hidden if showLoading never created baseView.
        if (baseView != null) {
            baseView.hideLoading();
        }
    }


    /**
     * 解绑presenter
     */
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (view != null) {
            // Posting defers the lookup until the view is attached, since the parent and its
            // layout params are read from the view hierarchy.
            view.post(() -> setupBottomSheet(view));
        }
    }

    public void setListener(OnProjectSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        if (baseView == null) {
            // The loading helper is created on first use and then reused for later calls.
            baseView = new ImpBaseView(this);
        }
        baseView.showLoading(msg);
    }

    public interface OnProjectSelectedListener {
        public void onProjectSelected(List<ProjectBean> items);
    }
}
