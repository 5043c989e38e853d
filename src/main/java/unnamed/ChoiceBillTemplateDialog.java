/*
 * Bottom-sheet dialog fragment that shows choices built from a QuickBillResultBean: invoice
 * channels in a horizontal row, an optional make-note row, and a two-column grid of bill templates
 * grouped under business-type headers. initViews builds each section only when its data is present
 * in the result passed to the two-argument constructor. Every click is forwarded to the
 * OnSelectionListener set through setListener; template and make-note clicks also dismiss the
 * dialog, but only when a listener is set. onStart posts setupBottomSheet so the sheet behavior is
 * configured later on the UI thread, once the view's parent layout params can be read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.SystemUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.ChoiceBillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.index.mvp.QuickBillResultBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBillTemplateDialog extends BaseDialogFragment {
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set only by the two-argument constructor; it is passed to InvoiceChooseAdapter,
     * BillTemplateAdapter and the Alipay install check.
     */
    private Context context;
    /**
     * initViews reads this without a null check, so it must be set before the views are built;
     * hasCallerData reports whether it was supplied.
     */
    private QuickBillResultBean quickBillResult;

    private View viewLine;
    private RelativeLayout titleLayout;
    private RecyclerView invoiceRecyclerView;
    private InvoiceChooseAdapter invoiceAdapter;
    private RecyclerView templateRecyclerView;
    private BillTemplateAdapter templateAdapter;
    private RelativeLayout makeNoteLayout;
    /**
     * Flattened grid data: type 1 entries are business-type headers and type 2 entries are
     * template forms. The span lookup and the click handler both index this list by adapter
     * position, so it must stay in step with the adapter.
     */
    private List<ChoiceBillTemplateBean> templates = new ArrayList<>();
    /**
     * May be null; every click handler checks it before calling, and template and make-note clicks
     * do not dismiss while it is null.
     */
    private OnSelectionListener listener;

    public ChoiceBillTemplateDialog(Context context, QuickBillResultBean quickBillResult) {
        this.context = context;
        this.quickBillResult = quickBillResult;
    }

    /**
     * Leaves context and quickBillResult null, so hasCallerData returns false for an instance
     * created this way.
     */
    public ChoiceBillTemplateDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        return quickBillResult != null;
    }

    /**
     * Registered in setupBottomSheet; both methods are empty, so state changes and sliding trigger
     * no extra work.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Casts the parent's layout params to CoordinatorLayout.LayoutParams, so the parent must sit
     * in a CoordinatorLayout or a ClassCastException is thrown. The sheet then starts collapsed
     * and keeps the collapsed state reachable.
     */
    private void setupBottomSheet(View view) {
        // 配置父容器的BottomSheetBehavior，peek高度为屏幕高度的一半
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
        if (null != bottomSheetBehavior) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);// 折叠状态
        }
        bottomSheetBehavior.setSkipCollapsed(false);
        // The peek height is half the screen height, for example 1920 px gives 960 px.
        int PeekHeight = AppConfig.getScreenHeight() / 2;
        bottomSheetBehavior.setPeekHeight(PeekHeight);
        // 父容器背景透明
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choicebilltemplate_layout;
    }

    @Override
    public void initViews(View root) {
        invoiceRecyclerView = root.findViewById(R.id.mInvoiceRecyclerView);
        viewLine = root.findViewById(R.id.viewLine);
        // The invoice title, list and divider stay in their layout-default visibility unless the
        // result has at least one invoice channel.
        if (quickBillResult.getInvoiceChannelVos() != null && quickBillResult.getInvoiceChannelVos().size() > 0) {
            titleLayout = root.findViewById(R.id.rlTitle);
            titleLayout.setVisibility(View.VISIBLE);
            List<InputInvoiceBean> invoices = quickBillResult.getInvoiceChannelVos();
            // 未安装支付宝时去掉支付宝渠道
            for (int i = 0; i < invoices.size(); i++) {
                if (invoices.get(i).getJumpType().equals("alipay") && !SystemUtils.isAliPayInstalled(context)) {
                    invoices.remove(i);
                    i--;
                }
            }
            // Overrides vertical scrolling to false; the list is laid out horizontally.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }//禁止滚动
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            invoiceRecyclerView.setLayoutManager(linearLayoutManager);
            invoiceRecyclerView.setNestedScrollingEnabled(false);
            invoiceRecyclerView.setHasFixedSize(true);
            invoiceRecyclerView.setFocusable(false);//不获取焦点
            invoiceAdapter = new InvoiceChooseAdapter(context, invoices);
            invoiceAdapter.setOnChildClickListener(new InvoiceChooseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(InputInvoiceBean inputInvoice) {
                    if (listener != null) listener.onInvoiceSelected(inputInvoice);
                }
            });
            invoiceRecyclerView.setAdapter(invoiceAdapter);
            invoiceRecyclerView.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }

        makeNoteLayout = root.findViewById(R.id.rlMakeNote);
        // The make-note row is shown and made clickable only when the result has a system menu
        // entry.
        if (quickBillResult.getSysMenuVo() != null) {
            makeNoteLayout.setVisibility(View.VISIBLE);
            makeNoteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMakeNote(quickBillResult.getSysMenuVo());
                        dismiss();
                    }
                }
            });
        }

        // The grid is set up only for a non-empty template list. Clearing first keeps a repeated
        // initViews call from appending duplicate entries.
        if (quickBillResult.getBillTemplateVos() != null && quickBillResult.getBillTemplateVos().size() > 0) {
            templates.clear();
            List<BillTemplateBean> billTemplates = quickBillResult.getBillTemplateVos();
            for (int i = 0; i < billTemplates.size(); i++) {
                // A header is added only for a non-empty business type, and is followed by one
                // type 2 entry per form that carries the business type code. For example, type "A"
                // with three forms gives four entries: the header, then three items.
                if (!TextUtils.isEmpty(billTemplates.get(i).getBusinessType())) {
                    ChoiceBillTemplateBean billTemplate = new ChoiceBillTemplateBean(billTemplates.get(i).getBusinessType(), 1);
                    templates.add(billTemplate);
                }
                if (billTemplates.get(i).getTemplateFormVos() != null) {
                    for (int j = 0; j < billTemplates.get(i).getTemplateFormVos().size(); j++) {
                        ChoiceBillTemplateBean billTemplate = new ChoiceBillTemplateBean(billTemplates.get(i).getTemplateFormVos().get(j), 2, billTemplates.get(i).getBusinessTypeCode());
                        templates.add(billTemplate);
                    }
                }
            }
            templateRecyclerView = root.findViewById(R.id.mRecyclerView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            // 类型为1的item占两格，其余占一格
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (templates.get(position).getType() == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            templateRecyclerView.setLayoutManager(gridLayoutManager);
            templateRecyclerView.setNestedScrollingEnabled(false);
            templateRecyclerView.setHasFixedSize(true);
            templateRecyclerView.setFocusable(false);//不获取焦点
            templateRecyclerView.setClipToPadding(false);
            // Keeps the existing padding and sets the bottom to 30dp. Because clipToPadding is
            // false, items still draw into the padded area while the last row can scroll clear of
            // the bottom edge.
            templateRecyclerView.setPadding(templateRecyclerView.getPaddingLeft(), templateRecyclerView.getPaddingTop(), templateRecyclerView.getPaddingRight(), ConvertUtils.dp2px(30));
            templateAdapter = new BillTemplateAdapter(context, templates);
            templateAdapter.setOnChildItemClickListener(new BillTemplateAdapter.OnChildItemClickListener() {
                @Override
                public void onChildItemClick(int position) {
                    if (listener != null) {
                        // position comes from the adapter and indexes templates directly.
                        listener.onTemplateSelected(templates.get(position).getTemplateFormVosBean(), templates.get(position).getCode());
                        dismiss();
                    }
                }
            });
            templateRecyclerView.setAdapter(templateAdapter);
        }
    }

    /**
     * Can be replaced at any time; the handlers read the field when the click happens, not when
     * they are created.
     */
    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionListener {

        void onTemplateSelected(BillTemplateBean.TemplateForm template, String businessTypeCode);

        void onMakeNote(SysMenuResultBean sysMenu);

        void onInvoiceSelected(InputInvoiceBean inputInvoice);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取窗口视图
        View view = getView();
        // getView is null when no view was created. post defers setup until after the current
        // pass, when the parent is readable.
        if (view != null) {
            // 配置BottomSheetBehavior
            view.post(() -> setupBottomSheet(view));
        }
    }
}
