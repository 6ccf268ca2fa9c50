/*
 * Pairs a type name and code with a select flag, all set at construction.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class OndutyTypeBean {
    public String typeName;
    public int typeCode;
    public boolean select;

    public OndutyTypeBean(String typeName, int typeCode, boolean select) {
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.select = select;
    }
}
