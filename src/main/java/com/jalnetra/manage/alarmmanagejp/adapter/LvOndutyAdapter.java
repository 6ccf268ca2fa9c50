/*
 * Lists the duty shifts of a date, one row per entry in mDutyList, showing the shift name, its
 * start-end time and a five-column grid of the assigned people. The grid is a nested RecyclerView
 * that RcyLvOndutyAdapter fills with the row's personnelList. Tapping the change area passes the
 * row position to an OnChangePeopleListener set by the owner. Rows are recycled through a
 * ButterKnife ViewHolder kept in the view tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;

import java.util.List;

public class LvOndutyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount and getView both read this list, and a null list means zero rows.
     */
    List<OndutyByDateNewBean.DutyListBean> mDutyList;
    private OnChangePeopleListener mOnChangePeopleListener;

    public LvOndutyAdapter(Context context) {
        mContext = context;
    }

    public void setDutyList(List<OndutyByDateNewBean.DutyListBean> dutyList) {
        mDutyList = dutyList;
    }

    @Override
    public int getCount() {
        return mDutyList == null ? 0 : mDutyList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_onduty, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final OndutyByDateNewBean.DutyListBean dutyListBean = mDutyList.get(position);
        holder.mTvName.setText(dutyListBean.scheduleName);
        holder.mTvTime.setText(dutyListBean.startTime + "-" + dutyListBean.endTime);
        // A fresh layout manager is set on every bind. Vertical scrolling is turned off so the
        // grid does not scroll inside the outer list; with five columns, for example, seven people
        // fill two grid rows.
        holder.mRcyPeople.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The listener is reattached on each bind so the click reports this row's position rather
        // than one from the recycled view's earlier use.
        holder.mReChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChangePeopleListener != null) {
                    mOnChangePeopleListener.onChangePeople(position);
                }
            }
        });
        // A new inner adapter is created on each bind and given the person list, so a recycled row
        // never shows the previous shift's people.
        final RcyLvOndutyAdapter rcyLvOndutyAdapter = new RcyLvOndutyAdapter(R.layout.item_lv_rcy_people);
        holder.mRcyPeople.setAdapter(rcyLvOndutyAdapter);
        rcyLvOndutyAdapter.setNewData(dutyListBean.personnelList);
        return view;
    }

    public void setOnChangePeopleListener(OnChangePeopleListener onChangePeopleListener) {
        mOnChangePeopleListener = onChangePeopleListener;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.rcy_people)
        RecyclerView mRcyPeople;
        @InjectView(R.id.re_change)
        RelativeLayout mReChange;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the position of the row whose change area was tapped.
     */
    public interface OnChangePeopleListener {
        void onChangePeople(int position);
    }
}
