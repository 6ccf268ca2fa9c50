/*
 * Wraps a list of LoginBean.MenuBean items behind a getter and setter; the list is null until set
 * and is returned as stored.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class MenuListBean {


    /**
     * 菜单列表
     */
    private List<LoginBean.MenuBean> menu;

    public List<LoginBean.MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<LoginBean.MenuBean> menu) {
        this.menu = menu;
    }
}
