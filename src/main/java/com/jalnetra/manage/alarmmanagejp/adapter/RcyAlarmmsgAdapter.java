/*
 * Binds alarm message items into recycler rows: two formatted forms of the occurrence time, text
 * fields, a picture, a status icon and a dispose button. The caller supplies a map from
 * currentStatus codes to button labels. The button's click is registered with the base adapter, so
 * the hosting screen receives it as a child click. Status and currentStatus are checked
 * separately: the first controls the icon, the second the button.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmMsgBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

import java.util.HashMap;

/**
 * 报警消息列表
 *
 */
public class RcyAlarmmsgAdapter extends BaseQuickAdapter<AlarmMsgBean.MessageListBean, BaseViewHolder> {

    /**
     * Stored by reference and read on every bind, so later changes by the caller show on the next
     * rebind; a code with no entry gives a null label.
     */
    private HashMap<Integer, String> mCurrentStatusMap;

    public RcyAlarmmsgAdapter(int layoutResId, HashMap<Integer, String> mCurrentStatusMap) {
        super(layoutResId);
        this.mCurrentStatusMap = mCurrentStatusMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmMsgBean.MessageListBean item) {
        Long occurrenceTime = item.occurrenceTime;
        // The same occurrenceTime is formatted twice, by getLongTime1 and getLongTime3, for the
        // two time fields.
        helper.setText(R.id.tv_msgtime, TimeUtils.getLongTime1(occurrenceTime))
                .setText(R.id.tv_contxttime, TimeUtils.getLongTime3(occurrenceTime))
                .setText(R.id.tv_alarmtype, item.eventMemo)
                .setText(R.id.tv_alarmlocation, item.userName)
                .setText(R.id.tv_alarmlonglocation, item.address)
                .setText(R.id.tv_alarmpeolple, item.personnelNames)
                .addOnClickListener(R.id.bt_dispose);
        Glide.with(mContext)
                .load(item.imagePath)
                .placeholder(R.mipmap.icon_error2)
                .error(R.mipmap.icon_error2)
                .into((ImageView) helper.getView(R.id.iv_alarmpic));

        int status = item.status;
        int currentStatus = item.currentStatus;


        if (status == 6) {
            helper.setImageResource(R.id.iv_alarmtype, R.mipmap.icon_e_exceptions);
            helper.setVisible(R.id.iv_alarmtype, true);
        }else{
            // Rows are recycled, so the icon must be hidden here, or a row that once showed status
            // 6 would keep it.
            helper.getView(R.id.iv_alarmtype).setVisibility(View.GONE);
        }

        // 按当前处理状态显示按钮文字，状态为4或6时按钮不可点击
        helper.setText(R.id.bt_dispose,mCurrentStatusMap.get(currentStatus));
        // For example, currentStatus 4 disables the button, while 5 takes the else branch and
        // enables it again, which a recycled row needs.
        if (currentStatus == 6 || currentStatus == 4) {
            helper.getView(R.id.bt_dispose).setEnabled(false);
        } else {
            helper.getView(R.id.bt_dispose).setEnabled(true);
        }
    }
}
