/*
 * Holds a result code, a description and a flat list of organisation nodes. Each node points to
 * its parent by parentId and tells the tree-view library, through getLayoutId, which row layout to
 * draw.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import com.jalnetra.manage.alarmmanagejp.R;

import java.util.List;

import tellh.com.recyclertreeview_lib.LayoutItemType;

public class OrgTreeBean {

    public int resultCode;
    public String resultDesc;
    public List<OrgListBean> orgList;

    public static class OrgListBean implements LayoutItemType {

        public Long id;
        public String name;
        public Long parentId;
        public int orgType;
        public String path;
        public int idx;

        public OrgListBean() {
        }

        public OrgListBean(Long id, String name, Long parentId, int orgType, String path, int idx, boolean isSelect) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.orgType = orgType;
            this.path = path;
            this.idx = idx;
            this.isSelect = isSelect;
        }

        /**
         * Declared after the constructors but still initialised before their bodies run, so the
         * no-argument constructor leaves it false; toString leaves it out.
         */
        public boolean isSelect = false;

        @Override
        public int getLayoutId() {
            // orgType 4 picks the file layout; any other value, such as 1, picks the directory
            // layout.
            return orgType == 4 ? R.layout.item_file : R.layout.item_dir;
        }


        @Override
        public String toString() {
            return "OrgListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", parentId=" + parentId +
                    ", orgType=" + orgType +
                    ", path='" + path + '\'' +
                    ", idx=" + idx +
                    '}';
        }
    }
}
