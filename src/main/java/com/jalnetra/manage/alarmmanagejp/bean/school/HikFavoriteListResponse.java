/*
 * Models a favorites response made of a code, a msg and a data object wrapping a list of
 * HikFavoriteListModel entries. Each entry names one favorite and holds its own list of cameras.
 * The camera entries reuse HikcameraListResponse.HikCameraListModel, so any field change in that
 * class changes what each favorite carries.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 摄像头收藏夹列表
 */
public class HikFavoriteListResponse {
    private int code;
    private String msg;
    private HikFavoriteListData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HikFavoriteListData getData() {
        return data;
    }

    public void setData(HikFavoriteListData data) {
        this.data = data;
    }

    public static class HikFavoriteListData {
        /**
         * Null until set; favorites keep the order of the list given to the setter.
         */
        private List<HikFavoriteListModel> list;

        public List<HikFavoriteListModel> getList() {
            return list;
        }

        public void setList(List<HikFavoriteListModel> list) {
            this.list = list;
        }
    }

    public static class HikFavoriteListModel {
        private String favoriteId;
        private String favoriteName;
        /**
         * Null until setCameraList runs, so a favorite with no cameras set has a null list rather
         * than an empty one.
         */
        private List<HikcameraListResponse.HikCameraListModel> cameraList;

        public String getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(String favoriteId) {
            this.favoriteId = favoriteId;
        }

        public String getFavoriteName() {
            return favoriteName;
        }

        public void setFavoriteName(String favoriteName) {
            this.favoriteName = favoriteName;
        }

        public List<HikcameraListResponse.HikCameraListModel> getCameraList() {
            return cameraList;
        }

        public void setCameraList(List<HikcameraListResponse.HikCameraListModel> cameraList) {
            this.cameraList = cameraList;
        }
    }
}
