/*
 * Shows a bottom-sheet dialog where the user picks companies (cost centers) from a paged list
 * fetched through a presenter. initView binds the presenter, finds the views, sets the initial
 * select-all state and requests page 1. onCostCenterListLoaded appends each page, marks its beans
 * to match allSelected, advances pageNo and creates the adapter on the first load. Item clicks,
 * select-all and cancel keep selectedCount, allSelected, the count label and the save button in
 * step, and save hands the result to OnConfirmListener before dismissing. onStart sets up the
 * sheet after layout, and onDestroy unbinds the presenter and empties the lists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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
import java.util.List;

/**
 * 类描述：公司选择类
 */

public class CompanyChooseDialog2 extends BaseDialogFragment implements CompanyChooseContract.CompanyChooseView {
    private ImageView closeButton;
    private LinearLayout topLayout;

    private TextView selectedCountText;
    private TextView cancelButton;
    private TextView saveButton;
    private TextView selectAllText;
    private PullRecyclerView recyclerView;
    private LinearLayout emptyLayout;

    /**
     * 公司数据
     */
    private List<CompanyCostCenterBean> companyList = new ArrayList<>();
    /**
     * Kept by the click handlers rather than counted from the list. Under select-all it is
     * maxCount, or the listSize of the first page, so it can exceed the number of beans loaded so
     * far.
     */
    private int selectedCount;
    /**
     * Filled by onSaveClick and emptied in onDestroy.
     */
    private List<CompanyCostCenterBean> selectedBeans = new ArrayList<>();
    /**
     * Rebuilt on each save, and cleared by cancel and by select-all.
     */
    private List<String> selectedIds = new ArrayList<>();

    private CompanyAdapter adapter;
    private OnConfirmListener callback;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Next page to request. It starts at 1 and is increased in onCostCenterListLoaded only while
     * more pages remain, so load-more sends the already advanced value.
     */
    private int pageNo = 1;
    private CompanyChooseContract.CompanyChoosePresenter presenter;
    private CompanyCostCenterParamsBean params;

    private Context context;

    public interface OnConfirmListener {
        /**
         * count is selectedCount and selectedIds holds every selected id, or none under select-all,
         * which the report takes as every company. Each save adds at most the first five selected
         * beans to selectedList.
         */
        void onConfirm(int count, List<String> selectedIds, List<CompanyCostCenterBean> selectedList);
    }

    private boolean allSelected;

    /**
     * Count reported when everything is selected. Picking items one by one until selectedCount
     * reaches it also switches allSelected on.
     */
    private int maxCount;
    private boolean initiallyAllSelected;

    /**
     * The no-argument constructor leaves maxCount at 0, both flags false and context null.
     */
    public CompanyChooseDialog2(Context context, int maxCount, boolean initiallyAllSelected) {
        this.context = context;
        this.maxCount = maxCount;
        this.initiallyAllSelected = initiallyAllSelected;
    }

    public CompanyChooseDialog2() {
    }

    @Override
    protected boolean hasCallerData() {
        // True only once a non-null listener has been set through setOnConfirmListener.
        return callback != null;
    }

    /**
     * Stops the loading indicator and shows the empty layout only when no company has been loaded.
     */
    private void refreshEmptyState() {
        recyclerView.finishLoading();
        if (companyList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter wraps companyList itself, so later pages added with addAll only need
     * notifyDataSetChanged. That is why the setup in the first branch runs just once.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CompanyAdapter(getActivity(), R.layout.item_form_company_choose, companyList);

            recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            //禁止下拉刷新
            recyclerView.setSwipeRefreshEnable(false);

            recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            //加载更多
            recyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Reuses the params built in initView, with only the page number changed.
                    if (presenter != null) {
                        params.setPageNo(pageNo);
                        presenter.loadCostCenters(params);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A click toggles the bean. Deselecting while allSelected is set clears
                    // select-all; selecting compares the new count with maxCount. For example,
                    // with maxCount 3 and two picked, a third click makes the count 3, sets
                    // allSelected and shows "取消全选".
                    if (companyList.get(position).isSelected()) {
                        companyList.get(position).setSelected(false);
                        if (allSelected) {
                            allSelected = false;
                            selectAllText.setText("全选");
                        }
                        selectedCount--;
                    } else {
                        selectedCount++;
                        companyList.get(position).setSelected(true);

                        if (selectedCount == maxCount) {
                            allSelected = true;
                            selectAllText.setText("取消全选");
                        }
                    }
                    selectedCountText.setText("已选公司 (" + selectedCount + ")");
                    // Save is only enabled while at least one company is counted.
                    if (selectedCount == 0) {
                        saveButton.setEnabled(false);
                        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
                    } else {
                        saveButton.setEnabled(true);
                        saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Both callbacks are empty; setupBottomSheet registers this object on the behavior.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }
    };


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Clears every loaded bean and the counters but leaves the dialog open.
     */
    private void onCancelClick(View view) {
        allSelected = false;
        selectedCount = 0;
        selectedCountText.setText("已选公司 (" + selectedCount + ")");

        selectedIds.clear();

        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);

        for (CompanyCostCenterBean bean : companyList) {
            bean.setSelected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectAllText.setText("全选");
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
    }

    /**
     * Passes selectedCount rather than the size of the id list, so under select-all the count
     * still covers pages not loaded. The dialog is dismissed whether or not a listener is set.
     */
    private void onSaveClick(View view) {
        if (callback != null) {
            selectedIds.clear();
            int selectNum = 0;
            for (CompanyCostCenterBean bean : companyList) {
                if (bean.isSelected()) {
                    // Under select-all no id is listed, so companies on pages not loaded yet are
                    // not left out of the report.
                    if (!allSelected) {
                        selectedIds.add(bean.getId());
                    }
                    // Only the first five selected beans are passed on; the id list has no such
                    // cap.
                    if (selectNum < 5) {
                        selectedBeans.add(bean);
                        selectNum++;
                    }
                }
            }
            callback.onConfirm(selectedCount, selectedIds, selectedBeans);
        }
        dismiss();
    }

    /**
     * Turning select-all on marks only the beans loaded so far, but sets selectedCount to
     * maxCount. Pages loaded later arrive selected through onCostCenterListLoaded.
     */
    private void onSelectAllClick(View view) {
        selectedIds.clear();
        if (allSelected) {
            for (CompanyCostCenterBean bean : companyList) {
                bean.setSelected(false);
            }
            allSelected = false;
            selectAllText.setText("全选");
            selectedCount = 0;
            selectedCountText.setText("已选公司 (" + selectedCount + ")");
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
        } else {
            allSelected = true;
            for (CompanyCostCenterBean bean : companyList) {
                bean.setSelected(true);
            }
            selectedCount = maxCount;
            selectAllText.setText("取消全选");
            selectedCountText.setText("已选公司 (" + selectedCount + ")");
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupBottomSheet(View view) {
        // The sheet behavior belongs to the parent CoordinatorLayout, which is why onStart posts
        // this call until the view is attached.
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();

        // The sheet is not draggable and skips the collapsed state, so it opens fully expanded and
        // stays there.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Clears the parent's background so the dialog layout's own shape shows through.
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_form_choose_company_layout;
    }

    @Override
    public void initView(View view) {
        // The presenter must be bound before loadCostCenters is called further down.
        bindPresenter();

        closeButton = view.findViewById(R.id.close);
        selectedCountText = view.findViewById(R.id.tvChoosedNum);
        topLayout = view.findViewById(R.id.linearTop);
        recyclerView = view.findViewById(R.id.mRecyclerViewCompany);
        emptyLayout = view.findViewById(R.id.empty_Layout);
        cancelButton = view.findViewById(R.id.tvCancel);
        saveButton = view.findViewById(R.id.tvSave);
        selectAllText = view.findViewById(R.id.tvChoosed);

        setupTopView(topLayout);

        // Sets up the state before any data arrives. Under initial select-all the count starts at
        // maxCount and is later replaced by listSize from the first page.
        if (initiallyAllSelected) {
            allSelected = true;
            selectedCount = maxCount;
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
            selectAllText.setText("取消全选");
        } else {
            allSelected = false;
            selectedCount = 0;
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.round_cc_4dp);
            selectAllText.setText("全选");
        }

        // Kept in a field so the load-more listener can resend the same menu code and page size of
        // 1000 with a new page number.
        params = new CompanyCostCenterParamsBean();
        params.setMenuCode("const_center_statement");
        params.setPageNo(pageNo);
        params.setPageSize(1000);
        presenter.loadCostCenters(params);

        selectedCountText.setText("已选公司 (" + selectedCount + ")");

        bindListeners();
    }

    /**
     * 绑定所有点击事件
     */
    private void bindListeners() {
        // 关闭弹窗
        closeButton.setOnClickListener(this::onCloseClick);
        // 取消选择
        cancelButton.setOnClickListener(this::onCancelClick);
        // 保存选择结果
        saveButton.setOnClickListener(this::onSaveClick);
        // 全选/取消全选
        selectAllText.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void onCompanyListFailed(String s) {

    }

    @Override
    public void onCostCenterListFailed(String s) {
        // Stops the load indicator and shows the message as a toast; the list is left as it was.
        recyclerView.finishLoading();
        ToastUtils2.getInstance().showToast(s);
    }

    @Override
    public void onCostCenterListLoaded(List<CompanyCostCenterBean> data, int listSize, int totalPage) {
        recyclerView.finishLoading();
        //所有
        if (pageNo == 1 && allSelected) {
            selectedCount = listSize;
            selectedCountText.setText("已选公司 (" + selectedCount + ")");
        }
        // totalPage 0 or equal to pageNo means no more pages. For example, with totalPage 3 and
        // pageNo 1, pageNo becomes 2 and load-more stays on.
        if (totalPage != 0 && totalPage != pageNo) {
            pageNo = pageNo + 1;
            recyclerView.setHasMore(true);
        } else {
            recyclerView.setHasMore(false);
        }
        // Each incoming bean is marked to match the current select-all state, whatever flag it
        // arrived with.
        for (CompanyCostCenterBean bean : data) {
            if (allSelected) {
                bean.setSelected(true);
                continue;
            }
            bean.setSelected(false);
        }
        companyList.addAll(data);
        initAdapter();
    }

    @Override
    public void onCompanyListLoaded(List<CompanyCostCenterBean> data, int listSize, int totalPage) {

    }

    public void bindPresenter() {
        // The presenter is created only once, but the view is bound again on each call.
        if (this.presenter == null) this.presenter = new CostCenterPresenter();
        presenter.bindView(this);
    }

    public void unbindPresenter() {
        if (this.presenter != null) {
            this.presenter.unbindView();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();

        final View view = getView();
        if (view != null) {
            view.post(() -> setupBottomSheet(view));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        // Dropping the adapter means a later initAdapter would build and wire a new one.
        adapter = null;
        companyList.clear();
        selectedIds.clear();
        selectedBeans.clear();
    }

    public void setOnConfirmListener(OnConfirmListener callback) {
        this.callback = callback;
    }
}
