/*
 * Shows the second-level rows of an expanded company report: title, quantity, amount and currency
 * code. Both the row container and its arrow open the row's page URL in WebH5Activity. setData and
 * clearData replace the adapter's list contents in place and refresh every row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司报表展开后的二级列表：名称、单量、金额；点击行打开 H5 明细
 */
public class CompanyChildAdapter extends BaseRecyclerAdapter<CompanyReportBean> {

    public CompanyChildAdapter(Context context, int layoutId, List<CompanyReportBean> data) {
        // A null list is replaced by a new empty ArrayList, so setData and clearData can always
        // clear it and add to it.
        super(context, layoutId, data == null ? new ArrayList<>() : data);
    }

    public void setData(List<CompanyReportBean> list) {
        // Clearing and refilling keeps the same list object the superclass was given; a null
        // argument just leaves it empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, CompanyReportBean bean, int position) {
        ((TextView) holder.getView(R.id.tvName)).setText(bean.getTitle());
        ((TextView) holder.getView(R.id.tvCostNum)).setText(bean.getQuantity());
        ((TextView) holder.getView(R.id.tvMoney)).setText(bean.getExpenseAmount());
        ((TextView) holder.getView(R.id.tvMoneyUnit)).setText(bean.getCurrencyIsoCode());
        View.OnClickListener open = v -> WebH5Activity.startWithUrl(context, bean.getPageUrl());
        holder.getView(R.id.relayout).setOnClickListener(open);
        holder.getView(R.id.ivArrowRight).setOnClickListener(open);
    }
}
