/*
 * Shows a bottom-sheet dialog where the user picks cost centers: all of them, whole companies, or
 * single rows, and hands the choice to an OnSelectedListener on save. A presenter loads companies
 * and, after a company row is clicked, that company's cost centers, in pages of 20. It answers
 * through onCompaniesLoaded and onItemsLoaded, which rebuild the two lists. The selection lives in
 * shared fields, all kept in step by the item click handler: allSelected for everything,
 * selectedCompanyIds for whole companies, selectedItemIds and selectedItems for single rows, and
 * selectedCount as the running total. initViews must run first, because it binds the presenter and
 * finds the views that every callback writes to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterParamsBean;
import com.wellarix.qiaocai.view.PullRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view side of the presenter contract, so the presenter calls back into the load and
 * error methods below.
 */
public class ChooseCostCenterDialog extends BaseDialogFragment implements CompanyChooseContract.CompanyChooseView {

    private ImageView closeButton;
    private TextView selectedCountText;
    private LinearLayout topLayout;
    private PullRecyclerView companyRecyclerView;
    private CostCenterAdapter2 companyAdapter;
    /**
     * Rows of the company list; after the first page loads, index 0 is the 全部公司 row, which has no
     * id and means no company filter.
     */
    private List<CompanyCostCenterBean> companies = new ArrayList<>();
    /**
     * Holds only the single 全部成本中心 row made in initViews; its selected flag follows allSelected,
     * and it becomes the whole item list whenever no company is chosen.
     */
    private List<CompanyCostCenterBean> allItems = new ArrayList<>();
    /**
     * Next company page to request; starts at 1 and only advances in onCompaniesLoaded while more
     * pages remain.
     */
    private int companyPage = 1;
    private TextView cancelButton;
    private TextView saveButton;
    private CompanyChooseContract.CompanyChoosePresenter presenter;
    private Context context;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            // 状态变化回调
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
            // 滑动百分比变化回调
        }
    };

    /**
     * count is selectedCount, which counts a whole company by its totalCount, so it can be larger
     * than the size of itemIds.
     */
    public interface OnSelectedListener {
        void onSelectionConfirmed(int count, List<String> companyIds, List<String> itemIds, List<String> itemNames, List<CompanyCostCenterBean> items);
    }

    /**
     * Rows of the cost-center list; index 0 is always a pseudo row (全部成本中心 or 全选以下成本中心), so real
     * cost centers start at index 1.
     */
    private List<CompanyCostCenterBean> items = new ArrayList<>();
    private CostCenterAdapter2 itemAdapter;
    private OnSelectedListener listener;
    private boolean selectAll;
    /**
     * Count reported when everything is selected; it stays 0 with the no-arg constructor.
     */
    private int initialCount;
    private boolean allSelected;
    private int selectedCount;
    private String selectedCompanyId;//选中公司的id
    private List<CompanyCostCenterBean> selectedItems = new ArrayList<>();//选中成本中心的对象
    private List<String> selectedCompanyIds = new ArrayList<>();//选中公司的id集合
    private List<String> selectedItemIds = new ArrayList<>();//选中成本中心的id集合
    private List<String> selectedItemLabels = new ArrayList<>();//选中成本中心的名字和code
    /**
     * Next cost-center page to request for the chosen company; reset to 1 on each company click.
     */
    private int itemPage = 1;
    private int totalCount;//选中公司下的成本中心数量
    private CompanyCostCenterParamsBean companyParams;//公司选择器接口参数
    private CompanyCostCenterParamsBean itemParams;//成本中心选择器接口参数
    private PullRecyclerView itemRecyclerView;
    private TextView emptyView;

    public ChooseCostCenterDialog(Context context, int count, boolean selectAll) {
        this.context = context;
        this.initialCount = count;
        this.selectAll = selectAll;
    }

    /**
     * Leaves context null, initialCount 0 and selectAll false, so the dialog opens with nothing
     * selected.
     */
    public ChooseCostCenterDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        return listener != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_cost_center_layout;
    }

    @Override
    public void initViews(View view) {
        // Bound first so that presenter is non-null before loadCompanies runs below.
        bindPresenter();
        // 1. 初始化所有视图
        closeButton = view.findViewById(R.id.close);
        selectedCountText = view.findViewById(R.id.tvChoosedNum);
        topLayout = view.findViewById(R.id.linearTop);
        companyRecyclerView = view.findViewById(R.id.mRecyclerViewCompany);
        itemRecyclerView = view.findViewById(R.id.mRecyclerViewItem);
        emptyView = view.findViewById(R.id.empty_Layout);
        cancelButton = view.findViewById(R.id.tvCancel);
        saveButton = view.findViewById(R.id.tvSave);
        setTopView(topLayout);
        // 3.默认展示的统计数为可选所有成本中心总数
        if (selectAll) {
            allSelected = true;
            CompanyCostCenterBean itmeBean = new CompanyCostCenterBean();
            itmeBean.setName("全部成本中心");
            itmeBean.setSelected(true);
            selectedCount = initialCount;
            allItems.add(itmeBean);
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        } else {
            allSelected = false;
            CompanyCostCenterBean itmeBean = new CompanyCostCenterBean();
            itmeBean.setName("全部成本中心");
            itmeBean.setSelected(false);
            selectedCount = 0;
            allItems.add(itmeBean);
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        }
        selectedCountText.setText("已选成本中心 (" + selectedCount + ")");
        //成本中心接口参数
        itemParams = new CompanyCostCenterParamsBean();
        itemParams.setMenuCode("const_center_statement");
        itemParams.setPageNo(itemPage);
        itemParams.setPageSize(20);
        //公司选择器接口参数
        companyParams = new CompanyCostCenterParamsBean();
        companyParams.setMenuCode("const_center_statement");
        companyParams.setPageNo(companyPage);
        companyParams.setPageSize(20);
        presenter.loadCompanies(companyParams);
        // 4. 绑定点击事件
        bindClickListeners();
    }

    /**
     * 清除选中成本中心
     */
    private void clearSelection(View view) {
        // Resets every kind of selection to the zero state with save disabled, and unchecks the
        // loaded rows so the list redraws.
        allSelected = false;
        selectedCount = 0;
        selectedCountText.setText("已选成本中心 (" + selectedCount + ")");
        allItems.get(0).setSelected(false);
        selectedItems.clear();
        selectedCompanyIds.clear();
        selectedItemIds.clear();
        //设置保存按钮为不可用状态
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        for (CompanyCostCenterBean item : items) {
            item.setSelected(false);
        }
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中成本中心
     */
    private void onSaveClick(View view) {
        // Labels are built only for individually chosen rows. A row whose company is in
        // selectedCompanyIds is skipped, since that company is already reported by id. When
        // everything is selected, all lists are empty and only the count carries the choice.
        if (listener != null) {
            if (selectedItemIds.size() > 0) {
                if (selectedCompanyIds.size() > 0) {
                    for (CompanyCostCenterBean itemBean : selectedItems) {
                        if (selectedCompanyIds.contains(itemBean.getCompanyId())) {
                            continue;
                        }
                        // Label format is id-name-code; for example, id 7, name A and code C01
                        // give 7-A-C01.
                        selectedItemLabels.add(itemBean.getId() + "-" + itemBean.getName() + "-" + itemBean.getCode());
                    }
                } else {
                    for (CompanyCostCenterBean itemBean : selectedItems) {
                        selectedItemLabels.add(itemBean.getId() + "-" + itemBean.getName() + "-" + itemBean.getCode());
                    }
                }
            }
            listener.onSelectionConfirmed(selectedCount, selectedCompanyIds, selectedItemIds, selectedItemLabels, selectedItems);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }

    private void setupBottomSheet(View topLayout) {
        // 获取父容器（CoordinatorLayout）
        View parent = (View) topLayout.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        // 配置Behavior
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);

        // 控制显示状态
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // 禁用默认背景（移除灰色）
        parent.setBackgroundColor(Color.TRANSPARENT);
        // 添加回调监听
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    // 绑定点击事件
    private void bindClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        // Cancel clears the selection instead of closing the dialog; only the close and save
        // buttons dismiss it.
        cancelButton.setOnClickListener(this::clearSelection);
        saveButton.setOnClickListener(this::onSaveClick);
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompaniesLoaded(List<CompanyCostCenterBean> companies, int totalCount, int page) {
        // companyPage is still 1 only for the first response. Here the 全部公司 row is prepended to
        // the incoming list and the item list is reset to the single all row.
        if (companyPage == 1) {
            CompanyCostCenterBean allCompany = new CompanyCostCenterBean();
            allCompany.setName("全部公司");
            companies.add(0, allCompany);
            //展示成本中心数据
            this.companies.clear();
            items.clear();
            items.addAll(allItems);
            setupItemAdapter();
        }
        this.companies.addAll(companies);
        // page is treated as the last page number. Loading stops when it is 0 or equals the page
        // just requested; otherwise the next request uses companyPage + 1. For example, page 3
        // after request 1 sets companyPage to 2 and keeps load-more on.
        if (page == 0 || page == companyPage) {
            companyRecyclerView.setHasMore(false);
        } else {
            companyPage += 1;
            companyRecyclerView.setHasMore(true);
        }
        setupCompanyAdapter();
        companyRecyclerView.finishLoading();
    }

    public void bindPresenter() {
        if (presenter == null) {
            // Created lazily, but rebound to this dialog on every call.
            presenter = new CostCenterPresenter();
        }
        presenter.bindView(this);

    }

    @Override
    public void onItemsLoaded(List<CompanyCostCenterBean> items, int totalCount, int page) {
        // Runs for the first page of a newly clicked company, since that click resets itemPage to
        // 1.
        if (itemPage == 1) {
            this.totalCount = totalCount;
            if (this.items.size() > 0) {
                // Scrolls back to the top so the new company's list starts at its header row.
                itemRecyclerView.setSmoothScrollPosition(0);
            }
            this.items.clear();
            CompanyCostCenterBean item = new CompanyCostCenterBean();
            // The header row shows as checked when everything is selected, or when this company
            // was selected as a whole.
            if (allSelected || selectedCompanyIds.contains(selectedCompanyId)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            item.setCompanyId(selectedCompanyId);
            item.setName("全选以下成本中心");
            // Added to the incoming list, not to this.items, so it lands at index 0 once that list
            // is appended below.
            items.add(0, item);
        }
        for (CompanyCostCenterBean itemBean : items) {
            // Rows chosen earlier keep their check when the same company is loaded again.
            if (selectedItemIds.contains(itemBean.getId())) {
                itemBean.setSelected(true);
            }
        }
        this.items.addAll(items);
        // Same last-page rule as for companies.
        if (page == 0 || page == itemPage) {
            itemRecyclerView.setHasMore(false);
        } else {
            itemPage += 1;
            itemRecyclerView.setHasMore(true);
        }
        itemRecyclerView.finishLoading();
        setupItemAdapter();
        updateItemsView();
    }

    @Override
    public void onCompaniesError(String msg) {
        companyRecyclerView.finishLoading();
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void onItemsError(String msg) {
        // Only ends the loading state and updates the empty view; no message is shown.
        updateItemsView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds before the lists that the callbacks write into are cleared.
        unbindPresenter();//解绑
        itemAdapter = null;
        companyAdapter = null;
        companies.clear();
        allItems.clear();
        items.clear();
        selectedItems.clear();
        selectedCompanyIds.clear();
        selectedItemIds.clear();
        selectedItemLabels.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 确保整个弹窗完全显示
        View view = getView();
        if (view != null) {
            // Posted so the bottom sheet is set up after the view is attached to its parent.
            view.post(() -> {
                setupBottomSheet(view);
            });
        }
    }

    public void unbindPresenter() {
        if (presenter != null) presenter.unbindView();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void updateItemsView() {

        itemRecyclerView.finishLoading();
        // More than one row means at least one real cost center, since index 0 is always the
        // pseudo row.
        if (items.size() > 1) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void updateCompanyView() {
        companyRecyclerView.finishLoading();
        if (companies.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setupItemAdapter() {
        // Built once; items is only cleared and refilled in place, so later calls just notify.
        if (itemAdapter == null) {
            itemAdapter = new CostCenterAdapter2(getActivity(), R.layout.item_form_center_cost, items, false);
            itemRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            itemRecyclerView.setSwipeRefreshEnable(false);
            itemRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            itemRecyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (presenter != null) {
                        // itemPage was already advanced in onItemsLoaded, and itemParams still
                        // carries the chosen company id.
                        itemParams.setPageNo(itemPage);
                        presenter.loadCostCenters(itemParams);
                    }

                }
            });
            itemRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new CostCenterAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        //没有成本中心分组,点击包含所有成本中心的分组
                        if (!items.get(position).isSelected()) {
                            // With no company chosen, the list is just the all row. Checking it
                            // replaces every other choice with allSelected and the initialCount
                            // total.
                            if (TextUtils.isEmpty(selectedCompanyId)) {//没有公司分组,包含所有公司的成本中心
                                allSelected = true;
                                selectedItems.clear();
                                selectedItemIds.clear();
                                selectedCompanyIds.clear();
                                allItems.get(0).setSelected(true);
                                selectedCount = initialCount;
                                selectedCountText.setText("已选成本中心 (" + selectedCount + ")");
                            } else {
                                // Checking a company's header swaps its single choices for the
                                // whole company. For example, with 3 rows checked and totalCount
                                // 50, the count goes 3 minus 3 = 0, then plus 50 = 50. Loaded rows
                                // are kept in selectedItems, but save skips them because the
                                // company id is listed.
                                for (int i = 1; i < items.size(); i++) {
                                    if (items.get(i).isSelected()) {
                                        selectedItemIds.remove(items.get(i).getId());
                                        items.get(i).setSelected(false);
                                        selectedCount -= 1;
                                    } else {
                                        selectedItems.add(items.get(i));
                                    }
                                }
                                selectedCount += totalCount;
                                selectedCompanyIds.add(selectedCompanyId);
                                selectedCountText.setText("已选成本中心 (" + selectedCount + ")");
                            }
                            items.get(position).setSelected(true);
                        } else {
                            // A checked header cannot be unchecked by tapping it; this early
                            // return also skips the save-button update.
                            return;
                        }
                    } else {
                        // Tapping a row under a checked header first undoes the broad choice, so
                        // the tapped row ends up the only choice for that scope.
                        if (items.get(0).isSelected()) {
                            items.get(0).setSelected(false);
                            // The global all was on: everything is reset to 0 before the row is
                            // toggled, so the count becomes 1.
                            if (allItems.get(0).isSelected()) {
                                allSelected = false;
                                selectedCount = 0;
                                selectedCompanyIds.clear();
                                selectedItems.clear();
                                allItems.get(0).setSelected(false);
                            } else {
                                if (selectedCompanyIds.contains(selectedCompanyId)) {
                                    selectedCompanyIds.remove(selectedCompanyId);
                                }
                                if (selectedItems.size() > 0) {
                                    for (int i = 0; i < selectedItems.size(); i++) {
                                        if (selectedItems.get(i).getCompanyId().equals(selectedCompanyId)) {
                                            selectedItems.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                // For example, with totalCount 50 and a count of 50, the count
                                // drops to 0; the toggle below then checks the tapped row and
                                // makes it 1.
                                selectedCount -= totalCount;
                            }
                        }
                        if (items.get(position).isSelected()) {
                            items.get(position).setSelected(false);
                            selectedItemIds.remove(items.get(position).getId());
                            if (selectedItems.size() > 0) {
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    // Removes only the first entry with this id, then stops.
                                    if (selectedItems.get(i).getId().equals(items.get(position).getId())) {
                                        selectedItems.remove(i);
                                        break;
                                    }
                                }
                            }
                            selectedCount -= 1;
                        } else {
                            selectedCount += 1;
                            selectedItems.add(items.get(position));
                            selectedItemIds.add(items.get(position).getId());
                            items.get(position).setSelected(true);
                        }
                        selectedCountText.setText("已选成本中心 (" + selectedCount + ")");
                    }
                    //根据选中数量改变保存按钮状态
                    if (selectedCount == 0) {
                        saveButton.setEnabled(false);
                        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
                    } else {
                        saveButton.setEnabled(true);
                        saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            });
        } else {
            itemAdapter.notifyDataSetChanged();
        }
    }

    private void setupCompanyAdapter() {
        if (companyAdapter == null) {
            companyAdapter = new CostCenterAdapter2(getActivity(), R.layout.item_form_center_cost, companies, true);
            companyRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            companyRecyclerView.setSwipeRefreshEnable(false);
            companyRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            companyRecyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (presenter != null) {
                        // companyPage was already advanced in onCompaniesLoaded.
                        companyParams.setPageNo(companyPage);
                        presenter.loadCompanies(companyParams);
                    }

                }
            });
            companyRecyclerView.setAdapter(companyAdapter);
            companyAdapter.setOnItemClickListener(new CostCenterAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    emptyView.setVisibility(View.GONE);
                    // 全部公司 clears the company filter and shows only the all row, with no request
                    // to the presenter.
                    if (position == 0) {//点击全部公司
                        selectedCompanyId = "";
                        items.clear();
                        items.addAll(allItems);
                        setupItemAdapter();
                    } else {
                        selectedCompanyId = companies.get(position).getId();
                        //请求对应公司的成本中心数据
                        itemPage = 1;
                        itemParams.setPageNo(itemPage);
                        // Filters cost centers to this one company; the filter stays in itemParams
                        // for later pages.
                        itemParams.setCompanyIds(Arrays.asList(companies.get(position).getId()));
                        presenter.loadCostCenters(itemParams);
                    }
                    companyAdapter.notifyDataSetChanged();
                }
            });
        } else {
            companyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }
}
