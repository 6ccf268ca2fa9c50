/*
 * Fills a ListView with the shifts of one duty plan: each row shows the shift's name and start-end
 * time, an add-people control, and a nested five-column grid of the users assigned to it. getView
 * builds a new RcyLvSchedulesAdapter for every bind and forwards two kinds of clicks outward. The
 * add control reports the shift position through OnAddSchedulesPeopleListener, and a click on a
 * user's tv_type child reports both the shift position and the user's position through
 * OnPeopleHolidayListener. Rows are recycled through the ViewHolder stored in the view tag.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;

import java.util.List;

public class LvOndutySchedulesAdapter extends BaseAdapter {
    private OnAddSchedulesPeopleListener mOnAddSchedulesPeopleListener;

    public interface OnAddSchedulesPeopleListener{
        void addSchedulesPeople(int pos);
    }

    private OnPeopleHolidayListener mOnPeopleHolidayListener;

    public interface OnPeopleHolidayListener{
        /**
         * firstPos is the shift row in this list and sencondpos the user's index within that
         * shift's grid.
         */
        void onPeopleHoliday(int firstPos, int sencondpos);
    }

    private List<SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean> mInfoBeanList;


    private Context mContext;

    public LvOndutySchedulesAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list reference; getCount treats a null list as empty.
     */
    public void setInfoBeanList(List<SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean> infoBeanList){
        this.mInfoBeanList = infoBeanList;
    }
    @Override
    public int getCount() {
        return mInfoBeanList==null ? 0:mInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //create a view
            convertView = View.inflate(mContext, R.layout.item_lv_schedules, null);

            //get the viewholder
            viewHolder = new ViewHolder(convertView);

            //设置标签
            convertView.setTag(viewHolder);


        } else {
            //get the viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //set data
        SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean schedulesInfoBean = mInfoBeanList.get(position);
        viewHolder.mTvName.setText(""+schedulesInfoBean.schedulesName);

        // Start and end are joined with a hyphen, so 08:00 and 16:00 show as 08:00-16:00; a null
        // value appears as the text null.
        viewHolder.mTvTime.setText(schedulesInfoBean.startTime+"-"+schedulesInfoBean.endTime);

        viewHolder.mReAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddSchedulesPeopleListener!=null) {
                    mOnAddSchedulesPeopleListener.addSchedulesPeople(position);
                }
            }
        });
        // Vertical scrolling is turned off so the grid does not scroll inside the ListView row;
        // with five columns, seven users take two grid rows, five and then two.
        viewHolder.mRcySchedulespeople.setLayoutManager(new GridLayoutManager(mContext, 5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<SearchUserBean.UserListBean> userListBeans = schedulesInfoBean.mUserListBeans;

        // A fresh adapter on each bind means a recycled row shows only the current shift's users.
        RcyLvSchedulesAdapter rcyLvSchedulesAdapter = new RcyLvSchedulesAdapter(R.layout.item_lv_rcy_schedulespeople);

        rcyLvSchedulesAdapter.setNewData(userListBeans);

        viewHolder.mRcySchedulespeople.setAdapter(rcyLvSchedulesAdapter);

        // childPosition is the user's index in userListBeans, while position is captured from
        // getView so the callback knows which shift was clicked.
        rcyLvSchedulesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
                // Only clicks whose view id is tv_type are forwarded.
                switch (view.getId()) {
                    case R.id.tv_type://点击人物类型
                        if (mOnPeopleHolidayListener != null) {
                            mOnPeopleHolidayListener.onPeopleHoliday(position, childPosition);
                        }
                        break;
                }
            }
        });
        return convertView;
    }

    public void setOnAddSchedulesPeopleListener(OnAddSchedulesPeopleListener onAddSchedulesPeopleListener) {
        mOnAddSchedulesPeopleListener = onAddSchedulesPeopleListener;
    }

    public void setOnPeopleHolidayListener(OnPeopleHolidayListener onPeopleHolidayListener) {
        mOnPeopleHolidayListener = onPeopleHolidayListener;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.re_addPeople)
        RelativeLayout mReAddPeople;
        @InjectView(R.id.rcy_schedulespeople)
        RecyclerView mRcySchedulespeople;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
