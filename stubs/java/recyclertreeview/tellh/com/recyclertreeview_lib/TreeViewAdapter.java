// Stand-in for the tellh RecyclerTreeView library: shows the expanded part of a tree as rows; a click
// goes to the listener, then expands or collapses a directory node.
package tellh.com.recyclertreeview_lib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the visible rows as a flat list, built depth-first from the roots and descending only into
 * expanded nodes. A click splices the clicked node's visible descendants out of that list, or back
 * into it, right after the clicked row.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<TreeNode> roots, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        addVisible(roots, displayNodes);
    }

    /** The listener's onClick returns true when it has handled the click itself. */
    public interface OnTreeNodeListener {
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        /**
         * Nothing here ever calls onToggle, whereas the library calls it after a click has
         * expanded or collapsed a node.
         */
        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        onTreeNodeListener = listener;
    }

    /** Shows the given roots again, each node expanded or collapsed as its state says. */
    public void refresh(List<TreeNode> roots) {
        displayNodes.clear();
        addVisible(roots, displayNodes);
        notifyDataSetChanged();
    }

    public void clearDate() {
        displayNodes.clear();
        notifyDataSetChanged();
    }

    public Iterator<TreeNode> getDisplayNodesIterator() {
        return displayNodes.iterator();
    }

    private static void addVisible(List<TreeNode> nodes, List<TreeNode> out) {
        if (nodes == null) return;
        for (TreeNode node : nodes) {
            out.add(node);
            if (node.isExpand()) addVisible(node.getChildList(), out);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("no TreeViewBinder for layout " + layoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        binderFor(node.getContent().getLayoutId()).bindView(holder, position, node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                TreeNode clicked = displayNodes.get(pos);
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(clicked, holder)) return;
                if (clicked.isLeaf()) return;
                List<TreeNode> below = new ArrayList<>();
                addVisible(clicked.getChildList(), below);
                if (clicked.isExpand()) {
                    displayNodes.subList(pos + 1, pos + 1 + below.size()).clear();
                    clicked.toggle();
                    notifyItemRangeRemoved(pos + 1, below.size());
                } else {
                    clicked.toggle();
                    displayNodes.addAll(pos + 1, below);
                    notifyItemRangeInserted(pos + 1, below.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
