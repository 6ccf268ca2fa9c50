/*
 * Backs an editable list of shift plans, one row per entry in mAddJsonBeans, each with a name
 * field, a remove icon and start and end time areas. Taps on the icon or either time area are not
 * handled here; each is forwarded by row position to a listener set by the owner. Typing in the
 * name field writes straight back into that row's bean. The first row has no usable remove icon,
 * and recycled rows are rebound through a ButterKnife ViewHolder kept in the view tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AddSchedulesPlanJsonBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

import java.util.List;

public class LvAddOndutyPlanAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The rows edit these beans in place, and the adapter holds the caller's list itself, so name
     * edits are visible to whoever passed the list in.
     */
    private List<AddSchedulesPlanJsonBean.SchedulesListBean> mAddJsonBeans;
    private OnCancelClassesListener mOnCancelClassesListener;
    private OnStartTimeListener mOnStartTimeListener;
    private OnEndTimeListener mOnEndTimeListener;

    public LvAddOndutyPlanAdapter(Context context) {
        mContext = context;
    }

    public void setAddJsonBeans(List<AddSchedulesPlanJsonBean.SchedulesListBean> addJsonBeans) {
        mAddJsonBeans = addJsonBeans;
    }

    @Override
    public int getCount() {
        return mAddJsonBeans == null ? 0 : mAddJsonBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Click listeners are reattached on every bind because each one captures the final position of
     * the row being bound. Without this, a recycled view would report its old position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_add_onduty_plan, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AddSchedulesPlanJsonBean.SchedulesListBean schedulesListBean = mAddJsonBeans.get(position);
        // Row 0 cannot be removed, so its icon is hidden with INVISIBLE, which keeps its space and
        // lines the rows up. Only rows at position 1 and later pass their position to
        // onCancelClasses.
        if (position == 0) {
            holder.mIvCancelClasses.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvCancelClasses.setVisibility(View.VISIBLE);
            holder.mIvCancelClasses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCancelClassesListener != null) {
                        mOnCancelClassesListener.onCancelClasses(position);
                    }
                }
            });
        }
        holder.mLlStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnStartTimeListener != null) {
                    mOnStartTimeListener.onStarttime(position);
                }
            }
        });
        holder.mLlEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEndTimeListener != null) {
                    mOnEndTimeListener.onEndTime(position);
                }
            }
        });
        // The times are shown exactly as stored in the bean, with no formatting.
        holder.mTvStarttime.setText(schedulesListBean.startTime);
        holder.mTvEndtime.setText(schedulesListBean.endTime);


        // Drop the watcher left over from a recycled row before binding new text
        final Object tag1 = holder.mEdClassesName.getTag();
        if (tag1 instanceof TextWatcher) {
            holder.mEdClassesName.removeTextChangedListener((TextWatcher) tag1);
        }
        // Both setText calls run after the old watcher is removed and before the new one is added,
        // so filling the field never writes into any bean.
        holder.mEdClassesName.setText("");
        holder.mEdClassesName.setText(schedulesListBean.schedulesName);
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field stores an empty string in schedulesName, never null.
                if (TextUtils.isEmpty(editable)) {
                    schedulesListBean.schedulesName = "";
                } else schedulesListBean.schedulesName = editable.toString();

            }
        };
        holder.mEdClassesName.addTextChangedListener(textWatcher);
        // The watcher is kept in the EditText's tag so that the next bind of this recycled view
        // can find and remove it before setting new text.
        holder.mEdClassesName.setTag(textWatcher);

        return view;
    }


    /**
     * The listener setters can be called at any time. Every click checks for null, so a tap with
     * no listener set is ignored.
     */
    public void setOnCancelClassesListener(OnCancelClassesListener onCancelClassesListener) {
        mOnCancelClassesListener = onCancelClassesListener;
    }

    public void setOnStartTimeListener(OnStartTimeListener onStartTimeListener) {
        mOnStartTimeListener = onStartTimeListener;
    }

    public void setOnEndTimeListener(OnEndTimeListener onEndTimeListener) {
        mOnEndTimeListener = onEndTimeListener;
    }


    static class ViewHolder {
        @InjectView(R.id.ed_classesName)
        ContainsEmojiEditText mEdClassesName;
        @InjectView(R.id.iv_cancelClasses)
        ImageView mIvCancelClasses;
        @InjectView(R.id.ll_starttime)
        LinearLayout mLlStarttime;
        @InjectView(R.id.ll_endtime)
        LinearLayout mLlEndtime;
        @InjectView(R.id.tv_starttime)
        TextView mTvStarttime;
        @InjectView(R.id.tv_endtime)
        TextView mTvEndtime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the position of the row whose remove icon was tapped. This is never called for
     * position 0.
     */
    public interface OnCancelClassesListener {
        void onCancelClasses(int position);
    }

    /**
     * The start and end callbacks receive the tapped row's position for any row, including 0.
     */
    public interface OnStartTimeListener {
        void onStarttime(int position);
    }

    public interface OnEndTimeListener {
        void onEndTime(int position);
    }
}
