/*
 * Callback through which a tree list reports one node's new checked state together with its row
 * position.
 */
package unnamed;

import com.wellarix.qiaocai.view.treelist.Node;

/**
 * 树节点勾选变化：节点、所在行、勾选后的状态
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(Node node, int position, boolean checked);
}
