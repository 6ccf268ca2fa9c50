/*
 * Serializable holder for a person's verification and registration values, two URLs, project and
 * station names and a face count, with one getter and setter per field and no other logic.
 */
package com.jalnetra.manage.alarmmanagejp.view.web.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written into a Bundle or Intent extra as a whole.
 */
public class TakePhotoBean implements Serializable {

    /**
     * The int fields read 0 and the String fields read null until their setters run; no setter
     * checks or changes the value it stores.
     */
    private int verifyStatus;
    private int isOutWork;

    /**
     * Plain int with no range check, so any value, including 0 or a negative number, is kept as
     * given.
     */
    private int personId;

    private int isRegisterFace;


    private String signWay;

    private String uploadUrl;

    private String afterRegisterUrl;


    private String projectName;

    private String stationName;

    /**
     * Stored exactly as set; nothing here ties it to isRegisterFace or the URLs.
     */
    private int faceNum;

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getIsOutWork() {
        return isOutWork;
    }

    public void setIsOutWork(int isOutWork) {
        this.isOutWork = isOutWork;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getIsRegisterFace() {
        return isRegisterFace;
    }

    public void setIsRegisterFace(int isRegisterFace) {
        this.isRegisterFace = isRegisterFace;
    }

    public String getSignWay() {
        return signWay;
    }

    public void setSignWay(String signWay) {
        this.signWay = signWay;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getAfterRegisterUrl() {
        return afterRegisterUrl;
    }

    public void setAfterRegisterUrl(String afterRegisterUrl) {
        this.afterRegisterUrl = afterRegisterUrl;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public int getFaceNum() {
        return faceNum;
    }

    public void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
    }
}
