/*
 * Holds a plan id, a date string and a list of personnel ids, all in public fields; the boxed Long
 * ids may be null.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class AddPatrolPlanBean {

    public Long planId;
    public String date;
    public List<PersonnelListBean> personnelList;

    public static class PersonnelListBean {
        public Long personnelId;

        public PersonnelListBean(Long personnelId) {
            this.personnelId = personnelId;
        }

        public PersonnelListBean() {
        }
    }
}
