// Stand-in for the tellh RecyclerTreeView library: a tree node's content names the row layout it binds to.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    int getLayoutId();
}
