/*
 * Shows the patrol missions of a date in a ListView. Each row holds the plan name, its start time,
 * an add-people icon that reports the row position through OnAddPeopleListener, a one-row grid of
 * the route's points and a five-column grid of the assigned personnel. The route is parsed from
 * routeMemo, a string of point names joined by arrows, and cut down to at most six points. Both
 * nested grids get new adapters on every getView call, while the row itself is reused through the
 * ViewHolder in its tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LvPatrolPlanAdapter extends BaseAdapter {
    private OnAddPeopleListener mOnAddPeopleListener;

    public interface OnAddPeopleListener{
        void addPeople(int pos);
    }



    private List<PatrolByDateBean.MissionListBean> mPlanList;
    private Context mContext;

    public LvPatrolPlanAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the list reference without copying; null gives an empty list view.
     */
    public void setList(List<PatrolByDateBean.MissionListBean> planList){
        this.mPlanList = planList;

    }
    @Override
    public int getCount() {
        return mPlanList==null ? 0:mPlanList.size();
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
            convertView = View.inflate(mContext, R.layout.item_lv_patrol_plan, null);

            //get the viewholder
            viewHolder = new ViewHolder(convertView);

            //设置标签
            convertView.setTag(viewHolder);


        } else {
            //get the viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //set data
        PatrolByDateBean.MissionListBean missionListBean = mPlanList.get(position);

        viewHolder.mTvName.setText(missionListBean.planName);

        viewHolder.mTvTime.setText("开始时间:"+missionListBean.startTime);

        // The click listener is replaced on each bind so it reports this row's current position;
        // the listener field is read only when the click happens.
        viewHolder.mIvAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddPeopleListener!=null) {
                    mOnAddPeopleListener.addPeople(position);
                }
            }
        });


        //点位
        String pointStr = missionListBean.routeMemo;
        // A null or empty route clears the point grid.
        if (!TextUtils.isEmpty(pointStr)) {
            // Splitting on the arrow character gives the point names; the copy into an ArrayList
            // lets the list be trimmed below, which the fixed-size Arrays.asList list would not
            // allow.
            String[] split = pointStr.split("→");
            List<String> pointList = new ArrayList<String>(Arrays.asList(split));
            if (pointList != null && pointList.size()>0) {
                int size = pointList.size();
                // Routes longer than six points keep the first five and the last one: with eight
                // points A to H the grid shows A, B, C, D, E and H.
                if (size>6) {
                    String endStr = pointList.get(size-1);
                    // subList is a view of the ArrayList, so adding endStr inserts it right after
                    // the fifth point in the backing list, giving six entries.
                    pointList = pointList.subList(0,5);
                    pointList.add(endStr);
                }
                // One column per point puts the whole route on a single row at most six wide, and
                // vertical scrolling is disabled.
                viewHolder.mRcyPoint.setLayoutManager(new GridLayoutManager(mContext, pointList.size()){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                RcyPatrolPathPointItemAdapter rcyWarnServiceAdapter = new RcyPatrolPathPointItemAdapter(pointList);

                //设置适配器
                viewHolder.mRcyPoint.setAdapter(rcyWarnServiceAdapter);

            }
        } else {
            viewHolder.mRcyPoint.setAdapter(null);
        }

        //人员
        List<PatrolByDateBean.MissionListBean.PersonnelListBean> personnelListBeanList = missionListBean.personnelList;
        //设置适配器
        RcyPatrolPathPeopleItemAdapter rcyPeopleAdapter = new RcyPatrolPathPeopleItemAdapter(R.layout.item_rcy_patrolpeople);
        viewHolder.mRcyPeople.setAdapter(rcyPeopleAdapter);
        // Five columns with scrolling off lay out the people in rows of five.
        viewHolder.mRcyPeople.setLayoutManager(new GridLayoutManager(mContext, 5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcyPeopleAdapter.setNewData(personnelListBeanList);
        return convertView;
    }

    public void setOnAddPeopleListener(OnAddPeopleListener onAddPeopleListener) {
        mOnAddPeopleListener = onAddPeopleListener;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.iv_addPeople)
        ImageView mIvAddPeople;
        @InjectView(R.id.rcy_point)
        RecyclerView mRcyPoint;
        @InjectView(R.id.rcy_people)
        RecyclerView mRcyPeople;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
