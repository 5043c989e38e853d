/*
 * Drives either column of a two-column cost-center picker with one adapter class. In company mode,
 * the row at current is painted white with main-color text, the other rows are grey, and no check
 * circle is shown. Otherwise each row shows its bean's checked state. Any tap stores its position
 * in current before notifying the listener, but nothing here redraws, so the listener must refresh
 * the list for the highlight to move.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;

import java.util.List;

/**
 * 成本中心选择的两列：company 为 true 时是左侧公司列（点中的一行高亮，无勾选框），否则是右侧成本中心列（带勾选框）
 */
public class CostCenterAdapter2 extends BaseRecyclerAdapter<CompanyCostCenterBean> {
    private final boolean company;
    /**
     * Index of the highlighted company row; it starts at 0, so the first company is highlighted
     * before any tap.
     */
    private int current = 0;
    private ItemClickListener listener;

    public CostCenterAdapter2(Context context, int layoutId, List<CompanyCostCenterBean> data, boolean company) {
        super(context, layoutId, data);
        this.company = company;
    }

    @Override
    public void convert(ViewHolder holder, CompanyCostCenterBean bean, int position) {
        TextView name = holder.getView(R.id.tvName);
        ImageView choose = holder.getView(R.id.imageChoose);
        name.setText(bean.getName());
        // Both colors are set on every bind, so a recycled row that was highlighted is reset once
        // it is no longer at current.
        if (company) {
            choose.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, position == current ? R.color.white : R.color.textColor_e5));
            name.setTextColor(ContextCompat.getColor(context, position == current ? R.color.appMainColor_19AF7D : R.color.gray33));
        } else {
            choose.setVisibility(View.VISIBLE);
            choose.setImageResource(bean.isSelected() ? R.mipmap.icon_circle_boxchecked : R.mipmap.icon_circle_boxunchecked);
        }
        holder.itemView.setOnClickListener(v -> {
            // current takes the click-time position, which can be RecyclerView.NO_POSITION (-1)
            // during removal; no row then matches and nothing is highlighted.
            current = holder.getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(current);
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
