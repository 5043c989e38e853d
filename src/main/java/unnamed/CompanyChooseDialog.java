/*
 * Shows a fully expanded, non-draggable bottom sheet listing companies loaded through a
 * CompanyChooseContract presenter, and hands the tapped one to a CompanySelectListener. initViews
 * binds the presenter and requests page 1 with a page size of 1000. Results arrive in
 * onCompaniesLoaded, which puts a placeholder "不选择公司" entry at the top of the first page, updates
 * paging state and appends to the list the adapter was built on. setupRecyclerView builds the
 * adapter and list wiring on first use and only refreshes it afterwards. onDestroy unbinds the
 * presenter, drops the adapter and clears the list.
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
 * @classDescription: 单选公司对话框
 */
public class CompanyChooseDialog extends BaseDialogFragment implements CompanyChooseContract.CompanyChooseView {
    private TextView titleText;
    private PullRecyclerView recyclerView;
    private CompanyChooseContract.CompanyChoosePresenter presenter;
    /**
     * Backing list handed to the adapter when it is created; rows are appended here and the whole
     * list is cleared in onDestroy.
     */
    private List<CompanyCostCenterBean> companies = new ArrayList<>();
    private CompanyCostCenterParamsBean params;
    /**
     * Page number for the next request. It starts at 1 and is advanced in onCompaniesLoaded while
     * more pages remain; onLoadMore requests it as it is.
     */
    private int pageNo = 1;
    private Context context;
    private String sourceType;
    private CostCenterAdapter adapter;
    private CompanySelectListener listener;
    private BottomSheetBehavior behavior;
    private ImageView closeButton;
    private LinearLayout topLayout;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    public CompanyChooseDialog(Context context, String sourceType) {
        super();
        this.context = context;
        this.sourceType = sourceType;
    }

    public CompanyChooseDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        return listener != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_choose_single;
    }

    @Override
    public void initViews(View view) {
        // Must come before loadCompanies below, since presenter is null until bindPresenter
        // creates it.
        bindPresenter();
        titleText = (TextView) view.findViewById(R.id.tvTitle);
        closeButton = (ImageView) view.findViewById(R.id.close);
        topLayout = (LinearLayout) view.findViewById(R.id.linearTop);
        recyclerView = (PullRecyclerView) view.findViewById(R.id.mRecyclerView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        emptyText = (TextView) view.findViewById(R.id.tvEmpty);

        titleText.setText("选择公司");
        emptyText.setText("暂无公司");
        setTopView(topLayout);
        // Kept in a field so onLoadMore can resend the same request with only pageNo changed.
        params = new CompanyCostCenterParamsBean();
        params.setMenuCode("const_center_statement");
        params.setPageNo(pageNo);
        params.setPageSize(1000);
        presenter.loadCompanies(params);

        bindClickListeners();
    }

    /**
     * The pageNo argument is compared with the field: 0 or an equal value ends paging, and
     * anything else advances the field by one. Example: with the field at 1 and an argument of 3,
     * the field becomes 2 and more can load; the next call with 3 makes the field 3, and the call
     * after that stops paging.
     */
    @Override
    public void onCompaniesLoaded(List<CompanyCostCenterBean> companies, int pageSize, int pageNo) {
        // The placeholder has only a name and is inserted into the received list before the
        // append, so it lands at index 0 of companies.
        if (this.pageNo == 1) {
            CompanyCostCenterBean companyCostCenterBean = new CompanyCostCenterBean();
            companyCostCenterBean.setName("不选择公司");
            companies.add(0, companyCostCenterBean);
        }
        if (pageNo == 0 || pageNo == this.pageNo) {
            recyclerView.setHasMore(false);
        } else {
            this.pageNo++;
            recyclerView.setHasMore(true);
        }
        this.companies.addAll(companies);
        setupRecyclerView();
        recyclerView.finishLoading();
    }

    @Override
    public void onCompaniesAppended(List<CompanyCostCenterBean> companies, int pageSize, int pageNo) {

    }

    /**
     * Stops the pull-up loading indicator before showing the message.
     */
    @Override
    public void showError(String errorMsg) {
        recyclerView.finishLoading();
        ToastUtils2.getInstance().showToast(errorMsg);
    }

    @Override
    public void onLoadFailed(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String stage) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Creates the presenter once and binds this view on every call.
     */
    public void bindPresenter() {
        if (null == presenter) {
            presenter = new CostCenterPresenter();
        }
        presenter.bindView(this);
    }

    public void unbindPresenter() {
        if (null != presenter) {
            presenter.unbindView();
        }
    }

    /**
     * The threshold is more than one because the first page adds the placeholder: the placeholder
     * alone shows the empty layout, while the placeholder plus one company hides it.
     */
    private void updateEmptyView() {
        recyclerView.finishLoading();
        if (companies.size() > 1) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        // First call creates the adapter and wires the list; later calls only refresh it. Either
        // way updateEmptyView runs last.
        if (null== adapter) {
            adapter = new CostCenterAdapter(getActivity(), R.layout.item_form_company_choose_single, companies, sourceType);
            recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setSwipeRefreshEnable(false);
            recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setPullUpLoadMoreListener(new PullRecyclerView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    if (null != presenter) {
                        params.setPageNo(pageNo);
                        presenter.loadCompanies(params);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CostCenterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    adapter.notifyDataSetChanged();
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompanySelected(companies.get(position));
                            getDialog().dismiss();
                        }
                    }, 300);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void setupBehavior(View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // Dragging is turned off and the collapsed state skipped, so the sheet opens fully
        // expanded and cannot rest half open.
        behavior.setDraggable(false);
        behavior.setSkipCollapsed(true);

        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        parent.setBackgroundColor(Color.TRANSPARENT);
        behavior.addBottomSheetCallback(sheetCallback);
    }

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        if (view != null) {
            view.post(() -> setupBehavior(view));
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener((v) -> this.onCloseClicked(v));
    }

    public void setListener(CompanySelectListener listener) {
        this.listener = listener;
    }

    public interface CompanySelectListener {
        void onCompanySelected(CompanyCostCenterBean companyCostCenterBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        // With the adapter gone, a later setupRecyclerView would build and wire a new one around
        // the now-empty list.
        adapter = null;
        companies.clear();
    }
}
