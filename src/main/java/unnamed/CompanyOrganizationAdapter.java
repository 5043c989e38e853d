/*
 * Renders an organisation list in which each CompanyOrganizationBean is either a department row or
 * a staff row, chosen by its view type and drawn with its own layout. Department rows hide the
 * check circle and report taps as group clicks. Staff rows show the check state, employee number
 * and avatar, and report taps as selection clicks. The adapter holds the caller's list and never
 * toggles selection itself: the listener must update the beans and refresh. Each tap calls every
 * matching listener method name, and those default to no-ops.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;

import java.util.List;

/**
 * 组织层级列表：viewType 0 为部门（点击进入下级），1 为员工（点击勾选）。
 * 各页面的监听名不同，OnItemClickListener 里都有，点选时一并回调，未实现的为空。
 */
public class CompanyOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for department rows; staff rows use the literal 1.
     */
    private static final int TYPE_GROUP = 0;
    private final List<CompanyOrganizationBean> list;
    private final Context context;
    private OnItemClickListener listener;

    public CompanyOrganizationAdapter(List<CompanyOrganizationBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a getViewType of 0 gives 0, while 1, 2 or -1 all give 1 and so get the staff
        // layout.
        return list.get(position).getViewType() == TYPE_GROUP ? TYPE_GROUP : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.item_form_dialog_company : R.layout.item_form_dialog_staff;
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; child views
        // are looked up with findViewById on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyOrganizationBean bean = list.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tvName)).setText(bean.getName());
        ImageView choose = v.findViewById(R.id.imageChoose);
        choose.setImageResource(bean.isSelected() ? R.mipmap.icon_circle_boxchecked : R.mipmap.icon_circle_boxunchecked);
        // Only the last row shows its bottom spacer. Because this runs on every bind, a recycled
        // row that used to be last is reset.
        v.findViewById(R.id.bottomView).setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        if (getItemViewType(position) == TYPE_GROUP) {
            choose.setVisibility(View.GONE);
            v.setOnClickListener(view -> {
                if (listener != null) {
                    // Both group callbacks get the position read at click time, which can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    listener.onGroupClick(holder.getAdapterPosition());
                    listener.onGroupClicked(holder.getAdapterPosition());
                }
            });
        } else {
            choose.setVisibility(View.VISIBLE);
            TextView staffNum = v.findViewById(R.id.tvStaffNum);
            staffNum.setText(bean.getEmployeeNo());
            // An empty or null employee number hides the field, so no blank gap is left.
            staffNum.setVisibility(TextUtils.isEmpty(bean.getEmployeeNo()) ? View.GONE : View.VISIBLE);
            // Glide is tied to the application context, so the load is not bound to the hosting
            // screen's lifecycle; a failed load shows icon_avatar_default.
            Glide.with(context.getApplicationContext()).load(bean.getAvatar())
                    .error(R.mipmap.icon_avatar_default).into((ImageView) v.findViewById(R.id.headImage));
            v.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read once, so all three selection callbacks get the same
                    // value.
                    int pos = holder.getAdapterPosition();
                    listener.onSelectClick(pos);
                    listener.onItemSelected(pos);
                    listener.onItemClick(pos);
                }
            });
        }
        v.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(holder.getAdapterPosition());
            }
            // The long click is consumed only when a listener is set; otherwise false is returned
            // and the event passes on.
            return listener != null;
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind is attempted.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        default void onSelectClick(int position) {}

        default void onItemSelected(int position) {}

        default void onItemClick(int position) {}

        default void onGroupClick(int position) {}

        default void onGroupClicked(int position) {}

        default void onItemLongClick(int position) {}
    }
}
