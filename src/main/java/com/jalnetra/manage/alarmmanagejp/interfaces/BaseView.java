/*
 * Contract a screen implements so presenters can show or dismiss a loading dialog and show toast
 * messages, each by string resource id or by literal text.
 */
package com.jalnetra.manage.alarmmanagejp.interfaces;

public interface BaseView {
    /**
     * 显示加载提示窗
     */
    public void showLoadDialog();

    public void showLoadDialog(int resId);

    public void showLoadDialog(String message);

    /**
     * 关闭加载提示窗
     */
    public void dismissLoadDialog();

    /**
     * 显示Toast提示
     */
    public void showToast(int resId);

    public void showToast(String msg);

    public void showToast(int resId, int duration);
}
