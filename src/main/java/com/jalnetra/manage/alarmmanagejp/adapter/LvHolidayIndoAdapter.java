/*
 * Shows a read-only list of holiday entries, one row per item in mHolidayList, with start date,
 * end date, type description, day count and remark. getCount returns zero while no list is set, so
 * getView only indexes a non-null list. Rows are recycled through a ButterKnife ViewHolder kept in
 * the view tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;

import java.util.List;

public class LvHolidayIndoAdapter extends BaseAdapter {

    private Context mContext;
    private List<HolidayInfoBean.HolidayListBean> mHolidayList;

    public LvHolidayIndoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference without notifying observers.
     */
    public void setHolidayList(List<HolidayInfoBean.HolidayListBean> holidayList) {
        mHolidayList = holidayList;
    }

    @Override
    public int getCount() {
        return mHolidayList == null ? 0 : mHolidayList.size();
    }

    /**
     * No item objects or ids are exposed; getView reads the list by position directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_holidayinfo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final HolidayInfoBean.HolidayListBean holidayListBean = mHolidayList.get(position);
        holder.mTvStarttime.setText(holidayListBean.startDate);
        holder.mTvEndtime.setText(holidayListBean.endDate);
        holder.mTvType.setText(holidayListBean.typeDesc);
        // The count goes through String.valueOf so setText receives text. A bare number would be
        // taken as a string resource id.
        holder.mTvDaynum.setText(String.valueOf(holidayListBean.dayNum));
        holder.mTvRemark.setText(holidayListBean.remark);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_starttime)
        TextView mTvStarttime;
        @InjectView(R.id.tv_endtime)
        TextView mTvEndtime;
        @InjectView(R.id.tv_type)
        TextView mTvType;
        @InjectView(R.id.tv_daynum)
        TextView mTvDaynum;
        @InjectView(R.id.tv_remark)
        TextView mTvRemark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
