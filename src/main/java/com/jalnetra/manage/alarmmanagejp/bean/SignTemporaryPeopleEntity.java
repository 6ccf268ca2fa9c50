/*
 * Holds one temporary worker's link between an arrange plan, a sign task and a name, with getters,
 * setters and a toString.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 临时上班人员信息
 */
public class SignTemporaryPeopleEntity {

    /**
     * Only id is boxed and can be null. The two other ids are primitive longs and default to 0.
     */
    private Long id;

    private long arrangePlanId;           //排班计划id

    private long signTaskId;             //这个是签到taskId
    private String name ;         //姓名


    /**
     * The arguments come in the order id, arrangePlanId, signTaskId, name. The two plain long ids
     * are easy to swap by mistake.
     */
    public SignTemporaryPeopleEntity(Long id, long arrangePlanId, long signTaskId, String name) {
        this.id = id;
        this.arrangePlanId = arrangePlanId;
        this.signTaskId = signTaskId;
        this.name = name;
    }

    public SignTemporaryPeopleEntity() { }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSignTaskId() {
        return signTaskId;
    }

    public void setSignTaskId(long signTaskId) {
        this.signTaskId = signTaskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getArrangePlanId() {
        return arrangePlanId;
    }

    public void setArrangePlanId(long arrangePlanId) {
        this.arrangePlanId = arrangePlanId;
    }

    /**
     * Prints a null id as null and wraps the name in single quotes.
     */
    @Override
    public String toString() {
        return "SignTemporaryPeopleEntity{" +
                "id=" + id +
                ", arrangePlanId=" + arrangePlanId +
                ", signTaskId=" + signTaskId +
                ", name='" + name + '\'' +
                '}';
    }
}
