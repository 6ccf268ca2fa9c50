/*
 * Plain holder for one contact row: an id, a personnel id, name, phone, job name and image path,
 * built either empty and filled with setters or all at once through the six-argument constructor.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class AddressEntity {
    /**
     * Boxed Long, so null is a legal value distinct from 0.
     */
    private Long id;
    /**
     * Kept as a String here, while LoginBean's UserBean holds personnelId as a long, so matching
     * the two needs a conversion.
     */
    private String personnelId;
    private String name;
    private String phone;
    private String jobName;
    private String imgPath;

    public AddressEntity(Long id, String personnelId, String name, String phone, String jobName,
            String imgPath) {
        this.id = id;
        this.personnelId = personnelId;
        this.name = name;
        this.phone = phone;
        this.jobName = jobName;
        this.imgPath = imgPath;
    }

    public AddressEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
