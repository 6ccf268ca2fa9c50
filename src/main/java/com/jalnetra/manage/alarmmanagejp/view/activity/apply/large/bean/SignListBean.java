/*
 * Holds an activity's sign-in records: one SignBean with the current sign id and state, and a list
 * of ListBean entries, each with a sign time, a state and an image path. There is no code or
 * message wrapper, so both fields are read directly.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import java.util.List;

/**
 * 活动签到记录：当前签到状态和签到列表
 */
public class SignListBean {
    private SignBean sign;
    private List<ListBean> list;

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class SignBean {
        /**
         * A long id; when the value is absent it reads 0.
         */
        private long signId;
        private int state;

        public long getSignId() {
            return signId;
        }

        public void setSignId(long signId) {
            this.signId = signId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public static class ListBean {
        /**
         * The sign time is kept as a long number rather than as a formatted date string.
         */
        private long signTime;
        private int state;
        private String imagePath;

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
