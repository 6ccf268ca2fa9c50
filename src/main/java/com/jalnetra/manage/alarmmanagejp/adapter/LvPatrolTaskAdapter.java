/*
 * Fills a ListView with patrol missions. setList supplies the data, and getView writes each
 * mission's plan name and start time, then nests a five-column grid of its personnel through
 * RcyPatrolByDateAdapter. Row views are reused through a ViewHolder kept in the view's tag. Taps
 * on a row's task area are passed by position to the listener given to setOnTaskClickListener.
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

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateTaskBean;

import java.util.List;

//任务列表
public class LvPatrolTaskAdapter extends BaseAdapter {
    private List<PatrolByDateTaskBean.MissionListBean> mList;
    private Context mContext;

    public LvPatrolTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<PatrolByDateTaskBean.MissionListBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is only reached after setList has supplied a
        // list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder p = null;
        // Only new rows are inflated and injected; recycled rows reuse the holder stored in their
        // tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_patrol_task, null);
            p = new ViewHolder(view);
            view.setTag(p);
        } else {
            p = (ViewHolder) view.getTag();
        }

        PatrolByDateTaskBean.MissionListBean bean = mList.get(position);
        // The + "" conversion shows a null field as the text null instead of throwing.
        p.mTvName.setText(bean.planName + "");
        p.mTvTime.setText(bean.startTime + "");

        // A new listener is set on every bind so that a recycled row reports its current position
        // rather than the one it was first built for.
        p.mReTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTaskClickListener!=null){
                    mOnTaskClickListener.onTaskClick(position);
                }
            }
        });

        List<PatrolByDateTaskBean.MissionListBean.PersonnelListBean> personnelList = bean.personnelList;
        //初始化rcyPeople
        p.mRcyPeople.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Each bind builds a fresh adapter for the nested grid, so personnel from an earlier
        // mission never carry over into a recycled row.
        RcyPatrolByDateAdapter rcyAdapter = new RcyPatrolByDateAdapter(R.layout.item_rcy_patrolbydate);
        p.mRcyPeople.setAdapter(rcyAdapter);
        rcyAdapter.setNewData(personnelList);

        return view;
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.mOnTaskClickListener = onTaskClickListener;
    }

    /**
     * Stays null until set, and taps are ignored while it is.
     */
    private OnTaskClickListener mOnTaskClickListener;

    public interface OnTaskClickListener {
        public void onTaskClick(int position);
    }

    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.re_task)
        RelativeLayout mReTask;
        @InjectView(R.id.rcy_people)
        RecyclerView mRcyPeople;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
