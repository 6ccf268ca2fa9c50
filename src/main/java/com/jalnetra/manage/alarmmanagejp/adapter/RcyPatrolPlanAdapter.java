/*
 * Binds each patrol plan row. It writes the plan name, start time and a duration with a minutes
 * suffix, then fills a nested one-row grid with the plan's points through
 * RcyPatrolPlanItemAdapter. Plans with more than six points are shown as a cut-down copy, while
 * shorter lists go to the nested adapter as the bean's own list. A finger lift on the nested grid
 * goes to the listener set with setOnPatrolPlanClickListener as a click on the plan row. Rows
 * without points have the nested adapter and touch listener removed.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPlanBean;

import java.util.ArrayList;
import java.util.List;

public class RcyPatrolPlanAdapter extends BaseQuickAdapter<SearchPlanBean.PlanListBean, BaseViewHolder> {

    public RcyPatrolPlanAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchPlanBean.PlanListBean item) {
        // timeSpan is joined to the minutes suffix as text; for example, 30 shows as 30分钟.
        helper.setText(R.id.tv_planName,item.planName)
                .setText(R.id.tv_startTime,item.startTime)
                .setText(R.id.tv_planTime,item.timeSpan+"分钟");
        // Kept final so the touch listener reports the plan row this view was bound for.
        final int position = helper.getAdapterPosition();
        List<SearchPlanBean.PlanListBean.PointListBean> dataList = item.pointList;
        if (dataList!=null&&dataList.size()>0){
            int size = dataList.size();
            // Long plans show the first five points followed by the last one
            if (size>6){
                SearchPlanBean.PlanListBean.PointListBean last = dataList.get(size - 1);
                // Copying the five-element subList into a new ArrayList keeps the add below from
                // inserting into the bean's pointList. Example: 8 points become indexes 0 to 4
                // plus index 7.
                dataList = new ArrayList<>(dataList.subList(0,5));
                dataList.add(last);
            }

            RecyclerView recyclerView = helper.getView(R.id.rcy_point);
            // One column per cell puts every point in a single row of equal widths, and vertical
            // scrolling is turned off.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, dataList.size()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            RcyPatrolPlanItemAdapter itemAdapter = new RcyPatrolPlanItemAdapter(dataList);
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    // Only the lift is consumed and turned into a plan click; other events return
                    // false and reach the RecyclerView.
                    if (action == MotionEvent.ACTION_UP){
                        if (mOnPatrolPlanClickListener!=null){
                            mOnPatrolPlanClickListener.onPatrolPlanClick(position);
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            RecyclerView recyclerView = helper.getView(R.id.rcy_point);
            recyclerView.setAdapter(null);
            recyclerView.setOnTouchListener(null);
        }

    }
    private OnPatrolPlanClickListener mOnPatrolPlanClickListener;

    public void setOnPatrolPlanClickListener(OnPatrolPlanClickListener onPatrolPlanClickListener) {
        mOnPatrolPlanClickListener = onPatrolPlanClickListener;
    }

    /**
     * position is the plan row's index in this adapter.
     */
    public interface OnPatrolPlanClickListener{
        void onPatrolPlanClick(int position);
    }
}
