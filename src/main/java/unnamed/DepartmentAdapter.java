/*
 * Shows a grid of DepartmentBean items, each with an icon and a name, and colours the selected
 * ones with the theme colour. A tap edits the isSelected flags on the caller's beans directly:
 * single mode clears every item and then sets the tapped one, while multiple mode toggles only the
 * tapped one. Afterwards all rows are redrawn and the listener receives the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.DepartmentBean;

import java.util.List;

/**
 * 报表类型菜单（标题下拉的三列网格）：图标 + 名称，选中项为主题色；点击即选中该项
 */
public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.Holder> {
    private final Context context;
    private final boolean multiple;
    /**
     * Kept by reference rather than copied, so selection changes are visible to the caller, and
     * outside changes need a notify call to show up here.
     */
    private final List<DepartmentBean> list;
    /**
     * Row height in dp; onCreateViewHolder converts it to pixels.
     */
    private final int itemHeightDp;
    private OnItemClickListener listener;

    public DepartmentAdapter(Context context, boolean multiple, List<DepartmentBean> list, int itemHeightDp) {
        this.context = context;
        this.multiple = multiple;
        this.list = list;
        this.itemHeightDp = itemHeightDp;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_form_report_menu, parent, false);
        // Replaces the inflated layout's height. For example, 48 dp on a density-2 screen gives 96
        // px; the int cast drops any fraction.
        view.getLayoutParams().height = (int) (itemHeightDp * context.getResources().getDisplayMetrics().density);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DepartmentBean bean = list.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.name.setText(bean.getDepartName());
        holder.name.setTextColor(ContextCompat.getColor(context, bean.isSelected() ? R.color.appMainColor_19AF7D : R.color.gray33));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (!multiple) {
                for (DepartmentBean item : list) {
                    item.setSelected(false);
                }
            }
            // In single mode the tapped item ends up selected even if it already was. In multiple
            // mode it flips, so tapping a selected item deselects it.
            list.get(pos).setSelected(multiple ? !list.get(pos).isSelected() : true);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivMenuIcon);
            name = itemView.findViewById(R.id.tvMenuName);
        }
    }
}
