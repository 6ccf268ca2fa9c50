/*
 * Draws a route's points as a chain of cells. All cells are inflated from one point layout but
 * split into start, center and end view types so each can get its own markers. getItemViewType
 * picks the type from the position, and onCreateViewHolder wraps the view in the matching holder
 * class. onBindViewHolder tells the holders apart with instanceof and sets the label, circle
 * background, connector images and point name. The list passed in is kept by reference, and that
 * one list drives the count, the types and the binding.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;

import java.util.List;

public class RcyPatrolPathItemAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; TYPE_ENG
     * marks the last cell.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_CENTER = 1;
    private static final int TYPE_ENG = 2;
    List<SearchRouteBean.RouteListBean.PointListBean> mPointList;
    public RcyPatrolPathItemAdapter(List<SearchRouteBean.RouteListBean.PointListBean> pointList ) {
        mPointList = pointList;

    }

    @Override
    public int getItemCount() {
        // A null list yields no cells instead of failing in the methods below.
        return mPointList == null?0:mPointList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_START){
            // Inflated with a null parent, so the layout params on the layout's root are not
            // applied. The three branches differ only in the holder class that wraps the view.
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new StartHolder(inflate);
        }else if (viewType == TYPE_CENTER){
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new CenterHolder(inflate);
        }else {
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new EndHolder(inflate);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Names are joined to an empty string, so a null pointName shows as the text null.
        SearchRouteBean.RouteListBean.PointListBean item = mPointList.get(position);
        if (holder instanceof StartHolder){
            // With more than one point, the first cell gets the start label on a blue circle and a
            // visible right connector toward the next cell. A single-point route has only this
            // cell, so it gets an empty label and a hidden right connector.
            if (mPointList.size()-1 != 0){
                StartHolder holder1 = (StartHolder)holder;
                holder1.mTvTxt.setText("起");
                holder1.mTvTxt.setBackgroundResource(R.drawable.bulue_circle);
                holder1.mIvRight.setVisibility(View.VISIBLE);
                holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            }else {
                StartHolder holder1 = (StartHolder)holder;
                holder1.mTvTxt.setText("");
                holder1.mIvRight.setVisibility(View.INVISIBLE);

            }
            ((StartHolder)holder).mTvLocation.setText(""+item.pointName);
        }else if (holder instanceof CenterHolder){
            // Middle cells hide the label and show the img marker instead, with connectors on both
            // sides.
            CenterHolder holder1 = (CenterHolder)holder;
            holder1.mTvTxt.setText("");
            holder1.mTvTxt.setVisibility(View.INVISIBLE);
            holder1.mImageGreen.setVisibility(View.VISIBLE);

            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText(""+item.pointName);
        }else if (holder instanceof EndHolder){
            // The last cell gets the end label on a yellow circle and only a left connector, since
            // nothing follows it.
            EndHolder holder1 = (EndHolder)holder;
            holder1.mTvTxt.setText("终");
            holder1.mTvTxt.setBackgroundResource(R.drawable.yellow_circle);
            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText(""+item.pointName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 4 points: position 0 is start, 3 is end, and 1 and 2 are center. Position 0
        // is tested first, so a single point is always start and never end.
        if (position == 0){
            return TYPE_START;
        }else if (mPointList.size()-1 != 0&&position == mPointList.size()-1){
            return TYPE_ENG;
        }else {
            return TYPE_CENTER;
        }
    }

    /**
     * Every holder class looks up the same five ids from the shared layout. The classes differ
     * only as markers for the instanceof checks in onBindViewHolder.
     */
    private class CenterHolder extends RecyclerView.ViewHolder{
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;
        public ImageView mImageGreen;

        public CenterHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
            mImageGreen = itemView.findViewById(R.id.img);
        }
    }
    /**
     * Bound only for position 0.
     */
    private class StartHolder extends RecyclerView.ViewHolder{
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;
        public ImageView mImageGreen;

        public StartHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
            mImageGreen = itemView.findViewById(R.id.img);
        }
    }
    /**
     * Bound only for the last position, and only when the list has more than one point.
     */
    private class EndHolder extends RecyclerView.ViewHolder{
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;
        public ImageView mImageGreen;

        public EndHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
            mImageGreen = itemView.findViewById(R.id.img);
        }
    }
}
