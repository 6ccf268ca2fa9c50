/*
 * Holds a shift's candidate personnel and which of them are chosen, keyed by arrangeScheduleId and
 * arrangePlanId. A PersonnelsBean can be built empty or filled with id, name, head image,
 * arrangement id and selection in one call, while isLeave is set separately.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import java.util.List;

public class ChangePersonnelNewBean {

    /**
     * arrangeScheduleId : 1223
     * personnels : [{"id":2055,"arrangePersonnelId":null,"isSelect":false},{"id":20602,"arrangePersonnelId":1046,"isSelect":true}]
     */

    public long arrangeScheduleId;
    public long arrangePlanId;
    public List<PersonnelsBean> personnels;


    public static class PersonnelsBean {
        /**
         * id : 2055
         * arrangePersonnelId : null
         * isSelect : false
         */

        public long id;
        public String name;
        public String headImg;
        /**
         * Boxed Long so it can be null, as in the sample where an unselected person has
         * arrangePersonnelId null and isSelect false.
         */
        public Long arrangePersonnelId;
        public boolean isSelect;

        /**
         * Neither constructor sets this, so it starts false.
         */
        public boolean isLeave;


        public PersonnelsBean(long id, String name, String headImg, Long arrangePersonnelId, boolean isSelect) {
            this.id = id;
            this.name = name;
            this.headImg = headImg;
            this.arrangePersonnelId = arrangePersonnelId;
            this.isSelect = isSelect;
        }

        public PersonnelsBean() {
        }
    }
}
