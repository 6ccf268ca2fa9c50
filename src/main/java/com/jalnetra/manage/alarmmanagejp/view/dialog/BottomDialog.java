/*
 * Builds a bottom-anchored action sheet. A Builder collects an optional title, an ordered list of
 * menu entries (each with its own click listener) and the cancel button's text and listener into a
 * Params holder. create() turns these into one dialog: it picks a theme by the shadow flag, pins
 * the window full width at the screen bottom with a rising animation, then fills the inflated
 * layout with one row per entry, separated by thin lines. Menu clicks report the dialog, label and
 * position to the entry's listener but do not dismiss it. An int tag can be attached to tell
 * dialogs apart in shared callbacks.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Dialog
 */

public class BottomDialog extends Dialog {
    /**
     * A free caller value with no effect on the dialog; it is 0 until setTag is called.
     */
    private int tag;

    public BottomDialog setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public int getTag() {
        return tag;
    }

    public BottomDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * The dialog is passed in so the handler can dismiss it, because a menu click does not close
     * the sheet.
     */
    public interface OnBottomDialogItemClickListener {
        void OnBottomDialogItemClickListener(BottomDialog dialog, String menu, int index);
    }

    /**
     * Pairs a row label with its listener. A null listener gives a row that ignores clicks.
     */
    private static class BottomMenu {
        public String funName;
        public OnBottomDialogItemClickListener listener;

        public BottomMenu(String funName, OnBottomDialogItemClickListener listener) {
            this.funName = funName;
            this.listener = listener;
        }
    }

    /**
     * Each create() builds a new dialog from the same Params, so entries added earlier stay in any
     * later dialog from this builder.
     */
    public static class Builder {

        private final Params p;
        /**
         * Controls both back-key cancel and cancel on an outside touch, applied together at the
         * end of create().
         */
        private boolean canCancel = true;
        private boolean shadow = true;

        public Builder(Context context) {
            p = new Params();
            p.context = context;
        }

        public Builder setCanCancel(boolean can) {
            canCancel = can;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }


        public Builder setTitle(CharSequence title) {
            p.menuTitle = title;
            return this;
        }


        /**
         * The order of addMenu calls gives the index passed to the listener, starting at 0.
         * Duplicate labels are kept as separate rows.
         */
        public Builder addMenu(String menu, OnBottomDialogItemClickListener listener) {
            BottomMenu bottomMenu = new BottomMenu(menu, listener);
            p.menuList.add(bottomMenu);
            return this;
        }

        /**
         * The string resource is resolved at once with the builder's context.
         */
        public Builder addMenu(int menu, OnBottomDialogItemClickListener listener) {
            return addMenu(p.context.getString(menu), listener);
        }


        /**
         * A custom listener replaces the default dismiss on the cancel button, so it has to close
         * the dialog itself.
         */
        public Builder setCancelListener(View.OnClickListener listener) {
            p.cancelListener = listener;
            return this;
        }

        public Builder setCancelText(int cancel) {
            p.cancelText = p.context.getString(cancel);
            return this;
        }
        public Builder setCancelText(String cancel) {
            p.cancelText = cancel;
            return this;
        }

        public BottomDialog create() {
            // The shadow flag only chooses between the two dialog themes.
            BottomDialog dialog = new BottomDialog(p.context, shadow?R.style.Theme_Light_NoTitle_Dialog: R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Removing the decor padding together with MATCH_PARENT width lets the sheet reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);

            //初始化界面控件
            View layout = LayoutInflater.from(p.context).inflate(R.layout.dialog_bottom_menu, null);
            TextView btnCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            ViewGroup container = (ViewGroup) layout.findViewById(R.id.lay_container);

            ViewGroup.LayoutParams layParam = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Separator lines are 1 pixel high with 50-pixel side margins; these are pixels, not
            // dp.
            ViewGroup.MarginLayoutParams lineParam = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);

            lineParam.setMargins(50, 0, 50, 0);


            float size = p.context.getResources().getDisplayMetrics().density;
            // The density is rounded before multiplying: at density 2.75, (int)(2.75 + 0.5) = 3,
            // times 12 gives 36 pixels instead of 33.
            int textPadding = (int) (1f * size+0.5f) * 12; //12dp
            //添加顶部Title
            if (!TextUtils.isEmpty(p.menuTitle)) {
                // The title is drawn in the accent color above the entries, with a separator under
                // it.
                TextView textView = new TextView(p.context);
                textView.setLayoutParams(layParam);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(p.context.getResources().getColor(R.color.colorAccent));
                textView.setText(p.menuTitle);

                textView.setPadding(0, textPadding, 0, textPadding);
                container.addView(textView);

                View lineView = new View(p.context);
                lineView.setLayoutParams(lineParam);
                lineView.setBackgroundColor(0xFFCED2D6);
                container.addView(lineView);

            }

            for (int i = 0; i < p.menuList.size(); i++) {
                // The final copies give each row's click handler its own position and entry.
                final int index = i;
                final BottomMenu bottomMenu = p.menuList.get(i);
                TextView textView = new TextView(p.context);
                textView.setLayoutParams(layParam);
                textView.setPadding(0, textPadding, 0, textPadding);
                textView.setGravity(Gravity.CENTER);
                textView.setText(bottomMenu.funName);
                textView.setTextColor(0xFF007AFF);
                textView.setTextSize(16);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog being built here, the row's label and
                        // its position.
                        if (bottomMenu.listener != null)
                            bottomMenu.listener.OnBottomDialogItemClickListener(dialog, bottomMenu.funName, index);
                    }
                });
                container.addView(textView);

                // Lines go only between rows, so three entries produce two separators and none
                // after the last.
                if (i != p.menuList.size() - 1) {
                    View lineView = new View(p.context);
                    lineView.setLayoutParams(lineParam);
                    lineView.setBackgroundColor(0xFFCED2D6);
                    container.addView(lineView);
                }
            }

            // An empty cancel text keeps the label from the layout.
            if (!TextUtils.isEmpty(p.cancelText))
                btnCancel.setText(p.cancelText);
            // Without a custom listener, the cancel button simply dismisses the dialog.
            if (p.cancelListener != null)
                btnCancel.setOnClickListener(p.cancelListener);
            else
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }


    }

    /**
     * Holds the builder's state until create(). menuList only grows, and its order is the order
     * the rows are shown in.
     */
    public static class Params {
        private final List<BottomMenu> menuList;
        private Context context;
        private CharSequence menuTitle;
        private View.OnClickListener cancelListener;
        private String cancelText;

        public Params() {
            menuList = new ArrayList<>();
        }
    }
}
