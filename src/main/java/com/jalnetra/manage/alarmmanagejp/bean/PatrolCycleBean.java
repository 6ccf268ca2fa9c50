/*
 * Pairs a cycle code and name with a select flag; the no-argument constructor leaves both strings
 * null and the flag false.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class PatrolCycleBean {
    public String code;
    public String name;
    public boolean isSelect;

    public PatrolCycleBean() {
    }

    public PatrolCycleBean(String code, String name, boolean isSelect) {
        this.code = code;
        this.name = name;
        this.isSelect = isSelect;
    }
}
