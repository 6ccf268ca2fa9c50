/*
 * Drives a two-level expandable list of daily sign-in records. Each group is one schedule from
 * mLogList, showing its name, its time span and an expand arrow. Each child is one person's entry
 * from that schedule's logInfo list, showing an avatar, punch times, punch photos and a status
 * label. setLogList supplies the data, and getGroupCount and getChildrenCount read the same list
 * that getGroupView and getChildView index into, so counts and rows stay in step. Both row
 * builders reuse recycled views through holder objects stored in the view tag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SignRecordByDayBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ElvSignRecordAdapter extends BaseExpandableListAdapter {

    /**
     * Every count and view method reads this list. A null list yields zero groups, so no other
     * method indexes into it while it is null.
     */
    List<SignRecordByDayBean.LogListBean> mLogList;
    private Context mContext;

    public ElvSignRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's reference without copying it or notifying observers, so the list redraws
     * only after the usual data-set-changed notification.
     */
    public void setLogList(List<SignRecordByDayBean.LogListBean> logList) {
        mLogList = logList;
    }

    @Override
    public int getGroupCount() {
        return mLogList == null ? 0 : mLogList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // mLogList needs no null check here, because the list view only asks for the children of
        // group indices below getGroupCount, and that count is zero while the list is null. A null
        // logInfo counts as zero children.
        final List<SignRecordByDayBean.LogListBean.LogInfoBean> logInfo = mLogList.get(i).logInfo;
        return logInfo == null ? 0 : logInfo.size();
    }

    /**
     * The group, child and id lookups return placeholders, and row content is read straight from
     * mLogList by position. hasStableIds returning false tells the list not to rely on these ids.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        // On first inflation the holder caches the three group views, so recycled rows skip
        // findViewById.
        if (view == null) {
            holder = new GroupViewHolder();
            view = View.inflate(mContext, R.layout.item_elv_group_sign, null);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mTvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.mIvArrows = (ImageView) view.findViewById(R.id.iv_arrows);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final SignRecordByDayBean.LogListBean logListBean = mLogList.get(i);
        holder.mTvName.setText(logListBean.schedulesName);
        // A null or empty time becomes an empty string. A schedule with neither time shows just
        // "-", and one with a start of 08:00 and no end shows "08:00-".
        String startTime = TextUtils.isEmpty(logListBean.startTime)?"":logListBean.startTime;
        String endTime = TextUtils.isEmpty(logListBean.endTime)?"":logListBean.endTime;
        holder.mTvTime.setText(startTime+"-"+endTime);
        // b is the expanded flag: an expanded group shows the up arrow and a collapsed one shows
        // the down arrow.
        if (b) {
            holder.mIvArrows.setImageResource(R.mipmap.icon_white_up);
        } else
            holder.mIvArrows.setImageResource(R.mipmap.icon_white_down);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = View.inflate(mContext, R.layout.item_elv_child_sign, null);
            holder.mCivPic = (CircleImageView) view.findViewById(R.id.civ_pic);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mTvStarttime = (TextView) view.findViewById(R.id.tv_starttime);
            holder.mTvEndtime = (TextView) view.findViewById(R.id.tv_endtime);
            holder.mIvStartPic = (ImageView) view.findViewById(R.id.iv_startPic);
            holder.mIvEndPic = (ImageView) view.findViewById(R.id.iv_endPic);
            holder.mTvType = (TextView) view.findViewById(R.id.tv_type);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // logInfo needs no null check here, because getChildrenCount returns zero for a null list,
        // so no child index is requested then.
        SignRecordByDayBean.LogListBean.LogInfoBean logInfoBean = mLogList.get(i).logInfo.get(i1);

        // Glide shows the error icon both while the avatar loads and when loading fails.
        Glide.with(mContext).load(logInfoBean.headImg).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(holder.mCivPic);
        holder.mTvName.setText(logInfoBean.personnelName);

        final Long reStartTime = logInfoBean.reStartTime;
        // Both null and 0 count as no punch, and either shows the fixed not-punched label. Any
        // other value is formatted by TimeUtils.getLongTime5 and placed after the label prefix.
        if (reStartTime != null && reStartTime!=0) {
            final String startTime = TimeUtils.getLongTime5(reStartTime);
            holder.mTvStarttime.setText("上班:" + startTime);
        } else
            holder.mTvStarttime.setText("上班未打卡");

        final Long reEndTime = logInfoBean.reEndTime;
        if (reEndTime != null && reEndTime!=0 ) {
            final String endTime = TimeUtils.getLongTime5(reEndTime);
            holder.mTvEndtime.setText("下班:" + endTime);
        } else
            holder.mTvEndtime.setText("下班未打卡");

        // A status of 0 gives the normal dark text and 1 gives red. A null status is also shown in
        // red.
        final Short startStatus = logInfoBean.startStatus;
        if (startStatus != null) {
            if (startStatus == 0) {
                holder.mTvStarttime.setTextColor(Color.parseColor("#282828"));
            } else if (logInfoBean.startStatus == 1) {
                holder.mTvStarttime.setTextColor(Color.RED);
            }
        }else holder.mTvStarttime.setTextColor(Color.RED);

        final Short endStatus = logInfoBean.endStatus;
        if (endStatus != null) {
            if (endStatus == 0) {
                holder.mTvEndtime.setTextColor(Color.parseColor("#282828"));
            } else if (logInfoBean.endStatus == 1) {
                holder.mTvEndtime.setTextColor(Color.RED);
            }
        }else holder.mTvEndtime.setTextColor(Color.RED);

        // INVISIBLE rather than GONE keeps the photo slot's space, so rows with and without photos
        // share one layout. Visibility is set on both branches because a recycled row may still
        // carry its previous state.
        String startPicUrl = logInfoBean.imagePath;
        if (TextUtils.isEmpty(startPicUrl)) {
            holder.mIvStartPic.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvStartPic.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(startPicUrl).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(holder.mIvStartPic);
        }

        String endPicUrl = logInfoBean.imageOffPath;
        if (TextUtils.isEmpty(endPicUrl)) {
            holder.mIvEndPic.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvEndPic.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(endPicUrl).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(holder.mIvEndPic);
        }

        // Maps the status codes -1 through 4 to fixed labels. Any other code, or null, clears the
        // label so a recycled row shows no stale text.
        Integer status = logInfoBean.status;
        if (status != null) {
            if (status == -1)
                holder.mTvType.setText("作废");
            else if (status == 0)
                holder.mTvType.setText("正常");
            else if (status == 1)
                holder.mTvType.setText("迟到");
            else if (status == 2)
                holder.mTvType.setText("早退");
            else if (status == 3)
                holder.mTvType.setText("旷工");
            else if (status == 4)
                holder.mTvType.setText("公出");
            else holder.mTvType.setText("");
        } else holder.mTvType.setText("");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false makes the children non-selectable, so child click callbacks are not
        // delivered for these rows.
        return false;
    }

    /**
     * Holds the child row's views, found once at inflation and kept in the row view's tag for
     * reuse.
     */
    static class ChildViewHolder {
        CircleImageView mCivPic;
        TextView mTvName;
        TextView mTvStarttime;
        TextView mTvEndtime;
        ImageView mIvStartPic;
        ImageView mIvEndPic;
        TextView mTvType;
    }

    /**
     * The group-row counterpart of ChildViewHolder, reused through the view tag in the same way.
     */
    static class GroupViewHolder {
        TextView mTvName;
        TextView mTvTime;
        ImageView mIvArrows;
    }
}
