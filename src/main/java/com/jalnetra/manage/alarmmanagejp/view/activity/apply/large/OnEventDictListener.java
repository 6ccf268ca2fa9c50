/*
 * Delivers the event type dictionary list; LargeReportActivity treats a null or empty list as not
 * loaded.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DictTypeResBean;

import java.util.List;

public interface OnEventDictListener {
    void eventDict(List<DictTypeResBean.DictTypeBean> mDict);
}
