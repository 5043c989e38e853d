/*
 * Turns a list of arbitrary objects into tree Nodes and the rows a tree list shows. flattenTree
 * reads each object's annotated id, parent id, label and optional dept code by reflection, and
 * links every pair of nodes whose ids match. It then walks each root depth-first to give a
 * pre-order list with the shallow levels expanded. getVisibleNodes runs over that list to keep
 * roots and children of expanded nodes and to set their arrow icons.
 */
package unnamed;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.treelist.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TreeHelper {
    /**
     * 将node集合转换为展示集合
     *
     * @param defaultExpandLevel 默认展开几?传入0则全部折叠
     */
    public static <T> List<Node> flattenTree(List<T> datas,
                                             int defaultExpandLevel) {
        List<Node> result = new ArrayList<Node>();

        List<Node> nodes = getRootNodes(buildTree(datas));
        for (Node node : nodes) {
            // Roots count as level 1, e.g. defaultExpandLevel 1 expands only roots, and 2 expands
            // roots and their children.
            addNodesRecursively(result, node, defaultExpandLevel,1);
        }

        return result;
    }

    private static <T> void addNodesRecursively(List<Node> result, Node<T> node, int expandlevle, int currentLevel) {
        result.add(node);
        // Nodes deeper than expandlevle are not changed here.
        if (expandlevle >= currentLevel) {
            node.setExpand(true);
        }
        // The list gets every node, expanded or not, since getVisibleNodes decides visibility
        // later.
        if (node.isLeaf()) return;
        for (int i = 0; i < node.getChildren().size(); i++) {
            addNodesRecursively(result, (Node<T>) node.getChildren().get(i), expandlevle, currentLevel + 1);
        }
    }

    private static <T> List<Node> buildTree(List<T> datas) {
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            String id = null;
            String pId = null;
            String label = null;
            String deptCode = "-1";
            Class<?> cls = t.getClass();
            // getDeclaredFields covers only the object's own class, so annotated fields inherited
            // from a superclass are not read. A non-null annotated value that is not a String
            // makes the cast throw ClassCastException.
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                if (field.getAnnotation(RuntimeFieldMarker.class) != null) {
                    field.setAccessible(true);
                    try {
                        id = (String) field.get(t);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (field.getAnnotation(RuntimeFieldAnnotation.class) != null) {
                    field.setAccessible(true);
                    try {
                        label = (String) field.get(t);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (field.getAnnotation(FieldOnly2.class) != null) {
                    field.setAccessible(true);
                    try {
                        pId = (String) field.get(t);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (field.getAnnotation(FieldOnly.class) != null) {
                    field.setAccessible(true);
                    try {
                        deptCode = (String) field.get(t);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Scanning stops once id, label and pId are all non-null, so a FieldOnly field
                // declared after them is not read and deptCode stays "-1".
                if (id != null && label != null && pId != null) {
                    break;
                }
            }
            // The value "-1" picks the three-argument Node constructor; any other dept code goes
            // to the four-argument one.
            if (deptCode.equals("-1")) {
            Node node = new Node(id, pId, label);
            nodes.add(node);
            } else {
                Node node = new Node(id, pId, label, deptCode);
                nodes.add(node);

            }


        }

        /**
         * 设置节点之间的关系
         */
        for (int i = 0; i < nodes.size(); i++) {
            // Each unordered pair is compared once, in both directions, so a parent may come
            // before or after its child in datas. For example, A (id "1", pId null) and B (id "2",
            // pId "1") make B a child of A.
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                // String pIds are compared with equals; a null pId (a root) takes the second branch,
                // where the child test uses == and the parent test Objects.equals.
                if (m.getpId() instanceof String) {
                    if (m.getpId().equals(n.getId())) {
                        n.getChildren().add(m);
                        m.setParent(n);
                    } else if (m.getId().equals(n.getpId())) {
                        m.getChildren().add(n);
                        n.setParent(m);
                    }

                } else {
                    if (m.getpId() == n.getId()) {
                        n.getChildren().add(m);
                        m.setParent(n);
                    } else if (Objects.equals(m.getId(), n.getpId())) {
                        m.getChildren().add(n);
                        n.setParent(m);
                    }
                }
            }
        }
        // Returns every node, roots and children alike; getRootNodes picks out the roots.
        return nodes;
    }

    /**
     * 拿到需要显示的节点集合
     */
    public static List<Node> getVisibleNodes(List<Node> originNodes) {
        List<Node> nodes = new ArrayList<>();
        for (Node n : originNodes) {
            // Keeps the input order, so a pre-order list from flattenTree stays in tree order.
            if (n.isRootNode() || n.isParentExpand()) {
                updateIcon(n);
                nodes.add(n);
            }
        }

        return nodes;
    }

    /**
     * 返回根节点集合
     */
    private static List<Node> getRootNodes(List<Node> nodes) {
        List<Node> root = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRootNode()) {
                root.add(node);
            }
        }
        return root;
    }

    /**
     * 更新icon
     */
    private static void updateIcon(Node node) {
        // Nodes with children get a down arrow when expanded and a right arrow when collapsed;
        // leaves get -1.
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(R.mipmap.icon_depart_arrowdown);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(R.mipmap.icon_depart_arrowright);
        } else {
            node.setIcon(-1);
        }
    }
}
