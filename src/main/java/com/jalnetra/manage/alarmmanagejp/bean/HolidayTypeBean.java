/*
 * Reply holding a list of dictionary entries, each a text and value pair. An entry can be shown in
 * a picker, which displays its text, and can be written into a Parcel to pass between components.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

// 数据字典
public class HolidayTypeBean {
    public int resultCode;
    public String resultDesc;
    public List<DictionaryListBean> dictionaryList;

    /** Parcelable: the patrol point list hands the point types on to the point editor. */
    public static class DictionaryListBean implements IPickerViewData, Parcelable {
        public String text;
        public String value;

        public DictionaryListBean() {
        }

        /**
         * Reads text then value, the same order writeToParcel writes them; swapping one side would
         * exchange the two strings silently since both are Strings.
         */
        protected DictionaryListBean(Parcel in) {
            text = in.readString();
            value = in.readString();
        }

        public static final Creator<DictionaryListBean> CREATOR = new Creator<DictionaryListBean>() {
            @Override
            public DictionaryListBean createFromParcel(Parcel in) {
                return new DictionaryListBean(in);
            }

            @Override
            public DictionaryListBean[] newArray(int size) {
                return new DictionaryListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(value);
        }

        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
