/*
 * Shows a single-column options picker over a list of strings and reports the chosen string
 * through a stored listener; each getConditionPicker call builds and shows a new picker.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/**
 * 筛选条件选择器：弹出 list 供选择，选中的文字交给 OnSelectPickerListener
 * （监听可以在弹出之后再设置，选中时才读取）
 */
public class PickerViewUtil {
    private OnSelectPickerListener mOnSelectPickerListener;

    public interface OnSelectPickerListener {
        void onSelectPicker(String value);
    }

    public void setOnSelectPickerListener(OnSelectPickerListener onSelectPickerListener) {
        this.mOnSelectPickerListener = onSelectPickerListener;
    }

    public void getConditionPicker(Context context, final List<String> list, String title) {
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The listener is read when the user confirms, so it may be set after the picker
                // is shown; if none is set, the choice is dropped.
                if (mOnSelectPickerListener != null) {
                    // options1 is the index in the first column, the only one filled by
                    // setPicker(list).
                    mOnSelectPickerListener.onSelectPicker(list.get(options1));
                }
            }
        }).setTitleText(title).build();
        pickerView.setPicker(list);
        pickerView.show();
    }
}
