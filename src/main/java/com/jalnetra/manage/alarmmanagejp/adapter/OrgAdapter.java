/*
 * Binds a list of organization entries to rows of the layout given at construction through
 * BaseQuickAdapter; convert writes nothing, so each row shows the layout as inflated.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;

import java.util.List;

public class OrgAdapter extends BaseQuickAdapter<OrgTreeBean.OrgListBean,BaseViewHolder> {
    public OrgAdapter(int layoutResId, @Nullable List<OrgTreeBean.OrgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgTreeBean.OrgListBean item) {

    }
}
