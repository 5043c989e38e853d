package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;

import java.util.List;

/**
 * 切换企业列表：企业简称（无简称时用全称），当前企业打勾
 */
public class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean.TenantUser> {
    private final String currentTenantId;
    private OnItemClickListener listener;

    public CompanyAdapter(@NonNull Context context, int layoutId, @NonNull List<CompanyBean.TenantUser> data, String currentTenantId) {
        super(context, layoutId, data);
        this.currentTenantId = currentTenantId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, CompanyBean.TenantUser item, int position) {
        TextView tvCompanyName = holder.getView(R.id.tvCompanyName);
        ImageView ivCheck = holder.getView(R.id.ivCheck);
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
