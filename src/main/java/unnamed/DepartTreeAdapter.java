/*
 * Shows a department tree as a flat list. TreeHelper flattens the departments once into allNodes,
 * and visibleNodes holds the part currently shown. Tapping a row expands or collapses a non-leaf
 * node and rebuilds visibleNodes. Tapping the checkbox toggles the node, or its whole subtree in
 * cascade mode, and then notifies the listener. Checked and expanded state lives on the Node
 * objects themselves, which getAllNodes hands out.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门树（可展开收起，默认展开 defaultExpandLevel 级）。“包含下级”开启时（setAllSelected(true)），
 * 勾选部门同时勾选其下全部部门。
 */
public class DepartTreeAdapter extends RecyclerView.Adapter<DepartTreeAdapter.Holder> {
    private final Context context;
    private final List<Node> allNodes;
    /**
     * Adapter positions index into this list, not into allNodes, so it must be rebuilt through
     * refreshVisible after any expand change.
     */
    private final List<Node> visibleNodes = new ArrayList<>();
    /**
     * Set only by setAllSelected and read only when a checkbox is tapped.
     */
    private boolean cascade;
    private OnCheckedChangeListener listener;

    public DepartTreeAdapter(RecyclerView recyclerView, Context context, List<CompanyOrganizationBean> departments, int defaultExpandLevel) {
        this.context = context;
        this.allNodes = TreeHelper.flattenTree(departments, defaultExpandLevel);
        refreshVisible();
    }

    /**
     * Refills the same list instance in place, so getItemCount and onBindViewHolder keep reading
     * the current rows.
     */
    private void refreshVisible() {
        visibleNodes.clear();
        visibleNodes.addAll(TreeHelper.getVisibleNodes(allNodes));
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    /** 全部勾选，返回全部节点 */
    public List<Node> getCheckedNodes() {
        // Marks every node checked, collapsed ones included, then redraws. It returns a copy of
        // allNodes, so edits to the returned list do not reach the adapter.
        for (Node node : allNodes) {
            node.setChecked(true);
        }
        notifyDataSetChanged();
        return new ArrayList<>(allNodes);
    }

    /** 当前已勾选的节点（树的顺序） */
    public List<Node> getSelectedNodes() {
        // Walks allNodes in flattened order, so checked nodes hidden under collapsed parents are
        // included too.
        List<Node> result = new ArrayList<>();
        for (Node node : allNodes) {
            if (node.isChecked()) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Changes only how later checkbox taps spread; nodes that are already checked or unchecked
     * keep their state.
     */
    public void setAllSelected(boolean cascade) {
        this.cascade = cascade;
        notifyDataSetChanged();
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_form_depart_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Node node = visibleNodes.get(position);
        // The row keeps the layout's 12dp padding; each level indents it by another 16dp.
        int pad = (int) ((12 + 16 * node.getLevel()) * context.getResources().getDisplayMetrics().density);
        // Only the start padding changes. At level 2 on a density-3 screen it becomes (12 + 16 *
        // 2) * 3 = 132 px, while the other sides keep the layout's values.
        holder.itemView.setPaddingRelative(pad, holder.itemView.getPaddingTop(), holder.itemView.getPaddingEnd(), holder.itemView.getPaddingBottom());
        holder.name.setText(node.getName());
        // An icon of -1 makes the arrow INVISIBLE rather than GONE, so its space stays and names
        // at the same level line up.
        if (node.getIcon() == -1) {
            holder.arrow.setVisibility(View.INVISIBLE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(node.getIcon());
        }
        holder.check.setImageResource(node.isChecked() ? R.mipmap.icon_boxchecked : R.mipmap.icon_boxunchecked);
        holder.check.setOnClickListener(v -> {
            boolean checked = !node.isChecked();
            // In cascade mode the new state goes to the node and every descendant, expanded or
            // not. The listener still receives only the tapped node and its position.
            if (cascade) {
                checkDown(node, checked);
            } else {
                node.setChecked(checked);
            }
            if (listener != null) {
                listener.onCheckedChanged(node, holder.getAdapterPosition(), checked);
            }
            // Every row is redrawn because descendant rows may have changed as well.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            // Leaf rows ignore the tap. For other nodes the expand flag flips and visibleNodes is
            // rebuilt before the notify, so getItemCount matches the new rows.
            if (!node.isLeaf()) {
                node.setExpand(!node.isExpand());
                refreshVisible();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Depth-first recursion over getChildren, casting each child to Node; its depth equals the
     * depth of the subtree.
     */
    private void checkDown(Node node, boolean checked) {
        node.setChecked(checked);
        for (Object child : node.getChildren()) {
            checkDown((Node) child, checked);
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView arrow;
        final ImageView check;
        final TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            arrow = itemView.findViewById(R.id.ivArrow);
            check = itemView.findViewById(R.id.ivCheck);
            name = itemView.findViewById(R.id.tvDepartName);
        }
    }
}
