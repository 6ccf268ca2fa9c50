/*
 * Feeds a ListView with one row per shift of a plan. Each row shows the shift name, its hours and
 * a five-column grid of assigned users, which RcyLvSchedulesAdapter fills. Two callbacks reach the
 * caller. Tapping the add-person area reports the shift position. A child click on a user's
 * tv_type view reports both the shift position and the user's position within that shift. Both
 * listeners are read at click time, so they may be set before or after the list is shown.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyLvSchedulesAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SearchSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;

import java.util.List;

public class LvOndutySchedulesNewAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean> mInfoBeanList;
    private OnAddSchedulesPeopleListener mOnAddSchedulesPeopleListener;
    private OnPeopleHolidayListener mOnPeopleHolidayListener;

    public LvOndutySchedulesNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list reference is kept as given, so the caller calls notifyDataSetChanged afterwards to
     * make the ListView redraw.
     */
    public void setInfoBeanList(List<SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean> infoBeanList) {
        mInfoBeanList = infoBeanList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, which keeps getView from calling get on it.
        return mInfoBeanList == null ? 0 : mInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static
    class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;//工作时间
        @InjectView(R.id.tv_name)
        TextView mTvName;//班次名字
        @InjectView(R.id.rcy_schedulespeople)
        RecyclerView mRcySchedulespeople;//rcy班次的人
        @InjectView(R.id.re_addPeople)
        RelativeLayout mReAddPeople;//加人

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when there is no recycled view, and its holder is saved in
            // the tag so reuse avoids repeating the id lookups.
            convertView = View.inflate(mContext, R.layout.item_lv_schedules, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean scheduleInfoBean = mInfoBeanList.get(position);

        viewHolder.mTvName.setText(scheduleInfoBean.scheduleName + "");
        // The time is blank only when isNUll holds for both ends; otherwise the two are joined
        // with a hyphen. For example, "22:00" and "06:00" show as "22:00-06:00".
        if (ToolUtils.isNUll(scheduleInfoBean.startTime)
                && ToolUtils.isNUll(scheduleInfoBean.endTime)) {
            viewHolder.mTvTime.setText("");
        } else {
            viewHolder.mTvTime.setText(scheduleInfoBean.startTime + "-" + scheduleInfoBean.endTime);
        }
        // The listener is set on every bind, so a recycled row passes its current position to
        // addSchedulesPeople.
        viewHolder.mReAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加人回调
                if (mOnAddSchedulesPeopleListener != null)
                    mOnAddSchedulesPeopleListener.addSchedulesPeople(position);
            }
        });
        // Vertical scrolling is disabled so the grid stays fixed inside the row. Users wrap every
        // five, so six users take two lines.
        viewHolder.mRcySchedulespeople.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A fresh inner adapter for each bind keeps users from a shift shown earlier out of a
        // recycled row.
        RcyLvSchedulesAdapter rcyLvSchedulesAdapter = new RcyLvSchedulesAdapter(R.layout.item_lv_rcy_schedulespeople);

        rcyLvSchedulesAdapter.setNewData(scheduleInfoBean.mUserListBeans);
        viewHolder.mRcySchedulespeople.setAdapter(rcyLvSchedulesAdapter);

        // position1 is the user's index in mUserListBeans, and it is paired with the outer shift
        // position. For example, the third user of the second shift gives onPeopleHoliday(1, 2).
        // Only clicks on tv_type are forwarded, and any other child id is ignored.
        rcyLvSchedulesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {//内部  假期
                switch (view.getId()) {
                    case R.id.tv_type:
                        if (mOnPeopleHolidayListener != null) {
                            mOnPeopleHolidayListener.onPeopleHoliday(position, position1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    public interface OnAddSchedulesPeopleListener {
        void addSchedulesPeople(int pos);
    }

    public void setOnAddSchedulesPeopleListener(OnAddSchedulesPeopleListener onAddSchedulesPeopleListener) {
        mOnAddSchedulesPeopleListener = onAddSchedulesPeopleListener;
    }

    /**
     * pos is the shift index in the list given to setInfoBeanList, and index is the user's index
     * within that shift.
     */
    public interface OnPeopleHolidayListener {
        void onPeopleHoliday(int pos, int index);
    }

    public void setOnPeopleHolidayListener(OnPeopleHolidayListener onPeopleHolidayListener) {
        mOnPeopleHolidayListener = onPeopleHolidayListener;
    }
}
