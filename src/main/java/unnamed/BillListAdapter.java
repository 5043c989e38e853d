/*
 * Binds bill entries to list rows and opens a bill's page when its row is tapped. Each bind fills
 * the title, type, code and amount, and maps the numeric status to a label and a coloured dot. A
 * tap first passes a one-second throttle that is shared by all rows. It then opens the page
 * directly when a matching local web pack is present. Otherwise it hands the pack URL, code,
 * version and page URL to the presenter, which fetches the pack.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.BillListBean;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import java.util.List;
import androidx.annotation.NonNull;

public class BillListAdapter extends BaseRecyclerAdapter<BillListBean> {

    /**
     * Applied only to the amount text on every bind.
     */
    private Typeface typeface;//得到特殊字体
    /**
     * Receives the pack request whenever a tapped bill has no matching local pack.
     */
    private FileDownloadContract.Presenter listener;
    public BillListAdapter(@NonNull Context context, int layoutResId, @NonNull List<BillListBean> dataList
    , Typeface typeface, FileDownloadContract.Presenter listener) {
        super(context, layoutResId, dataList);
        this.typeface = typeface;
        this.listener = listener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(ViewHolder holder, BillListBean model, final int position) {
          TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvBillCode = holder.getView(R.id.tvBillCode);
        TextView tvType = holder.getView(R.id.tvType);
        TextView tvMoney = holder.getView(R.id.tvMoney);
        TextView tvBillStatus = holder.getView(R.id.tvBillStatus);
        TextView tvMoneyUnit = holder.getView(R.id.tvMoneyUnit);
        TextView dotView = holder.getView(R.id.dotView);
        View lineView = holder.getView(R.id.lineView);
        tvMoney.setTypeface(typeface);//设置特殊字体

        // The divider above the row is hidden for the first row only, so the list does not start
        // with a line.
        if (position == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(model.getReason())) {
            tvTitle.setText(model.getReason());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(model.getBillTemplateName())) {
            tvType.setText(model.getBillTemplateName());
        } else {
            tvType.setText("");
        }

        if (!TextUtils.isEmpty(model.getBillCode())) {
            tvBillCode.setText(model.getBillCode());
        } else {
            tvBillCode.setText("");
        }

        // The string "--" marks a missing amount. The amount text is cleared and the unit hidden,
        // so no currency sign sits next to an empty value.
        if (!model.getAmount().equals("--")) {
            tvMoney.setText(model.getAmount());
            tvMoneyUnit.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText("");
            tvMoneyUnit.setVisibility(View.GONE);
        }

        // Status codes 0 to 9 map to draft, rejected, rejected (deleted), pending approval,
        // pending payment, completed, closed, terminated, pending repayment and repaid. Grey dots
        // mark inactive states, red marks rejection, yellow marks waiting states and green marks
        // finished ones. An unknown code clears the label but keeps a green dot.
        switch (model.getBillStatus()) {
            case 0:
                tvBillStatus.setText("草稿");
                dotView.setBackgroundResource(R.drawable.dot_a2a2a2);
                break;
            case 1:
                dotView.setBackgroundResource(R.drawable.dot_fe3b30);
                tvBillStatus.setText("驳回");
                break;
            case 2:
                dotView.setBackgroundResource(R.drawable.dot_fe3b30);
                tvBillStatus.setText("驳回(删除)");
                break;
            case 3:
                dotView.setBackgroundResource(R.drawable.dot_ffc749);
                tvBillStatus.setText("待审批");
                break;
            case 4:
                dotView.setBackgroundResource(R.drawable.dot_ffc749);
                tvBillStatus.setText("待支付");
                break;
            case 5:
                dotView.setBackgroundResource(R.drawable.green_dot);
                tvBillStatus.setText("已完成");
                break;
            case 6:
                dotView.setBackgroundResource(R.drawable.dot_a2a2a2);
                tvBillStatus.setText("已关闭");
                break;
            case 7:
                dotView.setBackgroundResource(R.drawable.dot_a2a2a2);
                tvBillStatus.setText("已终止");
                break;
            case 8:
                dotView.setBackgroundResource(R.drawable.dot_ffc749);
                tvBillStatus.setText("待还款");
                break;
            case 9:
                dotView.setBackgroundResource(R.drawable.green_dot);
                tvBillStatus.setText("已还清");
                break;
            default:
                dotView.setBackgroundResource(R.drawable.green_dot);
                tvBillStatus.setText("");
        }

        // The listener is replaced on every bind and captures this row's model, so a recycled view
        // always opens the bill it currently shows.
        holder.itemView.setOnClickListener(view -> {
            onItemClick(model,view);
        });
    }


    /**
     * One timestamp for the whole adapter, so a tap on any row blocks taps on every other row for
     * the next second.
     */
    private long lastClickTime = 0;

    /**
     * A local page opens only when three checks pass: the local pack list is non-empty, the pack's
     * directory exists, and a pack with the same code and version is stored. Every other case,
     * including an outdated version, goes to the presenter, and the last argument is always an
     * empty string.
     */
    private void onItemClick(BillListBean billListBean, View view) {
        if (isClickAllowed()) {
            if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(billListBean.getPackageCode())) {
                if (InvoiceUtils.hasLocalWebPack(billListBean.getPackageCode(), billListBean.getPackVersion())) {
                    WebH5Activity.startWithUrl((Activity) context, billListBean.getPageUrl());
                } else {
                    listener.submitRequest(billListBean.getPackUrl(), billListBean.getPackageCode()
                            , billListBean.getPackVersion(), billListBean.getPageUrl(),"");
                }
            } else {
                listener.submitRequest(billListBean.getPackUrl(), billListBean.getPackageCode()
                        , billListBean.getPackVersion(), billListBean.getPageUrl(),"");
            }

        }
    }

    //判断是否快速点击
    public boolean isClickAllowed() {
        // Measured on the uptime clock, so changes to the wall clock cannot break the throttle.
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;
        // Example: after an accepted tap at 5000 ms, a tap at 5600 gives 600 and is refused, while
        // a tap at 6200 gives 1200 and is accepted. A zero or negative gap is also accepted.
        if (elapsedTime > 0 && elapsedTime <= 1000) {
            return false;
        }
        // Only accepted taps store the time. Refused taps do not extend the window, so the second
        // is always counted from the last accepted tap.
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }
}
