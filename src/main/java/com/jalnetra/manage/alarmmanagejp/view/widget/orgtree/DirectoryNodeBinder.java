/*
 * Binds a directory node of the organization tree from an OrgListBean. It shows the name and
 * selected flag, turns the arrow 90 degrees while expanded, hides the arrow on leaves, and sets a
 * left indent by depth. It uses the same item_dir layout as the device tree's directory binder.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget.orgtree;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

/**
 * 组织架构树的目录节点（非项目组织），箭头随展开旋转，缩进表示层级
 */
public class DirectoryNodeBinder extends TreeViewBinder<DirectoryNodeBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The node content must be an OrgListBean; any other type throws ClassCastException here.
        OrgTreeBean.OrgListBean bean = (OrgTreeBean.OrgListBean) node.getContent();
        holder.tvName.setText(bean.name);
        holder.tvName.setSelected(bean.isSelect);
        // Rotation is set on every bind, so a recycled row never keeps another node's arrow angle.
        holder.ivArrow.setRotation(node.isExpand() ? 90 : 0);
        // INVISIBLE keeps the arrow's space, so leaf rows stay aligned with expandable ones.
        holder.ivArrow.setVisibility(node.isLeaf() ? View.INVISIBLE : View.VISIBLE);
        // 左边距 12dp，每一层再缩进 20dp
        int indent = (int) ((12 + node.getLevel() * 20) * holder.itemView.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivArrow;
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }
    }
}
