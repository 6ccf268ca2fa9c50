/*
 * Shows a day's sign records as an expandable list. Each group is one shift with its name and
 * start–end time, and each child is one person's record in that shift: avatar, clock-in and
 * clock-out state, status text, color and icon, and two photos. setLogList holds the caller's list
 * by reference, and both view methods read it by position, so it must be set before the list asks
 * for views. getGroup, getChild and the ids return nothing useful, so rows are reached only
 * through the list and positions. Row views are recycled through holders kept in each view's tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SignRecordByDayNewBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 描述：按班次分组的签到记录可展开列表适配器
 */
public class ElvSignRecordNewAdapter extends BaseExpandableListAdapter {
    /**
     * Used both to inflate rows and as the Glide context, which ties image loads to this
     * activity's lifecycle.
     */
    private AppCompatActivity mContext;
    /**
     * Null until setLogList runs; getGroupCount reports zero groups in that case.
     */
    List<SignRecordByDayNewBean.ArrangeScheduleListBean> mLogList;

    public ElvSignRecordNewAdapter(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * Only the reference is stored and nothing is refreshed here, so the caller triggers
     * notifyDataSetChanged after setting or changing the list.
     */
    public void setLogList(List<SignRecordByDayNewBean.ArrangeScheduleListBean> logList) {
        mLogList = logList;
    }

    @Override
    public int getGroupCount() {
        return mLogList == null ? 0 : mLogList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called only for group positions the list already counts, so mLogList is non-null here. A
        // group whose signLogList is null has no children.
        List<SignRecordByDayNewBean.ArrangeScheduleListBean.SignLogListBean> list = mLogList.get(groupPosition).signLogList;
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null and every id is 0, which matches hasStableIds being false; beans can't be
        // looked up through these methods.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder holder;
        // A new row is inflated and its views are found once into a holder stored as the tag. A
        // recycled convertView reuses that holder, so every field below must be set again for the
        // new group.
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = View.inflate(mContext, R.layout.item_elv_group_sign, null);
            holder.mTvName = view.findViewById(R.id.tv_name);
            holder.mTvTime = view.findViewById(R.id.tv_time);
            holder.mIvArrows = view.findViewById(R.id.iv_arrows);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        SignRecordByDayNewBean.ArrangeScheduleListBean groupBean = mLogList.get(groupPosition);
        holder.mTvName.setText(groupBean.arrangeScheduleName);
        // Missing times become empty text. A start of 08:00 with no end shows "08:00-", and with
        // both times missing the row shows "-".
        String start = TextUtils.isEmpty(groupBean.startTime) ? "" : groupBean.startTime;
        String end = TextUtils.isEmpty(groupBean.endTime) ? "" : groupBean.endTime;
        holder.mTvTime.setText(start + "-" + end);
        // The arrow follows the list's expansion state on every bind: up when open, down when
        // closed.
        if (isExpanded) {
            holder.mIvArrows.setImageResource(R.mipmap.icon_white_up);
        } else {
            holder.mIvArrows.setImageResource(R.mipmap.icon_white_down);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = View.inflate(mContext, R.layout.item_elv_child_sign, null);
            holder.mCivPic = view.findViewById(R.id.civ_pic);
            holder.mTvName = view.findViewById(R.id.tv_name);
            holder.mTvStarttime = view.findViewById(R.id.tv_starttime);
            holder.mTvEndtime = view.findViewById(R.id.tv_endtime);
            holder.mIvStartPic = view.findViewById(R.id.iv_startPic);
            holder.mIvEndPic = view.findViewById(R.id.iv_endPic);
            holder.mTvType = view.findViewById(R.id.tv_type);
            holder.child = view.findViewById(R.id.item_elv_child);
            holder.mImgType = view.findViewById(R.id.img_type);
            holder.mTvOffType = view.findViewById(R.id.tv_off_type);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        SignRecordByDayNewBean.ArrangeScheduleListBean groupBean = mLogList.get(groupPosition);
        SignRecordByDayNewBean.ArrangeScheduleListBean.SignLogListBean signLogListBean = groupBean.signLogList.get(childPosition);
        // The same icon serves as placeholder and as error image, so a missing or failed avatar
        // looks the same as one still loading.
        Glide.with(mContext).load(signLogListBean.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .into(holder.mCivPic);
        holder.mTvName.setText(signLogListBean.personnelName);
        Long startTime = signLogListBean.reStartTime;
        // The null test comes first so the unboxing in startTime == 0 never meets null. Null and 0
        // both count as not clocked in.
        if (startTime == null || startTime == 0) {
            holder.mTvStarttime.setText("上班未打卡");
        } else {
            holder.mTvStarttime.setText("上班已打卡");
        }

        Long reEndTime = signLogListBean.reEndTime;
        // Same rule for clock-out: null or 0 means no clock-out yet.
        if (reEndTime == null || reEndTime == 0) {
            holder.mTvEndtime.setText("下班未打卡");
        } else {
            holder.mTvEndtime.setText("下班已打卡");
        }

        Short startStatus = signLogListBean.startStatus;
        // A non-null start status writes its description to tv_type and colors the clock-in text
        // and tv_type dark for 0 or red for any other value. A null status colors clock-in red and
        // clears tv_type.
        if (startStatus != null) {
            holder.mTvType.setText(TextUtils.isEmpty(signLogListBean.startStatusDesc) ? "" : signLogListBean.startStatusDesc);
            if (startStatus == 0) {
                holder.mTvStarttime.setTextColor(Color.parseColor("#282828"));
                holder.mTvType.setTextColor(Color.parseColor("#282828"));
            } else {
                holder.mTvStarttime.setTextColor(Color.RED);
                holder.mTvType.setTextColor(Color.RED);
            }
        } else {
            holder.mTvStarttime.setTextColor(Color.RED);
            holder.mTvType.setText("");
        }

        // This branch colors tv_off_type, as the start status colored tv_type above.
        Short endStatus = signLogListBean.endStatus;
        if (endStatus != null) {
            holder.mTvOffType.setText(TextUtils.isEmpty(signLogListBean.endStatusDesc) ? "" : signLogListBean.endStatusDesc);
            if (endStatus == 0) {
                holder.mTvEndtime.setTextColor(Color.parseColor("#282828"));
                holder.mTvOffType.setTextColor(Color.parseColor("#282828"));
            } else {
                holder.mTvEndtime.setTextColor(Color.RED);
                holder.mTvOffType.setTextColor(Color.RED);
            }
        } else {
            holder.mTvEndtime.setTextColor(Color.RED);
            holder.mTvOffType.setText("");
        }

        String imagePath = signLogListBean.imagePath;
        // INVISIBLE rather than GONE keeps the photo's space in the row when there is no clock-in
        // image.
        if (TextUtils.isEmpty(imagePath)) {
            holder.mIvStartPic.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvStartPic.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imagePath).placeholder(R.mipmap.error_icon)
                    .error(R.mipmap.error_icon)
                    .placeholder(R.mipmap.error_icon)
                    .into(holder.mIvStartPic);
        }
        String imageOffPath = signLogListBean.imageOffPath;
        if (TextUtils.isEmpty(imageOffPath)) {
            holder.mIvEndPic.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvEndPic.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageOffPath).placeholder(R.mipmap.error_icon)
                    .error(R.mipmap.error_icon)
                    .into(holder.mIvEndPic);
        }
        // The status text replaces any text written to tv_type above. -1 void, 0 normal, 10 out on
        // business, 20 abnormal, 30 late, 40 left early, 50 absent. For -1 and 10 the icon stays
        // grey. For -1, 0 and 10 the text color stays as set by the status checks above. Other
        // codes leave tv_type as it was.
        Integer type = signLogListBean.status;
        // The icon is reset to grey before the checks, so a recycled row never keeps another
        // record's red or blue icon. Status 30, for instance, then turns it red and writes "迟到" in
        // red.
        holder.mImgType.setImageResource(R.drawable.ic_ip_grey);
        if (type != null) {
            if (type == -1) {
                holder.mTvType.setText("作废");
            } else if (type == 0) {
                holder.mTvType.setText("正常");
                holder.mImgType.setImageResource(R.drawable.ic_ip_blue);
            } else if (type == 30) {
                holder.mTvType.setText("迟到");
                holder.mTvType.setTextColor(Color.RED);
                holder.mImgType.setImageResource(R.drawable.ic_ip_red);
            } else if (type == 40) {
                holder.mTvType.setText("早退");
                holder.mTvType.setTextColor(Color.RED);
                holder.mImgType.setImageResource(R.drawable.ic_ip_red);
            } else if (type == 50) {
                holder.mTvType.setText("旷工");
                holder.mTvType.setTextColor(Color.RED);
                holder.mImgType.setImageResource(R.drawable.ic_ip_red);
            } else if (type == 10) {
                holder.mTvType.setText("公出");
            } else if (type == 20) {
                holder.mTvType.setText("异常");
                holder.mTvType.setTextColor(Color.RED);
                holder.mImgType.setImageResource(R.drawable.ic_ip_red);
            }
        } else {
            // A null status also clears tv_type, which drops any start description written above.
            holder.mTvType.setText("");
            holder.mImgType.setImageResource(R.drawable.ic_ip_grey);
        }
        // The listener does nothing, but attaching it makes the row layout clickable, so the
        // layout takes taps on the row and they go no further.
        holder.child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable, so the list does not treat them as
        // selectable items.
        return false;
    }

    /**
     * Caches the group row's views, found once when the row is inflated.
     */
    static class GroupViewHolder {
        TextView mTvName, mTvTime;
        ImageView mIvArrows;
    }

    /**
     * Caches the child row's views. The two photo slots use the same circular image view as the
     * avatar.
     */
    static class ChildViewHolder {
        CircleImageView mCivPic;
        TextView mTvName, mTvStarttime, mTvEndtime, mTvType, mTvOffType;
        CircleImageView mIvStartPic, mIvEndPic;
        ImageView mImgType;

        LinearLayout child;
    }
}
