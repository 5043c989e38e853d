/*
 * Binds a flat list of work-item beans to a RecyclerView, using each bean's type as the view type.
 * Type 1 is a full-width group header, and type 2 is a child tile with a title, a Glide-loaded
 * icon and a click callback. Icons are requested with a resize query suffix built once in the
 * constructor from 40 dp.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.mvp.WorkItemBean;

import java.util.List;
import com.bumptech.glide.Glide;

public class WorkItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WorkItemBean> items;
    /**
     * These values are compared directly against WorkItemBean.getType(), so bean types must use
     * the same numbers.
     */
    private int itemTypeGroup = 1;
    private int itemTypeChild = 2;
    private Activity activity;
    private String iconUrlSuffix;

    public interface OnChildClickListener {
        void onItemClick(WorkItemBean item);
    }

    private OnChildClickListener childClickListener;

    public WorkItemAdapter(List<WorkItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        int px = ConvertUtils.dp2px(40);
        // The suffix asks the image server for a filled square of 40 dp in pixels. On a density-3
        // screen, for example, dp2px(40) is 120, giving
        // "?x-oss-process=image/resize,m_fill,h_120,w_120".
        iconUrlSuffix = "?x-oss-process=image/resize,m_fill,h_" + px + ",w_" + px;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == itemTypeGroup) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_group_layout, parent, false);
            GroupViewHolder holder = new GroupViewHolder(view);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A full span makes a header take the whole row when the list uses
            // StaggeredGridLayoutManager.
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
            return holder;
        } else if (viewType == itemTypeChild) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_child_layout, parent, false);
            return new ChildViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WorkItemBean item = items.get(position);
        if (holder instanceof GroupViewHolder) {
            // An empty or missing name clears the text so a recycled holder does not keep a
            // previous title.
            if (item != null && !TextUtils.isEmpty(item.getGroupName())) {
                ((GroupViewHolder) holder).title.setText(item.getGroupName());
            } else {
                ((GroupViewHolder) holder).title.setText("");
            }
        } else if (holder instanceof ChildViewHolder) {
            bindChild((ChildViewHolder) holder, item);
        }
    }

    private void bindChild(ChildViewHolder holder, WorkItemBean item) {
        if (item != null && item.getWorkItem() != null) {
            if (!TextUtils.isEmpty(item.getWorkItem().getIterName())) {
                holder.getTitle().setText(item.getWorkItem().getIterName());
            } else {
                holder.getTitle().setText("");
            }
            // The listener is replaced on every bind, so a recycled tile always reports the item
            // it currently shows.
            holder.getContainer().setOnClickListener(view -> {
                onChildClick(item, view);
            });
            // An enable flag of 1 draws the icon fully opaque. Any other value uses alpha 255 -
            // 153 = 102, about 40 percent, so disabled entries look faded.
            if (item.getWorkItem().getEnableFlag() == 1) {
                holder.getLogo().setImageAlpha(255);
            } else {
                holder.getLogo().setImageAlpha(255 - 153);
            }
            // The icon URL is the bean's icon string with the resize suffix appended, loaded
            // through Glide with the adapter's activity.
            Glide.with(activity)
                    .load(item.getWorkItem().getIcon() + iconUrlSuffix)
                    .into(holder.getLogo());
        } else {
            // A null item or null work item still clears the title so stale text from recycling is
            // not shown.
            holder.getTitle().setText("");
        }
    }

    private void onChildClick(WorkItemBean item, View view) {
        if (childClickListener != null) {
            childClickListener.onItemClick(item);
        }
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check keeps getItemViewType from calling get on an empty list. With data
        // present, the bean's type is returned unchanged.
        if (items != null && items.size() > 0) {
            return items.get(position).getType();
        }
        // The fallback is RecyclerView's default view type, 0.
        return super.getItemViewType(position);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public so onBindViewHolder can set the header text directly.
         */
        public TextView title;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvGroupTitle);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout container;
        private ImageView logo;

        public ChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvChildTitle);
            container = itemView.findViewById(R.id.ll_Child);
            logo = itemView.findViewById(R.id.ivLogo);
        }


        public TextView getTitle() {
            return title;
        }

        public LinearLayout getContainer() {
            return container;
        }

        public ImageView getLogo() {
            return logo;
        }
    }
}
