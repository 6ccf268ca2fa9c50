/*
 * Feeds a ListView with one row per duty plan, showing the plan name, a check mark for the
 * selected plan and an edit icon. The caller supplies the plans with setPlanBeanList and registers
 * an OnEditorPlanListener. Tapping a row's edit icon reports that row's position. The selection
 * state lives in each bean's select flag, so changing the flag and refreshing the list moves the
 * check mark.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SearchSchedulesPlanNewBean;

import java.util.List;

public class LvOndutyPlanNewAdapter extends BaseAdapter {

    private Context mContext;
    List<SearchSchedulesPlanNewBean.PlanListBean> mPlanBeanList;
    private OnEditorPlanListener mOnEditorPlanListener;

    public LvOndutyPlanNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only the reference is stored, so the caller refreshes the list with notifyDataSetChanged
     * after changing it.
     */
    public void setPlanBeanList(List<SearchSchedulesPlanNewBean.PlanListBean> planBeanList) {
        mPlanBeanList = planBeanList;
    }

    @Override
    public int getCount() {
        // When no list has been set, the ListView shows no rows and getView is never reached.
        return mPlanBeanList == null ? 0 : mPlanBeanList.size();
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
        @InjectView(R.id.iv_ok)
        ImageView mIvOk;//是否被选
        @InjectView(R.id.iv_editor)
        ImageView mIvEditor;//编辑
        @InjectView(R.id.tv_planName)
        TextView mTvPlanName;//方案名字

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lv_onduty_plan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SearchSchedulesPlanNewBean.PlanListBean planListBean = mPlanBeanList.get(position);

        viewHolder.mTvPlanName.setText(planListBean.planName + "");
        // INVISIBLE, unlike GONE, keeps the space the check mark takes, so plan names stay aligned
        // whether or not the plan is selected. Both branches set the visibility because a recycled
        // row may still show the previous plan's state.
        if (planListBean.select) {
            viewHolder.mIvOk.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvOk.setVisibility(View.INVISIBLE);
        }

        // The listener is registered again on each bind, so a recycled row reports its current
        // position rather than the one it was first built for.
        viewHolder.mIvEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑回调
                if (mOnEditorPlanListener != null)
                    mOnEditorPlanListener.onEditorPlan(position);
            }
        });

        return convertView;
    }

    /**
     * pos indexes the list passed to setPlanBeanList.
     */
    public interface OnEditorPlanListener {
        void onEditorPlan(int pos);
    }

    public void setOnEditorPlanListener(OnEditorPlanListener onEditorPlanListener) {
        mOnEditorPlanListener = onEditorPlanListener;
    }
}
