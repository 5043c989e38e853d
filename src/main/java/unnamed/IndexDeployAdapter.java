/*
 * Binds each IndexDeployBean to a row built through IndexDeployItemBinding, showing its title and
 * an on/off switch image. Tapping the switch does not change the bean; it only reports the row
 * position to the listener. That code must update the list and notify the adapter before the image
 * changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.IndexDeployBean;

import java.util.List;

/**
 * 首页配置列表：模块名称和开关。The list is the activity's own, so its moves and toggles show here.
 */
public class IndexDeployAdapter extends RecyclerView.Adapter<IndexDeployAdapter.DeployHolder> {

    private final Context context;
    /**
     * The layout must contain the views IndexDeployItemBinding expects, or bind() throws when the
     * row is created.
     */
    private final int layoutId;
    private final List<IndexDeployBean> items;
    private OnSwitchClickListener switchClickListener;

    public IndexDeployAdapter(Context context, int layoutId, List<IndexDeployBean> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    @NonNull
    @Override
    public DeployHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new DeployHolder(IndexDeployItemBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(@NonNull DeployHolder holder, int position) {
        IndexDeployBean bean = items.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        // Only 1 counts as enabled, as in IndexDeployActivity.toggleEnableFlag.
        boolean enabled = bean.getEnableFlag() == 1;
        holder.binding.ivSwitch.setImageResource(enabled ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
        // The selected state carries the same flag as the image, for anything that reads the
        // view's state instead of its drawable.
        holder.binding.ivSwitch.setSelected(enabled);
        holder.binding.ivSwitch.setOnClickListener(v -> {
            // The position is read when the tap happens. NO_POSITION (-1) during a layout pass is
            // dropped, so a tap on a row that is being removed reports nothing.
            int pos = holder.getAdapterPosition();
            if (switchClickListener != null && pos != RecyclerView.NO_POSITION) {
                switchClickListener.onSwitchClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(int position);
    }

    static class DeployHolder extends RecyclerView.ViewHolder {
        final IndexDeployItemBinding binding;

        DeployHolder(IndexDeployItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
