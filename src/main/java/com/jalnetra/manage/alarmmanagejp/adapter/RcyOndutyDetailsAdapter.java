/*
 * Binds duty log remarks to rows showing the creation time split across three text fields, the
 * remark text and at most one picture. imagePath is preferred over imageOffPath, and the picture
 * is hidden when both are empty.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.LogInfoBeanBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

public class RcyOndutyDetailsAdapter extends BaseQuickAdapter<LogInfoBeanBean.RemarkListBean, BaseViewHolder> {
    public RcyOndutyDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogInfoBeanBean.RemarkListBean bean) {

        long time = bean.createTime;
        String imgPic = bean.imagePath;
        String imgPic2 = bean.imageOffPath;
        // The same createTime is formatted by three TimeUtils helpers for the year, day and time
        // fields; a null or empty remark is shown as an empty string.
        helper.setText(R.id.tv_year, TimeUtils.getLongTime4(time))
                .setText(R.id.tv_day, TimeUtils.getLongTime3(time))
                .setText(R.id.tv_time, TimeUtils.getLongTime5(time))
                .setText(R.id.tv_do, TextUtils.isEmpty(bean.remark) ? "" : bean.remark);

        if (!TextUtils.isEmpty(imgPic)) {
            helper.setVisible(R.id.iv_pic, true);
            Glide.with(mContext).load(imgPic)
                    .placeholder(R.mipmap.error_icon)
                    .error(R.mipmap.error_icon)
                    .into(((ImageView) helper.getView(R.id.iv_pic)));
        } else {
            // Hidden first and shown again only if the fallback path exists; for example, an empty
            // imagePath with imageOffPath set loads imageOffPath, while both empty leave iv_pic
            // hidden.
            helper.setVisible(R.id.iv_pic, false);
            if (!TextUtils.isEmpty(imgPic2)) {
                helper.setVisible(R.id.iv_pic, true);
                Glide.with(mContext).load(imgPic2)
                        .placeholder(R.mipmap.error_icon)
                        .error(R.mipmap.error_icon)
                        .into(((ImageView) helper.getView(R.id.iv_pic)));
            } else {
                helper.setVisible(R.id.iv_pic, false);
            }
        }
    }
}
