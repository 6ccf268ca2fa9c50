/*
 * Holds a reply with a result code, a description and a list of id-and-name items; an item can be
 * built empty or with both fields at once.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 巡更点子项目信息
 */

public class SearchPointItemBean {

    public int resultCode;
    public String resultDesc;
    public List<PointItemListBean> pointItemList;

    public static class PointItemListBean {

        public Long id;
        public String name;

        public PointItemListBean() { }

        public PointItemListBean(Long id, String name) {
            this.id = id;
            this.name = name;
        }

    }
}
