/*
 * Binds one breadcrumb row per name. Every entry except the last is drawn in the theme colour with
 * a trailing arrow. A tap on any row, including the last, reports that row's current adapter
 * position to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.wellarix.module.saas.R;

import java.util.List;

/**
 * 层级导航（面包屑）：名称之间以箭头相隔，最后一级为黑色，其余为主题色可点击返回
 */
public class DepartTopAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClickListener listener;

    public DepartTopAdapter(@NonNull Context context, int layoutId, @NonNull List<String> names) {
        super(context, layoutId, names);
    }

    @Override
    public void convert(ViewHolder holder, String name, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivRight = holder.getView(R.id.iv_right);
        tvName.setText(name);
        // The final index is the current level: with names [A, B, C], only C is black and has no
        // arrow.
        boolean last = position == data.size() - 1;
        tvName.setTextColor(ContextCompat.getColor(context, last ? R.color.black : R.color.appMainColor_19AF7D));
        ivRight.setVisibility(last ? View.GONE : View.VISIBLE);
        // The position is read when the tap happens rather than at bind time, so it follows moved
        // rows. During a layout change it can be NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
