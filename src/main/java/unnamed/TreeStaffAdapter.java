/*
 * Binds one level of an employee tree in a RecyclerView, where each row is either an employee or a
 * department. Tapping a check mark calls setNodeChecked. That method sets the tapped node and
 * every node below it, then walks up the parents and recomputes whether each parent is fully
 * checked. A parent counts as fully checked when every child that is an employee, or a department
 * with a nonzero count, is checked. allNodes is the whole tree as a flat list and is set
 * separately from the displayed rows. The count, id and title getters read only allNodes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工树的一层：部门行（勾选框、名称、人数，点击行进入下级）和员工行（勾选框、头像、姓名、工号）。
 * 勾选部门时其下全部节点一起勾选或取消；勾选变化后上级部门按其下是否全选更新。
 */
public class TreeStaffAdapter extends BaseRecyclerAdapter<Node> {
    /**
     * Starts empty, so until setAllNodes is called the checked count is 0 and the id list and
     * title are empty.
     */
    private List<Node> allNodes = new ArrayList<>();
    private OnCheckedChangeListener checkedListener;
    private OnTreeNodeClickListener nodeClickListener;

    public TreeStaffAdapter(@NonNull Context context, int layoutId, @NonNull List<Node> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, Node node, int position) {
        // Each row holds both layouts and hides one of them. Listeners are reassigned on every
        // bind, so a recycled row never keeps the previous node.
        RelativeLayout rlStaff = holder.getView(R.id.rlStaff);
        RelativeLayout rlDepart = holder.getView(R.id.rlDepart);
        int checkIcon = node.isChecked() ? R.mipmap.icon_circle_boxchecked : R.mipmap.icon_circle_boxunchecked;
        if (node.isEmployee()) {
            rlStaff.setVisibility(View.VISIBLE);
            rlDepart.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tvName)).setText(node.getName());
            TextView staffNum = holder.getView(R.id.tvStaffNum);
            staffNum.setText(node.getEmployeeNo());
            staffNum.setVisibility(TextUtils.isEmpty(node.getEmployeeNo()) ? View.GONE : View.VISIBLE);
            Glide.with(AppConfig.getApplication()).load(node.getAvatar()).error(R.mipmap.icon_avatar_default)
                    .into((ImageView) holder.getView(R.id.headImage));
            ImageView choose = holder.getView(R.id.imageChoose);
            choose.setImageResource(checkIcon);
            rlStaff.setOnClickListener(v -> toggle(node, position));
        } else {
            rlStaff.setVisibility(View.GONE);
            rlDepart.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tvDepartName)).setText(node.getName() + "（" + node.getCount() + "）");
            ImageView choose = holder.getView(R.id.imageDepartChoose);
            choose.setImageResource(checkIcon);
            // 没有员工的部门不可勾选
            choose.setEnabled(!"0".equals(node.getCount()));
            choose.setOnClickListener(v -> toggle(node, position));
            // Tapping anywhere on the department row outside the check mark goes to
            // nodeClickListener instead of toggling the check.
            rlDepart.setOnClickListener(v -> {
                if (nodeClickListener != null) {
                    nodeClickListener.onTreeNodeClick(node, position);
                }
            });
        }
    }

    /**
     * Toggles the check state before notifying, so the listener receives the node's new state. It
     * does not call notifyDataSetChanged, so refreshing the rows is left to the listener.
     */
    private void toggle(Node node, int position) {
        setNodeChecked(node, !node.isChecked());
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(node, position, node.isChecked());
        }
    }

    /** 设置节点及其全部下级的勾选状态，再更新各级上级 */
    public void setNodeChecked(Node node, boolean checked) {
        // Checks every descendant, including departments with count "0". The loop below ignores
        // those departments when it decides whether their parent is fully checked.
        checkDown(node, checked);
        Node parent = node.getParent();
        while (parent != null) {
            boolean all = true;
            for (Object child : parent.getChildren()) {
                Node c = (Node) child;
                // For example, a parent whose children are a checked employee and an unchecked
                // department with count "0" becomes checked. If an unchecked employee is added as
                // a child, the parent becomes unchecked.
                if ((c.isEmployee() || !"0".equals(c.getCount())) && !c.isChecked()) {
                    all = false;
                    break;
                }
            }
            parent.setChecked(all);
            parent = parent.getParent();
        }
    }

    private void checkDown(Node node, boolean checked) {
        node.setChecked(checked);
        for (Object child : node.getChildren()) {
            checkDown((Node) child, checked);
        }
    }

    public void setAllNodes(List<Node> allNodes) {
        this.allNodes = allNodes;
    }

    /** 全部勾选（打开时“全部”为选中状态） */
    public void expandAll() {
        for (Node node : allNodes) {
            node.setChecked(true);
        }
        notifyDataSetChanged();
    }

    /** 已勾选的员工数（同一员工只计一次） */
    public int getCheckedCount() {
        return checkedEmployees().size();
    }

    /** 已勾选员工的 id（报表按员工 id 过滤） */
    public List<String> getCheckedNames() {
        List<String> ids = new ArrayList<>();
        for (Node node : checkedEmployees()) {
            ids.add(node.getId());
        }
        return ids;
    }

    /** 已勾选员工的姓名，最多 5 个，以“、”分隔 */
    public String getCheckedTitle() {
        StringBuilder builder = new StringBuilder();
        List<Node> nodes = checkedEmployees();
        // Stops after the first five checked employees in allNodes order. For example, with seven
        // checked employees, only five names appear, separated by four "、" marks.
        for (int i = 0; i < nodes.size() && i < 5; i++) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(nodes.get(i).getName());
        }
        return builder.toString();
    }

    /**
     * An employee may appear under more than one department. The first node seen for each id is
     * kept, and later nodes with the same id are skipped.
     */
    private List<Node> checkedEmployees() {
        List<Node> result = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Node node : allNodes) {
            if (node.isEmployee() && node.isChecked() && !ids.contains(node.getId())) {
                ids.add(node.getId());
                result.add(node);
            }
        }
        return result;
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    public interface OnTreeNodeClickListener {
        void onTreeNodeClick(Node node, int position);
    }
}
