/*
 * Reply holding a camera tree: a list of organization nodes, each with a parent id, a name and the
 * cameras under it. Both node types implement LayoutItemType, so a tree view can pick the item_dir
 * row layout for a node and item_file for a camera. Each also carries a public isSelect flag that
 * starts false.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import com.jalnetra.manage.alarmmanagejp.R;
import java.util.List;
import tellh.com.recyclertreeview_lib.LayoutItemType;

/**
 * 摄像头树：组织节点及其下的摄像头
 */
public class DeviceBean {
    private int resultCode;
    private String resultDesc;
    private List<TreeListBean> treeList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public List<TreeListBean> getTreeList() {
        return treeList;
    }

    public void setTreeList(List<TreeListBean> treeList) {
        this.treeList = treeList;
    }

    public static class TreeListBean implements LayoutItemType {
        private long id;
        /**
         * Boxed Long, unlike the primitive id, so a node can have no parent id at all; nothing in
         * this class links nodes by it.
         */
        private Long parentId;
        private String name;
        private List<CameraListBean> cameraList;

        /**
         * Public mutable field outside the getter and setter pairs; it is false for every newly
         * created node.
         */
        public boolean isSelect = false;

        @Override
        public int getLayoutId() {
            return R.layout.item_dir;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CameraListBean> getCameraList() {
            return cameraList;
        }

        public void setCameraList(List<CameraListBean> cameraList) {
            this.cameraList = cameraList;
        }

        public static class CameraListBean implements LayoutItemType {
            private long id;
            private String name;
            private String deviceCode;
            private String path;

            /**
             * Selection state for a camera, separate from its parent node's isSelect; nothing here
             * keeps the two in step.
             */
            public boolean isSelect = false;

            @Override
            public int getLayoutId() {
                return R.layout.item_file;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
