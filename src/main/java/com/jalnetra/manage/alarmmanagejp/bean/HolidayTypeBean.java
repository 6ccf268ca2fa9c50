package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

// 数据字典
public class HolidayTypeBean {
    public int resultCode;
    public String resultDesc;
    public List<DictionaryListBean> dictionaryList;

    public static class DictionaryListBean {
        public String text;
        public String value;
    }
}
