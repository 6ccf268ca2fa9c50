/*
 * Turns flat organization and device lists into TreeNode forests. A first pass creates one node
 * per id in a map, and a second pass attaches each node under its parent's node or makes it a
 * root, keeping list order. The device variant then adds each organization's cameras as leaf
 * children after its sub-organizations. The search methods reuse the same builders, so partial
 * result lists render by the same rule.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.DeviceBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tellh.com.recyclertreeview_lib.TreeNode;

/**
 * 把服务器返回的平铺组织列表组装成抽屉里的树
 * <p>
 * 每个节点挂到 parentId 对应的节点下；父节点不在列表里的节点放在最上层，
 * 所以整棵树（从用户的根组织开始）和搜索结果（只有命中的组织）都能按同一规则显示。
 * 同一层的顺序保持服务器返回的顺序。
 */
public class OrgTreeUtil {

    /**
     * The context is not kept, and the builders hold no state between calls.
     */
    public OrgTreeUtil(Context context) {
    }

    /**
     * 组织架构树
     */
    public List<TreeNode> getTreeNodes(List<OrgTreeBean.OrgListBean> orgList) {
        List<TreeNode> roots = new ArrayList<>();
        if (orgList == null) return roots;
        // The map is keyed by id; if two entries share an id, both look up the node built for the
        // later one, so that node is attached twice.
        Map<Long, TreeNode> nodes = new HashMap<>();
        for (OrgTreeBean.OrgListBean bean : orgList) {
            nodes.put(bean.id, new TreeNode<>(bean));
        }
        for (OrgTreeBean.OrgListBean bean : orgList) {
            // A null parentId, or a parent absent from the list, makes the node a root.
            TreeNode parent = bean.parentId == null ? null : nodes.get(bean.parentId);
            if (parent == null) {
                roots.add(nodes.get(bean.id));
            } else {
                parent.addChild(nodes.get(bean.id));
            }
        }
        return roots;
    }

    /**
     * 搜索结果树：服务器只返回名称命中的组织
     */
    public List<TreeNode> getSearchNodes(List<OrgTreeBean.OrgListBean> orgList) {
        return getTreeNodes(orgList);
    }

    /**
     * 设备树：组织节点按 parentId 组装，组织下的摄像头在其子组织之后作为叶子节点
     */
    public List<TreeNode> getTreeDeviceNodes(List<DeviceBean.TreeListBean> treeList) {
        List<TreeNode> roots = new ArrayList<>();
        if (treeList == null) return roots;
        Map<Long, TreeNode> nodes = new HashMap<>();
        for (DeviceBean.TreeListBean bean : treeList) {
            nodes.put(bean.getId(), new TreeNode<>(bean));
        }
        for (DeviceBean.TreeListBean bean : treeList) {
            TreeNode parent = bean.getParentId() == null ? null : nodes.get(bean.getParentId());
            if (parent == null) {
                roots.add(nodes.get(bean.getId()));
            } else {
                parent.addChild(nodes.get(bean.getId()));
            }
        }
        // Cameras are added in a separate pass after all organizations are linked, so they follow
        // the child organizations under each parent.
        for (DeviceBean.TreeListBean bean : treeList) {
            if (bean.getCameraList() == null) continue;
            for (DeviceBean.TreeListBean.CameraListBean camera : bean.getCameraList()) {
                nodes.get(bean.getId()).addChild(new TreeNode<>(camera));
            }
        }
        return roots;
    }

    /**
     * 设备搜索结果树：服务器只返回命中的组织及其命中的摄像头
     */
    public List<TreeNode> getSearchDeviceNodes(List<DeviceBean.TreeListBean> treeList) {
        return getTreeDeviceNodes(treeList);
    }
}
