/*
 * Holds two strings, h5url and pcUrl, with plain getters and setters; both stay null until set.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class H5Bean {

    private String h5url;
    private String pcUrl;

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }
}
