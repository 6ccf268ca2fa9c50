/*
 * Holds the reply listing an activity's defence areas: code, msg, and data with a list of
 * SecurityBean entries. Each entry has id, name, groupId and the boolean selcet. toString prints
 * every field, which is handy when logging a list.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import java.util.List;

/**
 * 活动的防区列表
 */
public class DefenceList {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getList returns null if the reply had no list.
         */
        private List<SecurityBean> list;

        public List<SecurityBean> getList() {
            return list;
        }

        public void setList(List<SecurityBean> list) {
            this.list = list;
        }
    }

    public static class SecurityBean {
        private long id;
        private String name;
        private String groupId;
        /**
         * Defaults to false until setSelcet changes it; toString includes it.
         */
        private boolean selcet;

        @Override
        public String toString() {
            // Output looks like SecurityBean{id=3, name='North', groupId='g1', selcet=false}; a
            // null name prints as name='null'.
            return "SecurityBean{id=" + id + ", name='" + name + "', groupId='" + groupId + "', selcet=" + selcet + "}";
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

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}
