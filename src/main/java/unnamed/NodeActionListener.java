/*
 * Callback receiving a Node and an int action code.
 */
package unnamed;

import com.wellarix.qiaocai.view.treelist.Node;

public interface NodeActionListener {
    void onNodeAction(Node node, int action);
}
