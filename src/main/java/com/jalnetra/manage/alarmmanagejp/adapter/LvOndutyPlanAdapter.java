/*
 * Feeds a ListView with on-duty plan rows: each row shows a plan's name, a tick when the plan is
 * selected, and an edit icon that reports its row position to an OnEditorPlanListener. The caller
 * supplies the list with setPlanBeanList and the listener with setOnEditorPlanListener. getView
 * inflates a row only when no recycled view is given, and otherwise reuses the ViewHolder kept in
 * the view's tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchSchedulesPlanBean;

import java.util.List;

public class LvOndutyPlanAdapter extends BaseAdapter {
    private OnEditorPlanListener mOnEditorPlanListener;

    public interface OnEditorPlanListener {
        void onEditorPlan(int position);

    }


    List<SearchSchedulesPlanBean.SchedulesPlanBean> mPlanBeanList;


    private Context mContext;

    public LvOndutyPlanAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference without copying it; nothing here calls
     * notifyDataSetChanged, so a new list shows only after the caller triggers a refresh.
     */
    public void setPlanBeanList( List<SearchSchedulesPlanBean.SchedulesPlanBean> planList){
        this.mPlanBeanList = planList;

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before any data arrives.
        return mPlanBeanList==null ? 0:mPlanBeanList.size();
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
            convertView = View.inflate(mContext, R.layout.item_lv_onduty_plan, null);

            //get the viewholder
            viewHolder = new ViewHolder(convertView);

            //设置标签
            convertView.setTag(viewHolder);


        } else {
            //get the viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //set data
        SearchSchedulesPlanBean.SchedulesPlanBean schedulesPlanBean = mPlanBeanList.get(position);
        viewHolder.mTvPlanName.setText(""+schedulesPlanBean.schedulesPlanName);

        // Both branches set visibility because a recycled row may still carry the tick of another
        // plan; INVISIBLE keeps the icon's space so names stay aligned.
        if (schedulesPlanBean.select) {
            viewHolder.mIvOk.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mIvOk.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind so the captured position matches the row's current
        // item; the listener field is read at click time, so a listener set after binding still
        // gets the click.
        viewHolder.mIvEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditorPlanListener != null) {
                    mOnEditorPlanListener.onEditorPlan(position);
                }
            }
        });

        return convertView;
    }

    public void setOnEditorPlanListener(OnEditorPlanListener onEditorPlanListener) {
        mOnEditorPlanListener = onEditorPlanListener;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_ok)
        ImageView mIvOk;
        @InjectView(R.id.iv_editor)
        ImageView mIvEditor;
        @InjectView(R.id.tv_planName)
        TextView mTvPlanName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
