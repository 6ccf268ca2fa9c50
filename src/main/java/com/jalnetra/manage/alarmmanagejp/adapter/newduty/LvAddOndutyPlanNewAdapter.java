/*
 * Backs an editable list of shifts. Each row shows a shift's name, start and end time, and late
 * and leave-early limits, and typing into a field writes straight into the matching bean of the
 * caller's list. Taps on the time areas and on the remove icon are passed out with the row
 * position through three optional listeners. The adapter changes no list itself, and the first row
 * has no remove icon. Because rows are recycled, each EditText keeps its current watcher in its
 * tag, and getView removes that watcher before refilling the field.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.AddSchedulesPlanJsonNewBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

import java.util.List;

public class LvAddOndutyPlanNewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, and the watchers below change these beans, so the caller reads edits back
     * from its own list.
     */
    private List<AddSchedulesPlanJsonNewBean.ScheduleListBean> mAddJsonBeans;
    private OnCancelClassesListener mOnCancelClassesListener;
    private OnStartTimeListener mOnStartTimeListener;
    private OnEndTimeListener mOnEndTimeListener;

    public LvAddOndutyPlanNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sets the list without refreshing; the caller calls notifyDataSetChanged afterwards.
     */
    public void setAddJsonBeans(List<AddSchedulesPlanJsonNewBean.ScheduleListBean> addJsonBeans) {
        mAddJsonBeans = addJsonBeans;
    }

    @Override
    public int getCount() {
        return mAddJsonBeans == null ? 0 : mAddJsonBeans.size();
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
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_lv_new_add_onduty_plan, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The click listeners capture position and the watchers capture this bean, so both are
        // made anew on every bind to match the row now shown.
        final AddSchedulesPlanJsonNewBean.ScheduleListBean schedulesListBean = mAddJsonBeans.get(position);
        // Row 0 hides the remove icon. A recycled view keeps its earlier click listener, but an
        // invisible view receives no taps.
        if (position == 0) {
            holder.mIvCancelClasses.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvCancelClasses.setVisibility(View.VISIBLE);
            holder.mIvCancelClasses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClassesListener != null) {
                        mOnCancelClassesListener.onCancelClasses(position);
                    }
                }
            });
        }
        holder.mLlStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStartTimeListener != null) {
                    mOnStartTimeListener.onStarttime(position);
                }
            }
        });
        holder.mLlEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEndTimeListener != null) {
                    mOnEndTimeListener.onEndTime(position);
                }
            }
        });
        holder.mTvStarttime.setText(schedulesListBean.startTime);
        holder.mTvEndtime.setText(schedulesListBean.endTime);

        // The previous watcher must go first, or the setText calls below would fire it and write
        // this row's name into another bean. For example, if a view is reused from row 5 for row
        // 0, row 0's name would be copied into row 5's bean.
        if (holder.mEdClassesName.getTag() instanceof TextWatcher) {//tag是否是TextWatcher的实例
            holder.mEdClassesName.removeTextChangedListener((TextWatcher) holder.mEdClassesName.getTag());//移除
        }//让EditText还原成最初的状态
        // No watcher is attached during these two calls, so they change only the field and no
        // bean.
        holder.mEdClassesName.setText("");//设置为空
        holder.mEdClassesName.setText(schedulesListBean.scheduleName);//填入班次名称
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores an empty name, not null.
                if (TextUtils.isEmpty(s)) {
                    schedulesListBean.scheduleName = "";
                } else {
                    schedulesListBean.scheduleName = s.toString();
                }
            }
        };
        holder.mEdClassesName.addTextChangedListener(textWatcher);//监听
        // The watcher is kept in the tag so the next bind of this view can find and remove it.
        holder.mEdClassesName.setTag(textWatcher);//保存监听器，复用时移除


        //迟到
        if (holder.mEdLate.getTag() instanceof TextWatcher) {
            holder.mEdLate.removeTextChangedListener((TextWatcher) holder.mEdLate.getTag());//移除
        }//让EditText还原成最初的状态
        String late;
        // A null limit shows an empty field, and a limit of 5 shows "5".
        if (schedulesListBean.lateRestriction == null) {
            late = "";
        } else {
            late = String.valueOf(schedulesListBean.lateRestriction);
        }
        holder.mEdLate.setText(late);//填入迟到限制
        TextWatcher lateTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field stores null. Any other text goes through Integer.valueOf, which
                // throws NumberFormatException for text that is not a decimal int, such as
                // 2147483648, one past Integer.MAX_VALUE.
                if (TextUtils.isEmpty(editable)) {
                    schedulesListBean.lateRestriction = null;
                } else {
                    schedulesListBean.lateRestriction = Integer.valueOf(editable.toString());
                }
            }
        };
        holder.mEdLate.addTextChangedListener(lateTextWatcher);//监听
        holder.mEdLate.setTag(lateTextWatcher);//保存监听器，复用时移除

        //早退
        if (holder.mEdLeaveEarly.getTag() instanceof TextWatcher) {
            holder.mEdLeaveEarly.removeTextChangedListener((TextWatcher) holder.mEdLeaveEarly.getTag());//移除
        }//让EditText还原成最初的状态
        String leaveEarly;
        if (schedulesListBean.leaveEarlyRestriction == null) {
            leaveEarly = "";
        } else {
            leaveEarly = String.valueOf(schedulesListBean.leaveEarlyRestriction);
        }
        holder.mEdLeaveEarly.setText(leaveEarly);//填入早退限制
        TextWatcher leaveEarlyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the late limit: an empty field stores null, and other text is
                // parsed with Integer.valueOf.
                if (TextUtils.isEmpty(editable)) {
                    schedulesListBean.leaveEarlyRestriction = null;
                } else {
                    schedulesListBean.leaveEarlyRestriction = Integer.valueOf(editable.toString());
                }
            }
        };
        holder.mEdLeaveEarly.addTextChangedListener(leaveEarlyTextWatcher);//监听
        holder.mEdLeaveEarly.setTag(leaveEarlyTextWatcher);//保存监听器，复用时移除
        return view;
    }

    /**
     * ButterKnife.inject fills these fields from the row view using the ids in the annotations.
     */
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
        @InjectView(R.id.ed_late)
        EditText mEdLate;
        @InjectView(R.id.ed_leave_early)
        EditText mEdLeaveEarly;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 取消班次监听
     */
    public interface OnCancelClassesListener {
        /**
         * Receives the row position of the tapped remove icon. Removing the bean and refreshing
         * are left to the implementer.
         */
        void onCancelClasses(int position);
    }

    /**
     * If the listener is null or never set, taps on the remove icon do nothing.
     */
    public void setOnCancelClassesListener(OnCancelClassesListener onCancelClassesListener) {
        mOnCancelClassesListener = onCancelClassesListener;
    }

    /**
     * 开始时间
     */
    public interface OnStartTimeListener {
        /**
         * Receives the row whose start-time area was tapped. The adapter never writes startTime,
         * so a picked time must be set on the bean from outside and the list refreshed.
         */
        void onStarttime(int position);
    }

    public void setOnStartTimeListener(OnStartTimeListener onStartTimeListener) {
        mOnStartTimeListener = onStartTimeListener;
    }

    /**
     * 结束时间
     */
    public interface OnEndTimeListener {
        /**
         * Receives the row whose end-time area was tapped. As with the start time, endTime is only
         * read here, so the implementer must update the bean and refresh the list.
         */
        void onEndTime(int position);
    }

    public void setOnEndTimeListener(OnEndTimeListener onEndTimeListener) {
        mOnEndTimeListener = onEndTimeListener;
    }


}
