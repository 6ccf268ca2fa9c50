/*
 * Binds each patrol route row. It sets the route name, then fills a nested one-row grid with the
 * route's points through RcyPatrolPathItemAdapter, cutting long routes down to a preview. The
 * point list is copied first, so the cutting never changes the bean. A finger lift anywhere on the
 * nested grid goes to the listener set with setOnPointRcyClickListener, reported as a click on the
 * whole route row. Rows without points have the nested adapter and touch listener removed, so a
 * recycled view keeps no points from another route.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;

import java.util.ArrayList;
import java.util.List;

public class RcyPatrolPathAdapter extends BaseQuickAdapter<SearchRouteBean.RouteListBean, BaseViewHolder> {
    public RcyPatrolPathAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRouteBean.RouteListBean item) {
        helper.setText(R.id.tv_patrol, item.routeName);
        // Read once per bind and kept as a final local so the anonymous touch listener below can
        // report the row this view was bound for.
        final int position = helper.getAdapterPosition();
        List<SearchRouteBean.RouteListBean.PointListBean> pointList = item.pointList;
        List<SearchRouteBean.RouteListBean.PointListBean> dataList = new ArrayList<>();
        if (pointList != null) {
            dataList.addAll(pointList);
        }
        if (dataList!=null&&dataList.size()>0){
            int size = dataList.size();
            // Long routes show the first five points followed by the last one
            if (size>6){
                SearchRouteBean.RouteListBean.PointListBean last = dataList.get(size - 1);
                // Example: 9 points keep indexes 0 to 4 and add index 8, six cells in all, while
                // exactly 6 points stay as they are. The add goes through the subList view, so it
                // inserts last at index 5 of the copy, never into the bean's list.
                dataList = dataList.subList(0,5);
                dataList.add(last);
            }

            RecyclerView recyclerView = helper.getView(R.id.rcy_point);
            // The span count equals the number of cells, so every point sits side by side in one
            // row of equal-width columns, at most six. Vertical scrolling is turned off for the
            // nested grid.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, dataList.size()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            RcyPatrolPathItemAdapter itemAdapter = new RcyPatrolPathItemAdapter(dataList);
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    // Only the finger lift is consumed and turned into a row click. Down and move
                    // events return false and carry on to the RecyclerView's normal handling.
                    if (action == MotionEvent.ACTION_UP){
                        if (mOnPointRcyClickListener!=null){
                            mOnPointRcyClickListener.onPointRcyClick(position);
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
    private OnPointRcyClickListener mOnPointRcyClickListener;
    public void setOnPointRcyClickListener(OnPointRcyClickListener mOnPointRcyClickListener) {
        this.mOnPointRcyClickListener = mOnPointRcyClickListener;
    }

    /**
     * Implemented by the host screen; position is the route row's index in this adapter, not the
     * index of a point.
     */
    public interface OnPointRcyClickListener{
        void onPointRcyClick(int position);
    }
}
