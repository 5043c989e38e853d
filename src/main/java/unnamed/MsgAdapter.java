/*
 * Shows the message page list, where each entry's own view type chooses between a
 * notification-permission tip row and a message-category row. Rows keep their view bindings in two
 * holder classes. Clicks on the tip's open and close controls, or on a category row, go to one
 * optional listener, which may be set at any time because it is read when the click happens.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.wellarix.qiaocai.module.msg.mvp.MsgBean;
import com.wellarix.qiaocai.module.msg.mvp.MsgListBean;

import java.util.List;

/**
 * 消息页列表：view type 1 为通知权限提示行（item_msgnotice_layout），2 为消息分类（item_msg_layout）
 */
public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NOTICE = 1;

    /**
     * Held by reference. Each entry supplies its view type and, for category rows, its MsgBean.
     */
    private final List<MsgListBean> items;
    private final Context context;
    private OnMsgItemClickListener listener;

    public interface OnMsgItemClickListener {
        void onMsgClick(MsgBean item);

        void onOpenPermissionClick();

        void onCloseTipClick();
    }

    public MsgAdapter(List<MsgListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnMsgItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than TYPE_NOTICE is built as a category row in onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NOTICE) {
            return new NoticeHolder(ItemMsgNoticeLayoutBinding.inflate(inflater, parent, false));
        }
        return new MsgHolder(ItemMsgLayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeHolder) {
            ItemMsgNoticeLayoutBinding binding = ((NoticeHolder) holder).binding;
            // The listener field is read when clicked, so a listener set after binding still
            // receives clicks.
            binding.openNoticeText.setOnClickListener(v -> {
                if (listener != null) listener.onOpenPermissionClick();
            });
            binding.closeButton.setOnClickListener(v -> {
                if (listener != null) listener.onCloseTipClick();
            });
            return;
        }
        ItemMsgLayoutBinding binding = ((MsgHolder) holder).binding;
        MsgBean bean = items.get(position).getMsgBean();
        // A category entry without a MsgBean leaves the recycled row showing whatever it showed
        // before.
        if (bean == null) return;
        binding.msgType.setText(bean.getName());
        // An empty latest title shows the placeholder text, and a latest time of zero or less
        // leaves the time blank.
        binding.msgContent.setText(TextUtils.isEmpty(bean.getLatestTitle()) ? "暂无消息" : bean.getLatestTitle());
        binding.msgTime.setText(bean.getLatestTime() > 0 ? TimeUtils.millis2String(bean.getLatestTime(), "MM-dd HH:mm") : "");
        if (bean.getUnreadCount() > 0) {
            binding.redDot.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 120 unread shows as 99+ while 7 shows as 7.
            binding.redDot.setText(bean.getUnreadCount() > 99 ? "99+" : String.valueOf(bean.getUnreadCount()));
        } else {
            binding.redDot.setVisibility(View.GONE);
        }
        // With no icon, the logo keeps the image of the recycled row.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            Glide.with(context).load(bean.getIcon()).into(binding.logo);
        }
        // The click hands over the bean bound here, not a position.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onMsgClick(bean);
        });
    }

    static class NoticeHolder extends RecyclerView.ViewHolder {
        final ItemMsgNoticeLayoutBinding binding;

        NoticeHolder(ItemMsgNoticeLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MsgHolder extends RecyclerView.ViewHolder {
        final ItemMsgLayoutBinding binding;

        MsgHolder(ItemMsgLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
