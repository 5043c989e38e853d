/*
 * Binds one list adapter to either of two row kinds. Tenant rows, used to switch company, show the
 * short name or else the full name, with a tick on the current tenant. Cost-center rows, used for
 * the report's company multi-select, show a name and a checked or unchecked circle. Both row kinds
 * pass taps to the same listener as the holder's adapter position, and the adapter itself never
 * changes selection state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;

import java.util.List;

/**
 * 企业列表：切换企业（企业简称，无简称时用全称，当前企业打勾）与报表筛选的公司多选
 */
public class CompanyAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Null when built with the cost-center constructor; only the tenant branch of convert reads
     * it.
     */
    private final String currentTenantId;
    private OnItemClickListener listener;

    public CompanyAdapter(@NonNull Context context, int layoutId, @NonNull List<CompanyBean.TenantUser> data, String currentTenantId) {
        super(context, layoutId, new java.util.ArrayList<>());
        // data, dataList and items are all pointed at the caller's list object itself rather than
        // a copy, replacing the empty ArrayList given to the superclass.
        this.data = this.dataList = this.items = (List) data;
        this.currentTenantId = currentTenantId;
    }

    /** 报表筛选的公司多选列表（item_form_company_choose）：名称与勾选框 */
    public CompanyAdapter(@NonNull Context context, int layoutId, @NonNull List<CompanyCostCenterBean> data) {
        super(context, layoutId, new java.util.ArrayList<>());
        this.data = this.dataList = this.items = (List) data;
        this.currentTenantId = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Object row, int position) {
        // Rows are told apart by runtime type: a CompanyCostCenterBean takes this branch, and
        // anything else is cast to TenantUser, so any other type throws ClassCastException.
        if (row instanceof CompanyCostCenterBean) {
            CompanyCostCenterBean bean = (CompanyCostCenterBean) row;
            ((TextView) holder.getView(R.id.tvName)).setText(bean.getName());
            ((ImageView) holder.getView(R.id.imageChoose)).setImageResource(bean.isSelected() ? R.mipmap.icon_circle_boxchecked : R.mipmap.icon_circle_boxunchecked);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so it stays right after
                // inserts or removals; it can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            });
            return;
        }
        CompanyBean.TenantUser item = (CompanyBean.TenantUser) row;
        TextView tvCompanyName = holder.getView(R.id.tvCompanyName);
        ImageView ivCheck = holder.getView(R.id.ivCheck);
        // Example: with an empty or null short name and a full name present, the full name is
        // shown.
        tvCompanyName.setText(!TextUtils.isEmpty(item.getTenantShortName()) ? item.getTenantShortName() : item.getTenantFullName());
        ivCheck.setVisibility(TextUtils.equals(currentTenantId, item.getTenantId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
