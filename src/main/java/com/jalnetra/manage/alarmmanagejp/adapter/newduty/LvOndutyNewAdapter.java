/*
 * Feeds a ListView with one row per duty schedule. Each row shows the schedule name, its working
 * hours and a nested five-column grid of the assigned people, which RcyLvOndutyNewAdapter fills.
 * The caller sets the list with setDutyList and registers an OnChangePeopleListener. Tapping a
 * row's change area reports that row's position back through the listener. Rows are recycled
 * through the ViewHolder kept in each view's tag.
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

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;

import java.util.List;

public class LvOndutyNewAdapter extends BaseAdapter {

    private Context mContext;
    List<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean> mDutyList;
    private OnChangePeopleListener mOnChangePeopleListener;

    public LvOndutyNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only the caller's list reference is stored, and nothing here calls notifyDataSetChanged. The
     * caller does that after replacing or editing the list.
     */
    public void setDutyList(List<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean> dutyList) {
        mDutyList = dutyList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked to read from it.
        return mDutyList == null ? 0 : mDutyList.size();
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
        TextView mTvName;//schedulename排班名字
        @InjectView(R.id.rcy_people)
        RecyclerView mRcyPeople;//rcy排班的人

        @InjectView(R.id.re_change)
        RelativeLayout mReChange;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when the ListView has no recycled view to offer. Its
            // holder is stored in the tag so that later reuse skips the id lookups.
            convertView = View.inflate(mContext, R.layout.item_lv_onduty, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean scheduleInfoBean = mDutyList.get(position);

        // Concatenating with "" turns the value into a String, so a null name renders as the text
        // "null".
        viewHolder.mTvName.setText(scheduleInfoBean.arrangeScheduleName + "");
        // The time is blank only when isNUll holds for both ends; otherwise the two are joined
        // with a hyphen. For example, startTime "08:00" and endTime "17:00" show as "08:00-17:00".
        if (ToolUtils.isNUll(scheduleInfoBean.startTime)
                && ToolUtils.isNUll(scheduleInfoBean.endTime)) {
            viewHolder.mTvTime.setText("");
        } else {
            viewHolder.mTvTime.setText(scheduleInfoBean.startTime + "-" + scheduleInfoBean.endTime);
        }
        // Vertical scrolling is turned off so the grid does not scroll inside the list row. Five
        // people fit on each grid line, so seven people take two lines.
        viewHolder.mRcyPeople.setLayoutManager(new GridLayoutManager(mContext,5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The listener is replaced on every bind because the view may be recycled. The captured
        // final position keeps the callback pointing at the row currently shown.
        viewHolder.mReChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //换班回调
                if (mOnChangePeopleListener != null) {
                    mOnChangePeopleListener.onChangePeople(position);
                }
            }
        });
        // A new inner adapter is built on every bind, so people from a schedule shown earlier do
        // not remain in a recycled row.
        RcyLvOndutyNewAdapter rcyLvOndutyAdapter = new RcyLvOndutyNewAdapter(R.layout.item_lv_rcy_people);
        viewHolder.mRcyPeople.setAdapter(rcyLvOndutyAdapter);
        rcyLvOndutyAdapter.setNewData(scheduleInfoBean.personnelList);
        return convertView;
    }

    /**
     * Receives the position, in the list given to setDutyList, of the row whose change area was
     * tapped.
     */
    public interface OnChangePeopleListener {
        void onChangePeople(int pos);
    }

    public void setOnChangePeopleListener(OnChangePeopleListener onChangePeopleListener) {
        mOnChangePeopleListener = onChangePeopleListener;
    }
}
