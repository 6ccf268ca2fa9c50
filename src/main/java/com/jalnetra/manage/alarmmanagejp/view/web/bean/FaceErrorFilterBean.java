/*
 * Holds an integer code plus a nested data object that turns a comma-separated config string into
 * a list of codes each time the string is set, so getCodeList always matches the latest
 * setConfigValue call.
 */
package com.jalnetra.manage.alarmmanagejp.view.web.bean;

import java.util.ArrayList;
import java.util.List;

public class FaceErrorFilterBean {

    private int code;
    private FaceErrorFilterDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FaceErrorFilterDataBean getData() {
        return data;
    }

    public void setData(FaceErrorFilterDataBean data) {
        this.data = data;
    }

    public static class FaceErrorFilterDataBean {

        private String configValue;

        /**
         * Created once and then only refilled in place, so a caller holding this list sees later
         * changes.
         */
        private List<String> codeList = new ArrayList<>();

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
            // Clearing first means a null or empty value leaves an empty list instead of codes
            // from an earlier call.
            codeList.clear();
            if (configValue == null || configValue.length() == 0) {
                return;
            }
            // Pieces are kept untrimmed and trailing empty pieces are dropped: "a, b," gives "a"
            // and " b".
            String[] codes = configValue.split(",");
            for (String code : codes) {
                codeList.add(code);
            }
        }

        public List<String> getCodeList() {
            return codeList;
        }
    }
}
