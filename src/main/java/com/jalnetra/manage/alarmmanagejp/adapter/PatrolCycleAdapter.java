/*
 * Lists patrol cycles, each with a checkbox image. setCycleList supplies the beans, and getView
 * shows each bean's name and picks the cyan or normal checkbox from its isSelect flag. Row views
 * are reused through a ViewHolder kept in the view's tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCycleBean;

import java.util.List;

/**
 * 巡逻周期的适配器
 */
public class PatrolCycleAdapter extends BaseAdapter {

    private List<PatrolCycleBean> mCycleList;

    /**
     * Stores the reference; toggling isSelect on a bean shows only after the list view redraws.
     */
    public void setCycleList(List<PatrolCycleBean> cycleList) {
        this.mCycleList = cycleList;
    }

    private Context mContext;

    public PatrolCycleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView never reads a missing list.
        return mCycleList == null ? 0 : mCycleList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder p = null;
        if (view == null) {
            p = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_lv_cycle, null);
            p.mIvSelect=(ImageView) view.findViewById(R.id.iv_select);
            p.mTvName=(TextView) view.findViewById(R.id.tv_name);
            view.setTag(p);
        } else {
            p = (ViewHolder) view.getTag();
        }
        PatrolCycleBean patrolCycleBean = mCycleList.get(i);

        p.mTvName.setText(patrolCycleBean.name);
        // Both branches set an image because a recycled row may still show the previous bean's
        // state.
        if (patrolCycleBean.isSelect) {
            p.mIvSelect.setImageResource(R.mipmap.checkbox_cyan);
        } else {
            p.mIvSelect.setImageResource(R.mipmap.checkbox_normal);
        }
        return view;
    }

    static class ViewHolder {
        public TextView mTvName;
        public ImageView mIvSelect;
    }

}
