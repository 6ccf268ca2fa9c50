/*
 * Dialog built from a layout resource through the nested Builder, which sets content, window
 * gravity, animation, size and background transparency. The dialog mirrors its cancelable flag. A
 * tap outside, reported by BaseDialog.onTouchOutside, then notifies the optional listener and
 * dismisses only when cancelable. Builder.show builds on first use, shows, and then hands the
 * dialog to an init callback so the caller can reach views in the layout.
 */
package com.jalnetra.manage.alarmmanagejp.view.command.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 用布局自定义的对话框，由 Builder 设置内容、动画、位置和大小；
 * 可取消时点到外面先通知 onTouchOutsideListener 再关闭
 */
public class CustomDialog extends BaseDialog {
    /**
     * Kept in step with Dialog's own flag by setCancelable, because BaseDialog's hook bypasses the
     * framework's outside-cancel path and needs its own copy.
     */
    private boolean cancelable = true;
    private onTouchOutsideListener mOnTouchOutsideListener;

    public CustomDialog(Context context) {
        super(context);
    }

    public interface onTouchOutsideListener {
        void touchOutSide();
    }

    public void setOnTouchOutsideListener(onTouchOutsideListener listener) {
        mOnTouchOutsideListener = listener;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Records the flag so onTouchOutside can read it.
        cancelable = flag;
    }

    @Override
    protected void onTouchOutside() {
        if (!cancelable) return;
        if (mOnTouchOutsideListener != null) {
            mOnTouchOutsideListener.touchOutSide();
        }
        // Dismiss rather than cancel, so an OnCancelListener is not invoked for outside taps.
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int animId;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDrawable;
        /**
         * Cached so repeated show calls reuse the same dialog. A direct build call always replaces
         * it with a new one.
         */
        private CustomDialog dialog;

        public interface onInitListener {
            void init(CustomDialog dialog);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setAnimId(int animId) {
            this.animId = animId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 窗口宽高（像素，或 MATCH_PARENT / WRAP_CONTENT）
         */
        public Builder setLayoutParams(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * true：窗口背景透明，只显示布局自己的背景
         */
        public Builder setBackgroundDrawable(boolean backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public CustomDialog build() {
            dialog = new CustomDialog(context);
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            // Zero means no animation was chosen, so the theme's window animation stays.
            if (animId != 0) {
                window.setWindowAnimations(animId);
            }
            if (backgroundDrawable) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Size is applied last. Both default to WRAP_CONTENT when setLayoutParams was never
            // called.
            window.setLayout(width, height);
            return dialog;
        }

        /**
         * 显示对话框，然后由 listener 找到布局里的控件并设置
         */
        public CustomDialog show(onInitListener listener) {
            // Builds only when nothing is cached yet, so settings changed after an earlier build
            // or show are not applied by a later show.
            if (dialog == null) {
                build();
            }
            dialog.show();
            // The callback runs after the dialog is visible. A null listener just skips the setup
            // step.
            if (listener != null) {
                listener.init(dialog);
            }
            return dialog;
        }
    }
}
