/*
 * Binds each push-notification row (title, description, on/off switch icon and divider) from a
 * PushSettingBean. Switch taps are reported by row position through OnSwitchClickListener, so the
 * page decides what to send and the adapter changes no data itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.setting.pushsetting.mvp.PushSettingBean;

import java.util.List;

/**
 * 推送通知设置列表：标题、说明、开关（enableFlag 1 开，0 关）
 */
public class PushSettingAdapter extends BaseRecyclerAdapter<PushSettingBean> {
    private OnSwitchClickListener listener;

    public PushSettingAdapter(@NonNull Context context, int layoutId, @NonNull List<PushSettingBean> data) {
        super(context, layoutId, data);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, PushSettingBean item, int position) {
        TextView title = holder.getView(R.id.title);
        TextView descr = holder.getView(R.id.descr);
        ImageView ivEnableFlag = holder.getView(R.id.ivEnableFlag);
        View lineView = holder.getView(R.id.lineView);
        title.setText(item.getTitle());
        descr.setText(item.getDescr());
        // Only an enableFlag of 1 counts as on; any other value shows the off icon and leaves the
        // icon unselected.
        ivEnableFlag.setImageResource(item.getEnableFlag() == 1 ? R.mipmap.me_icon_switch_on : R.mipmap.me_icon_switch_off);
        ivEnableFlag.setSelected(item.getEnableFlag() == 1);
        // The divider is hidden on the last row only, and INVISIBLE keeps that row the same height
        // as the others.
        lineView.setVisibility(position == dataList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        ivEnableFlag.setOnClickListener(v -> {
            // The position is read at tap time, so it matches the row even after the list has
            // changed since binding.
            if (listener != null) listener.onSwitchClick(holder.getAdapterPosition());
        });
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(int position);
    }
}
