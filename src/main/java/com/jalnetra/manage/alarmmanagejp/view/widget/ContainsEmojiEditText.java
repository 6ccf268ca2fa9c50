/*
 * Edit text that, in each constructor, appends one InputFilter to the filters it already has. The
 * filter walks the incoming text by code point and drops the ones isEmoji accepts. It returns null
 * when nothing was dropped, so the text is taken unchanged.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不能输入表情的输入框：输入（包括 setText）中的表情符号被去掉，其余文字保留
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter() {
        // Existing filters, such as a length limit from XML, are kept and run before this one.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null until the first emoji, then starts with the prefix accepted so far.
                // For example, "a😀b" keeps null at 'a', becomes "a" at U+1F600 and "ab" after 'b'.
                StringBuilder kept = null;
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    // Two chars for a surrogate pair, so i always steps over whole pairs and never
                    // splits one.
                    int len = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                    } else if (kept != null) {
                        kept.append(source, i, i + len);
                    }
                    i += len;
                }
                // null 表示原样接受
                return kept;
            }
        };
        setFilters(filters);
    }

    /**
     * 表情：基本平面以外的字符（😀 等）、杂项符号与装饰符号、变体选择符和连接符
     */
    static boolean isEmoji(int codePoint) {
        // Any code point at or above 0x10000 counts, whatever its kind. So do the three BMP ranges
        // listed and the single code points 0x200D, 0x20E3 and 0xFE0F.
        return codePoint >= 0x10000
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }
}
