/*
 * A dialog fragment that lists invoice options in one horizontal, non-scrolling row and reports
 * the tapped option, or a cancel, to a listener. The list arrives through the constructor.
 * initView prunes alipay-type entries when SystemUtils reports Alipay is not installed, then hands
 * the list to InvoiceChooseAdapter. Taps and cancels reach the caller only after setListener has
 * been called.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.utils.SystemUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;

import java.util.List;

public class InputInvoiceDialog extends BaseDialogFragment {
    private InvoiceSelectListener listener;
    private List<InputInvoiceBean> invoices;
    private RecyclerView invoiceList;
    private InvoiceChooseAdapter invoiceAdapter;

    public InputInvoiceDialog(List<InputInvoiceBean> invoices) {
        this.invoices = invoices;
    }

    public InputInvoiceDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        // Returns false only when the no-argument constructor was used, because the list is kept
        // in a field rather than in fragment arguments. initView dereferences invoices, so it must
        // be non-null by then.
        return invoices != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inputinvoice_layout;
    }

    @Override
    public void initView(View view) {
        invoiceList = view.findViewById(R.id.mRecyclerView);
        invoiceList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        for (int i = 0; i < invoices.size(); i++) {
            // The removal is done in place on the caller's list, so the caller also sees the
            // pruned entries.
            if (!TextUtils.isEmpty(invoices.get(i).getJumpType()) && invoices.get(i).getJumpType().equals("alipay")) {
                if (!SystemUtils.isAliPayInstalled(mContext)) {
                    invoices.remove(i);
                }
            }
        }
        // Vertical scrolling is refused so that, together with the disabled nested scrolling
        // below, the row never takes vertical drags from an enclosing view.
        LinearLayoutManager inputInvoiceLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        inputInvoiceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        invoiceList.setLayoutManager(inputInvoiceLayoutManager);
        invoiceList.setNestedScrollingEnabled(false);
        invoiceList.setHasFixedSize(true);
        invoiceList.setFocusable(false);
        // The adapter receives the same list the loop just pruned, so removed entries never
        // appear.
        invoiceAdapter = new InvoiceChooseAdapter(mContext, invoices);
        invoiceAdapter.setOnChildClickListener(new InvoiceChooseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(InputInvoiceBean inputInvoiceBean) {
                if (listener != null) {
                    listener.onInvoiceSelected(inputInvoiceBean);
                }
            }
        });
        invoiceList.setAdapter(invoiceAdapter);
    }

    public void setListener(InvoiceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs after the superclass handling; a cancel with no listener set is silently dropped.
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * onPositionSelected has an empty default, so implementers may omit it; this dialog never
     * calls it.
     */
    public interface InvoiceSelectListener {
        void onInvoiceSelected(InputInvoiceBean invoice);

        default void onPositionSelected(int position) {
        }

        void onCancel();
    }
}
