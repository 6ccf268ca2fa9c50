/*
 * Binds each camera entry to a list row with its name, its location, a snapshot read from a local
 * file path, an online or offline logo, and a status label that shows only when the camera is not
 * online. It also builds the camera's RTSP stream address from a host and port read by initSp and
 * writes it back onto the entry, so initSp must run before rows are bound.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.io.File;

public class VideoRcyViewAdapter  extends BaseQuickAdapter<AlarmVideoListEntity.CameraBean, BaseViewHolder> {
    private String mMediaseviceIp;
    private int mMediasevicePort;


    public VideoRcyViewAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }




    /**
     * Reads host and port once into the fields. Rows bound before this call get "null:0" as host
     * and port, and later preference changes reach only rows bound after another call.
     */
    public void initSp(Context context) {
        mMediaseviceIp = SharedPreferencesUtils.getInstant().getOnlineMediaseviceIp();
        mMediasevicePort = SharedPreferencesUtils.getInstant().getOnlineMediasevicePort();
    }




    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmVideoListEntity.CameraBean cameraBean) {
        baseViewHolder.setText(R.id.tv_videoname, cameraBean.deviceName)
                .setText(R.id.tv_videolocation, cameraBean.position);

        String deviceCode = cameraBean.deviceCode;
        int deviceId = cameraBean.deviceId;
        // Credentials come before the host, so host H, port 554 and code C1 give an address ending
        // in @H:554/C1.
        String videoUrl = "rtsp://guest:YOUR_PASSWORD@"+mMediaseviceIp+":"+mMediasevicePort+"/"+deviceCode;
        // 日志中不输出带账号密码的地址
        LogUtil.i(TAG,mMediaseviceIp+":"+mMediasevicePort+"/"+deviceCode);
        // The address is stored on the entry itself, so videourl is filled only for entries whose
        // row has been bound at least once.
        cameraBean.videourl = videoUrl;
        String picPath = cameraBean.picPath;
        if(!TextUtils.isEmpty(picPath)){
            try {
                // Any state other than 1, including 0, shows tv_state and raises it above its
                // siblings so it is drawn over the picture.
                if(cameraBean.onlineState == 1)
                    //设备在线时隐藏状态提示
                    baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                else {
                    baseViewHolder.setVisible(R.id.tv_state,true);
                    baseViewHolder.getView(R.id.tv_state).bringToFront();
                }

                // Memory and disk caching are both off, so every bind reads the file again and
                // shows a snapshot rewritten at the same path.
                Glide.with(mContext).load(new File(picPath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(((ImageView)baseViewHolder.getView(R.id.iv_pic)));
            }catch (Exception e){
                // A failure here is printed and swallowed, so the logo below is still set for this
                // row.
                e.printStackTrace();
            }
        }else {
            if(cameraBean.onlineState == 1)
                baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
            else {
                baseViewHolder.setVisible(R.id.tv_state,true);
                baseViewHolder.getView(R.id.tv_state).bringToFront();
            }
            Glide.with(mContext).load("").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(((ImageView)baseViewHolder.getView(R.id.iv_pic)));
        }

        if(cameraBean.onlineState == 1){
            baseViewHolder.setImageResource(R.id.iv_pic_logo,R.drawable.ic_camera_online);
        }else {
            baseViewHolder.setImageResource(R.id.iv_pic_logo,R.drawable.ic_camera_outline);
        }
    }


}
