/*
 * Two-state button that pairs an image with a label, each with a normal and a selected variant.
 * setImageAndText stores both variants and shows the one matching the current flag. setSelected
 * switches between them, and setEnabled only changes the label colour.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 海康播放页面 动作按钮
 *
 */
public class HikActionBtn extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    private int normalImgResId;
    private int selectedImgResId;
    private String normalText;
    private String selectedText;

    private boolean isSelected;

    public HikActionBtn(@NonNull Context context) {
        this(context, null);
    }

    public HikActionBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HikActionBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ll_hik_action_btn, this);
        imageView = findViewById(R.id.action_image);
        textView = findViewById(R.id.action_text);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * A selectedImage of 0 or a null selectedText falls back to the normal one, so a button given
     * only normal values looks the same in both states.
     */
    public void setImageAndText(int normalImage, int selectedImage, String normalText, String selectedText) {
        selectedImage = selectedImage == 0 ? normalImage : selectedImage;
        this.normalImgResId = normalImage;
        this.selectedImgResId = selectedImage;
        imageView.setImageResource(isSelected ? selectedImage : normalImage);

        selectedText = selectedText == null ? normalText : selectedText;
        this.normalText = normalText;
        this.selectedText = selectedText;
        textView.setText(isSelected ? selectedText : normalText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Black matches the colour set in initView, so re-enabling restores the initial look. The
        // image is left as it is.
        if (enabled) {
            textView.setTextColor(getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * State lives in this class's own flag, and super.setSelected is not called. Call
     * setImageAndText first, because before it the stored ids are 0 and the texts are null.
     */
    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        textView.setText(this.isSelected ? selectedText : normalText);
        imageView.setImageResource(this.isSelected ? selectedImgResId : normalImgResId);
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }
}
