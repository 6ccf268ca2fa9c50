/*
 * Draws a plan's points as a chain of start, center and end cells, all built from the shared point
 * layout. getItemViewType assigns the type from the position, and onCreateViewHolder creates the
 * matching holder. onBindViewHolder branches on the holder class to set the label, connector
 * images and point name. The list given to the constructor is kept by reference and read on every
 * count, type and bind call.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPlanBean;

import java.util.List;

public class RcyPatrolPlanItemAdapter extends RecyclerView.Adapter {
    private static final int TYPE_START = 0;
    private static final int TYPE_CENTER = 1;
    private static final int TYPE_ENG = 2;
    /**
     * Either a cut-down copy or the plan bean's own point list, depending on the caller's length
     * check.
     */
    List<SearchPlanBean.PlanListBean.PointListBean> mPointList;

    public RcyPatrolPlanItemAdapter(List<SearchPlanBean.PlanListBean.PointListBean> pointList) {
        mPointList = pointList;

    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so a plan without points shows no cells.
        return mPointList == null ? 0 : mPointList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_START) {
            // Same layout for every type, inflated without a parent; the holder class is the only
            // difference and is what binding checks.
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new StartHolder(inflate);
        } else if (viewType == TYPE_CENTER) {
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new CenterHolder(inflate);
        } else {
            View inflate = View.inflate(parent.getContext(), R.layout.item_rcy_path_point, null);
            return new EndHolder(inflate);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // pointName is joined to an empty string, so null shows as the text null.
        SearchPlanBean.PlanListBean.PointListBean item = mPointList.get(position);
        if (holder instanceof StartHolder) {
            // More than one point: start label and a visible right connector. A single point gets
            // a blank label and a hidden right connector, as no cell follows.
            if (mPointList.size() - 1 != 0) {
                StartHolder holder1 = (StartHolder) holder;
                holder1.mTvTxt.setText("起");
                holder1.mIvRight.setVisibility(View.VISIBLE);
                holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            } else {
                StartHolder holder1 = (StartHolder) holder;
                holder1.mTvTxt.setText("");
                holder1.mIvRight.setVisibility(View.INVISIBLE);

            }
            ((StartHolder) holder).mTvLocation.setText("" + item.pointName);
        } else if (holder instanceof CenterHolder) {
            // Middle cells get an empty label and connectors on both sides; these holders have no
            // img field to show.
            CenterHolder holder1 = (CenterHolder) holder;
            holder1.mTvTxt.setText("");
            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mIvRight.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText("" + item.pointName);
        } else if (holder instanceof EndHolder) {
            // The end cell puts its label on a yellow circle and draws only the left connector.
            EndHolder holder1 = (EndHolder) holder;
            holder1.mTvTxt.setText("终");
            holder1.mTvTxt.setBackgroundResource(R.drawable.yellow_circle);
            holder1.mIvLeft.setImageResource(R.mipmap.color_serch3);
            holder1.mTvLocation.setText("" + item.pointName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 points: position 0 is start, 4 is end, and 1 to 3 are center. Position 0
        // is tested first, so a lone point is start, not end.
        if (position == 0) {
            return TYPE_START;
        } else if (mPointList.size() - 1 != 0 && position == mPointList.size() - 1) {
            return TYPE_ENG;
        } else {
            return TYPE_CENTER;
        }
    }

    /**
     * Each holder class looks up the same four ids; the separate classes only let onBindViewHolder
     * tell the types apart with instanceof.
     */
    private class CenterHolder extends RecyclerView.ViewHolder {
        public ImageView mIvLeft;
        public ImageView mIvRight;
        public TextView mTvLocation;
        public TextView mTvTxt;

        public CenterHolder(View itemView) {
            super(itemView);
            mIvLeft = itemView.findViewById(R.id.iv_left);
            mIvRight = itemView.findViewById(R.id.iv_right);
            mTvTxt = itemView.findViewById(R.id.tv_txt);
            mTvLocation = itemView.findViewById(R.id.tv_location);
        }
    }

    private class StartHolder extends RecyclerView.ViewHolder {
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

    private class EndHolder extends RecyclerView.ViewHolder {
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
