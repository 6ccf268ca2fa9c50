package com.jalnetra.manage.alarmmanagejp.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

// 数据字典
public class HolidayTypeBean {
    public int resultCode;
    public String resultDesc;
    public List<DictionaryListBean> dictionaryList;

    public static class DictionaryListBean implements IPickerViewData {
        public String text;
        public String value;

        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
