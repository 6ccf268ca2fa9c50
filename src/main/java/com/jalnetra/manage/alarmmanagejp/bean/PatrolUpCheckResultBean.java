/*
 * Carries a list of item id and short result pairs, matching the itemId and result fields of
 * PatrolGetCheckResultBean items.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class PatrolUpCheckResultBean {

    public List<CheckBean> itemInfo;

    public static class CheckBean {

        public long itemId;
        public short result;

        public CheckBean(long itemId, short result) {
            this.itemId = itemId;
            this.result = result;
        }
    }
}
