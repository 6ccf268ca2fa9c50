/*
 * Holds a dictionary reply: code, msg, and data with a list of label/value pairs. DictTypeBean
 * implements the picker library's IPickerViewData, so such a list can be handed to a picker as its
 * items. The picker shows each label, and the value stays available on the chosen item.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 字典项列表
 */
public class DictTypeResBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DictTypeBean> list;

        public List<DictTypeBean> getList() {
            return list;
        }

        public void setList(List<DictTypeBean> list) {
            this.list = list;
        }
    }

    /**
     * The label is what a person sees; the value is what code reads back for a choice.
     */
    public static class DictTypeBean implements IPickerViewData {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            // The picker's display text is the label, never the value.
            return label;
        }
    }
}
