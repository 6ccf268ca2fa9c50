/*
 * Lists the points of one patrol mission in a ListView, numbering them from 1 and showing each
 * point's name, whether it has been patrolled, and a normal or abnormal icon. The list comes in
 * through setList. getView reuses the tagged ViewHolder of a recycled row and maps the isFinish
 * and isFault codes to text and images.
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
import com.jalnetra.manage.alarmmanagejp.bean.PatrolMissionInfoBean;

import java.util.List;

public class LvPatrolListAdapter extends BaseAdapter {


    private List<PatrolMissionInfoBean.PointListBean> mList;
    private Context mContext;

    public LvPatrolListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list without copying; a null list yields zero rows.
     */
    public void setList(List<PatrolMissionInfoBean.PointListBean> list){
        this.mList = list;

    }
    @Override
    public int getCount() {
        return mList==null ? 0:mList.size();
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
            convertView = View.inflate(mContext, R.layout.item_lv_patrol_list, null);

            //get the viewholder
            viewHolder = new ViewHolder(convertView);

            //设置标签
            convertView.setTag(viewHolder);


        } else {
            //get the viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //set data
        PatrolMissionInfoBean.PointListBean pointListBean = mList.get(position);
        String location = pointListBean.pointName;
        int state = pointListBean.isFinish;//是否已巡查（0：未巡查；1：已巡查）
        int type = pointListBean.isFault;//是否有异常（0：正常1：异常）
        // The shown number is one more than the position, so the first point reads 1 and the tenth
        // reads 10.
        viewHolder.mTvNumber.setText(""+(position+1));
        viewHolder.mTvLocation.setText(""+location);
        // isFinish 0 shows the not-patrolled text, 1 the patrolled text and any other value a
        // state-error text, so every bind overwrites the text left by a recycled row.
        if (state == 0) {
            viewHolder.mTvState.setText("未巡查");
        }else if (state == 1) {
            viewHolder.mTvState.setText("已巡查");
        }else {
            viewHolder.mTvState.setText("状态错误");
        }

        // isFault 0 picks the normal icon and 1 the abnormal icon.
        if (type == 0) {
            viewHolder.mIvType.setImageResource(R.mipmap.icon_normal);
        }else if (type == 1) {
            viewHolder.mIvType.setImageResource(R.mipmap.icon_abnormal);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_number)
        TextView mTvNumber;
        @InjectView(R.id.tv_location)
        TextView mTvLocation;
        @InjectView(R.id.tv_state)
        TextView mTvState;
        @InjectView(R.id.iv_type)
        ImageView mIvType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
