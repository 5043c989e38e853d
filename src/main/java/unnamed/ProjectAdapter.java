/*
 * Binds a list of ProjectBean to RecyclerView rows, drawing each row's name, code, icon, arrow and
 * checked state from its bean, and passes row and arrow taps to one listener by position. The
 * adapter never changes a bean's selection; it only reads isSelected when binding.
 * setOnItemClickListener must be called before the first tap, because both click handlers call the
 * listener without a null check.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ProjectBean;

import java.util.List;

/**
 * Project list for the form dialogs, single choice unless setSingleChoice(false). The list and
 * context are used as passed in.
 */
public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProjectBean> projects;//项目列表
    private OnItemClickListener listener;
    private Context context;
    private boolean isSelectionLocked = false;
    private boolean singleChoice = true;

    public ProjectAdapter(List<ProjectBean> projects, Context context) {
        this.projects = projects;
        this.context = context;
    }

    /**
     * 为项目条目绑定数据
     *
     * @param holder 条目
     * @param bean   数据
     */
    private void bindProject(ProjectViewHolder holder, ProjectBean bean) {
        // An empty id gives the grey icon and a non-empty id the blue one. An empty code hides the
        // code text rather than showing a blank line.
        holder.nameText.setText(bean.getName());
        if (TextUtils.isEmpty(bean.getId())) {
            holder.headImage.setImageResource(R.mipmap.icon_item_grey);
        } else {
            holder.headImage.setImageResource(R.mipmap.icon_item_blue);
        }
        if (TextUtils.isEmpty(bean.getCode())) {
            holder.codeText.setVisibility(View.GONE);
        } else {
            holder.codeText.setText(bean.getCode());
            // VISIBLE is set explicitly because a recycled holder may still have the code text
            // hidden from an earlier row.
            holder.codeText.setVisibility(View.VISIBLE);
        }
        // Only type 0 hides the arrow. Any other type shows it, and the arrow's click handler set
        // in onBindViewHolder calls onItemLongClick.
        if (bean.getType() == 0) {
            holder.arrowImage.setVisibility(View.GONE);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
        //设置选中态
        if (bean.isSelected()) {
            // Both branches set the icon and both text colours, so a recycled holder never keeps
            // the previous row's selected look.
            holder.chooseImage.setImageResource(R.mipmap.icon_circle_boxchecked);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
            holder.codeText.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        } else {
            holder.chooseImage.setImageResource(R.mipmap.icon_circle_boxunchecked);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.gray33));
            holder.codeText.setTextColor(ContextCompat.getColor(context, R.color.textColor_999));
        }
    }

    /** Off for a list whose listener toggles the selection on each tap (ProjectFragment). */
    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is read when it is called, so changes the caller makes to it need a notify call
        // before the rows update.
        return projects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ProjectViewHolder, whatever the
        // view type.
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        bindProject(viewHolder, projects.get(position));
        // A new listener is set on each bind and captures that bind's position, so moving items
        // without a rebind would report an old position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single choice (the picker, which closes on its pick), only the first type-0
                // click reaches the listener and later ones are dropped. Otherwise, and for other
                // types, every click passes through.
                if (singleChoice && projects.get(position).getType() == 0) {//为项目，则要点击一次
                    // The flag belongs to the adapter, not the row, so once it is set it blocks
                    // type-0 taps on every row; nothing here resets it.
                    if(!isSelectionLocked){
                        isSelectionLocked = true;
                    }
                    else{
                        return;
                    }
                }
                // For example, in multi-choice mode a second tap on the same type-0 row reaches
                // the listener again.
                listener.onItemClick(position);
            }
        });
        // The arrow of a group opens its sub level.
        viewHolder.arrowImage.setOnClickListener(v -> listener.onItemLongClick(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent but not attached, so the parent's layout params
        // apply and RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_form_dialog_project_single, viewGroup, false);
        return new ProjectViewHolder(view);
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;//项目名称
        private ImageView headImage;//项目头像图片
        private RelativeLayout companyLayout;//企业布局
        private TextView codeText;//项目编号
        private ImageView arrowImage;//右箭头
        private ImageView chooseImage;//单选框

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            chooseImage = itemView.findViewById(R.id.imageChoose);
            headImage = itemView.findViewById(R.id.headImage);
            nameText = itemView.findViewById(R.id.tvName);
            codeText = itemView.findViewById(R.id.tvCode);
            arrowImage = itemView.findViewById(R.id.ivArrowRight);
            companyLayout = itemView.findViewById(R.id.rlCompany);
        }
    }

    /** * 点击监听 */

    public interface OnItemClickListener {
        void onItemClick(int position);

        /**
         * This is a no-op by default, so a listener that handles only row taps can ignore arrow
         * taps.
         */
        default void onItemLongClick(int position) {}
    }
}
