// Stand-in for the tellh RecyclerTreeView library: one node of the tree, holding its content and its children.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private final List<TreeNode> childList = new ArrayList<>();
    private TreeNode parent;
    private boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode<T> addChild(TreeNode child) {
        child.parent = this;
        childList.add(child);
        return this;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public TreeNode getParent() {
        return parent;
    }

    /** Depth below the top level: 0 for a root node. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    /** Flips between expanded and collapsed; the adapter shows the change on its next refresh. */
    public void toggle() {
        expand = !expand;
    }

    public String getClassName() {
        return content.getClass().getName();
    }
}
