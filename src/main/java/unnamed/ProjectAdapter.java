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
 * Single-choice project list for the form dialog. The list and context are used as passed in.
 */
public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProjectBean> projects;//项目列表
    private OnItemClickListener listener;
    private Context context;
    private boolean isSelectionLocked = false;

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
        holder.nameText.setText(bean.getName());
        // Grey icon when the item has no id, blue otherwise.
        if (TextUtils.isEmpty(bean.getId())) {
            holder.headImage.setImageResource(R.mipmap.icon_item_grey);
        } else {
            holder.headImage.setImageResource(R.mipmap.icon_item_blue);
        }
        // The code row is hidden when empty and shown again when present, so recycled rows stay
        // correct.
        if (TextUtils.isEmpty(bean.getCode())) {
            holder.codeText.setVisibility(View.GONE);
        } else {
            holder.codeText.setText(bean.getCode());
            holder.codeText.setVisibility(View.VISIBLE);
        }
        // Type 0 items hide the right arrow. Every other type shows it.
        if (bean.getType() == 0) {
            holder.arrowImage.setVisibility(View.GONE);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
        //设置选中态
        if (bean.isSelected()) {
            holder.chooseImage.setImageResource(R.mipmap.icon_circle_boxchecked);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
            holder.codeText.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // projects must be non-null. Its size is read directly.
        return projects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        bindProject(viewHolder, projects.get(position));
        // The listener captures the position from bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type 0, only the first click in this adapter reaches the listener. The lock
                // is never cleared here, so later type-0 clicks are dropped. Other types always
                // pass through.
                if (projects.get(position).getType() == 0) {//为项目，则要点击一次
                    if(!isSelectionLocked){
                        isSelectionLocked = true;
                    }
                    else{
                        return;
                    }
                }
                // A listener must be set before the first click.
                listener.onItemClick(position);
            }
        });
        // The arrow of a group opens its sub level.
        viewHolder.arrowImage.setOnClickListener(v -> listener.onItemLongClick(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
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

        default void onItemLongClick(int position) {}
    }
}
