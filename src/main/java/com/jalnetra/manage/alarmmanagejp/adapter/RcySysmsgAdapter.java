/*
 * Renders system messages that are either app-update notices or duration entries. Issue time is
 * formatted twice (time and day) and occurrence time once through TimeUtils. A non-empty
 * downloadPath selects the update layout, where item.os picks the app icon and either a bundled QR
 * image or a QR code encoded from the link at bind time.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SysMsgBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.mylhyl.zxing.scanner.encode.QREncode;

public class RcySysmsgAdapter extends BaseQuickAdapter<SysMsgBean.MessageListBean, BaseViewHolder> {

    public RcySysmsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgBean.MessageListBean item) {
        long is = item.issueTime;
        long occ = item.occurrenceTime;
        helper.setText(R.id.tv_updateName, item.name)
                .setText(R.id.tv_msgtime, TimeUtils.getLongTime1(is))
                .setText(R.id.tv_updateDay, TimeUtils.getLongTime3(is))
                .setText(R.id.tv_updatetime, TimeUtils.getLongTime1(occ))
                .setText(R.id.tv_action, item.remark)
                .setText(R.id.tv_version, item.version)
                .addOnClickListener(R.id.iv_appicon);
        // The QR view's visibility follows item.isShowCode, which the screen can flip when it
        // handles taps on the app icon registered as a child click target above.
        helper.setVisible(R.id.iv_qrcode, item.isShowCode);
        String url = item.downloadPath;
        // With a download link the item is an app update, otherwise it shows a duration
        if (!TextUtils.isEmpty(url)) {
            helper.setVisible(R.id.ll_iv_update, true);
            helper.getView(R.id.ll_duration).setVisibility(View.GONE);
            // os values 1, 3 and 4 use bundled QR images, while 2 and 5 encode the download URL
            // into a new bitmap with the launcher icon as its logo. Any other os value leaves both
            // image views as the recycled row last had them.
            if (item.os == 1) {
                helper.setImageResource(R.id.iv_appicon, R.mipmap.app_icon1);
                helper.setImageResource(R.id.iv_qrcode, R.mipmap.code_1);
            } else if (item.os == 2) {
                helper.setImageResource(R.id.iv_appicon, R.mipmap.app_icon1);
                // Encoding runs inside convert on the UI thread, so the bitmap is rebuilt every
                // time such a row is bound again, for example after scrolling back into view.
                Bitmap bitmap = new QREncode.Builder(mContext)
                        .setColor(Color.BLACK)
                        .setContents(url)
                        .setLogoBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                        .build().encodeAsBitmap();
                helper.setImageBitmap(R.id.iv_qrcode, bitmap);
            } else if (item.os == 3) {
                helper.setImageResource(R.id.iv_appicon, R.mipmap.app_icon3);
                helper.setImageResource(R.id.iv_qrcode, R.mipmap.code_3);
            } else if (item.os == 4) {
                helper.setImageResource(R.id.iv_appicon, R.mipmap.app_icon);
                helper.setImageResource(R.id.iv_qrcode, R.mipmap.code_4);
            } else if (item.os == 5) {
                helper.setImageResource(R.id.iv_appicon, R.mipmap.app_icon1);
                Bitmap bitmap = new QREncode.Builder(mContext)
                        .setColor(Color.BLACK)
                        .setContents(url)
                        .setLogoBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                        .build().encodeAsBitmap();
                helper.setImageBitmap(R.id.iv_qrcode, bitmap);
            }
        } else {
            // Without a link the update block is hidden and the duration view shows the number
            // with the hours suffix; for example, duration 8 becomes "8小时".
            helper.getView(R.id.ll_iv_update).setVisibility(View.GONE);
            helper.setVisible(R.id.ll_duration, true)
                    .setText(R.id.ll_duration, String.valueOf(item.duration)+"小时");
        }
    }
}
