// Stand-in for Android-PickerView 3 (bigkoo, not served here): a dialog with one wheel of options and 取消 / 确定.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> items = new ArrayList<>();
    private int selected;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        title = builder.title;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        selected = 0;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    /** The row text: getPickerViewText() for picker data, toString() for anything else. */
    static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) texts[i] = textOf(items.get(i));
            wheel.setDisplayedValues(texts);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        }
        // A system AlertDialog here, where the library draws its own wheel panel at the bottom of
        // the screen.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        final View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (items.isEmpty() || listener == null) return;
                selected = wheel.getValue();
                // Only one wheel, so options2 and options3 are always 0; the library's picker can
                // show up to three linked wheels and reports each index.
                listener.onOptionsSelect(selected, 0, 0, ok);
            }
        });
    }
}
