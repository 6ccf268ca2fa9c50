/*
 * Draws a route as a row of point cells from a plain list of point names, using the start, center
 * and end scheme of the bean-based point adapters. getItemViewType gives each position its type,
 * onCreateViewHolder wraps the shared point layout in the matching holder, and onBindViewHolder
 * branches on the holder class to set the label, connectors and text. Each string is shown as the
 * cell's location text. The list is kept by reference, so its size when a cell binds decides which
 * cell is last.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

import java.util.List;

public class RcyPatrolPathPointItemAdapter extends RecyclerView.Adapter {
    private static final int TYPE_START = 0;
    private static final int TYPE_CENTER = 1;
    private static final int TYPE_ENG = 2;
    List<String> mPointList;
    public RcyPatrolPathPointItemAdapter(List<String> pointList ) {
        mPointList = pointList;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cell is created or bound.
        return mPointList == null?0:mPointList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_START){
            // All three types use the same layout with a null parent; only the wrapping holder
            // class differs, and that class is what onBindViewHolder checks.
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
        // The string is joined to an empty string, so a null entry shows as the text null.
        String item = mPointList.get(position);
        if (holder instanceof StartHolder){
            // With more than one name, the first cell gets the start label and a visible right
            // connector. A single name gets a blank label and a hidden right connector, since
            // nothing follows it.
            if (mPointList.size()-1 != 0){
                StartHolder holder1 = (StartHolder)holder;
                holder1.mTvTxt.setText("起");
                holder1.mIvRight.setVisibility(View.VISIBLE);
                holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            }else {
                StartHolder holder1 = (StartHolder)holder;
                holder1.mTvTxt.setText("");
                holder1.mIvRight.setVisibility(View.INVISIBLE);

            }
            ((StartHolder)holder).mTvLocation.setText(""+item);
        }else if (holder instanceof CenterHolder){
            // Middle cells hide the label, show the img marker and draw connectors on both sides.
            CenterHolder holder1 = (CenterHolder)holder;
            holder1.mTvTxt.setText("");
            holder1.mTvTxt.setVisibility(View.INVISIBLE);
            holder1.mImageGreen.setVisibility(View.VISIBLE);

            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText(""+item);
        }else if (holder instanceof EndHolder){
            // The end cell sets its label on a yellow circle and draws only the left connector.
            EndHolder holder1 = (EndHolder)holder;
            holder1.mTvTxt.setText("终");
            holder1.mTvTxt.setBackgroundResource(R.drawable.yellow_circle);
            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText(""+item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 names: position 0 is start, 2 is end, 1 is center. One name returns start
        // at position 0, so no end cell is made.
        if (position == 0){
            return TYPE_START;
        }else if (mPointList.size()-1 != 0&&position == mPointList.size()-1){
            return TYPE_ENG;
        }else {
            return TYPE_CENTER;
        }
    }

    /**
     * The only holder here that looks up the img marker, because only center cells show it.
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
     * Used only for position 0; it has no img field, so the start branch never touches that view.
     */
    private class StartHolder extends RecyclerView.ViewHolder{
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;

        public StartHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
    /**
     * Used only for the last position of a list with at least two names.
     */
    private class EndHolder extends RecyclerView.ViewHolder{
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;

        public EndHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
}
