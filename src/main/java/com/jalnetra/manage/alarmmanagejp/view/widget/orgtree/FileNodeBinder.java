/*
 * Binds an organization node from an OrgListBean into item_file. It shows the node's name, its
 * selected flag and a depth-based indent, and draws no arrow.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget.orgtree;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

/**
 * 组织架构树的项目节点（orgType 4，可选中），当前组织高亮
 */
public class FileNodeBinder extends TreeViewBinder<FileNodeBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The node content must be an OrgListBean; the cast fails for any other type.
        OrgTreeBean.OrgListBean bean = (OrgTreeBean.OrgListBean) node.getContent();
        holder.tvName.setText(bean.name);
        // isSelect drives the selected drawable state, which is how the current organization is
        // highlighted.
        holder.tvName.setSelected(bean.isSelect);
        // 左边距 12dp，每一层再缩进 20dp
        int indent = (int) ((12 + node.getLevel() * 20) * holder.itemView.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
