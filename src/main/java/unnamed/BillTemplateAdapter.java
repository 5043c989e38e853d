/*
 * Shows a flat list of ChoiceBillTemplateBean rows in a RecyclerView, each row either a group
 * header or a selectable bill template. Each bean's getType() picks the row kind,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Template rows
 * report taps through OnChildItemClickListener with the row's position. The caller must map that
 * index back into the same list it passed in, which the adapter holds by reference rather than
 * copying.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.ChoiceBillTemplateBean;

import java.util.List;

public class BillTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<ChoiceBillTemplateBean> data;

  private Context context;

  /**
   * These values are compared directly with ChoiceBillTemplateBean.getType() in getItemViewType,
   * so a bean's type must equal one of them.
   */
  private int VIEW_TYPE_GROUP = 0x001;
  private int VIEW_TYPE_TEMPLATE = 0x002;

  private OnChildItemClickListener listener;

  public BillTemplateAdapter(Context context, List<ChoiceBillTemplateBean> data) {
    this.context = context;
    this.data = data;
  }

  public interface OnChildItemClickListener {
    void onChildItemClick(int index);
  }

  @Override
  public int getItemViewType(int position) {
    if (data != null && data.size() > 0) {
      // A null entry is treated as a template row, whose binding then shows an empty title.
      return data.get(position) != null ? data.get(position).getType() : VIEW_TYPE_TEMPLATE;
    } else {
      return super.getItemViewType(position);
    }
  }

  @Override
  public int getItemCount() {
    // The list given to the constructor must not be null, because its size is read here without a
    // check.
    return data.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_GROUP) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_work_group_layout, parent, false);
      GroupViewHolder holder = new GroupViewHolder(view);
      return holder;
    } else if (viewType == VIEW_TYPE_TEMPLATE) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_billtemplate_layout, parent, false);
      TemplateViewHolder holder = new TemplateViewHolder(view);
      return holder;
    }
    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // templateBean may be null, and both branches below clear the title in that case.
    ChoiceBillTemplateBean templateBean = data.get(position);
    if (holder instanceof GroupViewHolder) {
      //分组
      if (templateBean == null || TextUtils.isEmpty(templateBean.getGroupName())) {
        ((GroupViewHolder) holder).titleView.setText("");
      } else {
        ((GroupViewHolder) holder).titleView.setText(templateBean.getGroupName());
      }
    } else if (holder instanceof TemplateViewHolder) {
      //模板
      bindTemplate((TemplateViewHolder) holder, templateBean);
    }
  }

  private void bindTemplate(final TemplateViewHolder holder, ChoiceBillTemplateBean templateBean) {
    if (templateBean != null) {
      //标题
      TemplateViewHolder.getTitleView(holder).setText(templateBean.getTemplateFormVosBean().getBillTemplateName());
      //设置点击事件
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClick(holder, v);
        }
      });
    } else {
      TemplateViewHolder.getTitleView(holder).setText("");
    }
  }

  private void onItemClick(TemplateViewHolder holder, View v) {
    if (listener != null) {
      // The position is read when the click happens, so the index is where the row sits now, not
      // where it was first bound.
      listener.onChildItemClick(holder.getLayoutPosition());
    }
  }

  public void setOnChildItemClickListener(OnChildItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * 标签ViewHolder
   */
  public static class GroupViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public View pointView;

    public GroupViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tvGroupTitle);
      //标签
      pointView = itemView.findViewById(R.id.viewPoint);
      // The marker dot is forced visible on every group header, whatever the layout's default is.
      pointView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 模板ViewHolder
   */
  public static class TemplateViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public TemplateViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tvChildTitle);
    }

    public static TextView getTitleView(TemplateViewHolder holder) {
      return holder.titleView;
    }
  }
}
