/*
 * Holds a result code, a description and a list of check items, each with an id, name, path, a
 * short result and a long check time.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolGetCheckResultBean {

    public int resultCode;
    public String resultDesc;
    public List<ItemListBean> itemList;

    public static class ItemListBean {

        public long itemId;
        public String itemName;
        public String path;
        public short result;
        public long checkTime;
    }
}
