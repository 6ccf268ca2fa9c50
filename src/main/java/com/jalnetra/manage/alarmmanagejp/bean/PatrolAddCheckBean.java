/*
 * Describes a point to add checks for: its type, id, name, coordinates as strings, code, address
 * and its item list.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolAddCheckBean {
    public int type;
    public Long id;
    public String name;
    public String pointX;
    public String pointY;
    public String code;
    public String address;
    /**
     * Holds SearchPointItemBean.PointItemListBean elements, not the nested ItemListBean declared
     * below.
     */
    public List<SearchPointItemBean.PointItemListBean> itemList;

    public static class ItemListBean {

        public Long id;
        public String name;

        public ItemListBean(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public ItemListBean() {
        }
    }
}
