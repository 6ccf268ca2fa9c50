/*
 * Uploads local files listed as MessageBean items and records where the server stored each one.
 * httpData walks the held list and starts one upload per item through ShotModel. When a response
 * arrives, the item is marked uploaded with its returned path if it is still in the list, and the
 * registered UpDataListener is told about it. Rows draw nothing of their own, so the adapter
 * mainly holds the list and drives the upload flow.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.base.BaseAdapter;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.MessageBean;
import com.jalnetra.manage.alarmmanagejp.bean.SCUploadBean;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.lzy.okgo.model.HttpParams;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class MicAdapter extends BaseAdapter<MessageBean> {

    private UpDataListener mUpDataListener;
    private boolean isDelect = true;

    public boolean isDelect() {
        return isDelect;
    }

    public void setDelect(boolean delect) {
        isDelect = delect;
    }

    private List<MessageBean> list;
    private ShotModel mAppModel;

    public MicAdapter(Context context, int layoutId, List<MessageBean> datas) {
        super(context, layoutId, datas);
        // Keeps the caller's list reference; the upload callback checks membership against it.
        list = datas;
        mAppModel = new ShotModel(context);

    }

    public void httpData() {
        // Starts one upload per item; an empty list starts none.
        for (final MessageBean messageBean : list) {
            upData(messageBean);
        }
    }

    public void upData(final MessageBean messageBean) {

        HttpParams params = new HttpParams();
        params.put("file", new File(messageBean.getPath()));
        mAppModel.sc_upload(params, new OnCallbackBean<String>() {

            @Override
            public void callingback(int cur_p) {
                super.callingback(cur_p);
            }

            @Override
            public void callback(String o, int p) {
                super.callback(o, p);
                SCUploadBean uploadStringResponse = JSON.parseObject(o, SCUploadBean.class);
                // An item removed from the list while its upload was running is not updated, but
                // the listener below is still told about it.
                if (list.contains(messageBean)) {
                    messageBean.setUpLoad(true);
                    messageBean.setmUploadPath(uploadStringResponse.getData().getFilePath());
                }
                if (mUpDataListener != null) {
                    mUpDataListener.UpData(messageBean);
                }

            }

            @Override
            public void onError(String msg, int codetype) {
                super.onError(msg, codetype);
            }
        });

    }


    @Override
    protected void convert(ViewHolder holder, MessageBean o, int position) {


    }

    public interface UpDataListener {
        void UpData(MessageBean bean);
    }

    public void setUpDataListener(UpDataListener mUpDataListener) {
        this.mUpDataListener = mUpDataListener;
    }


}
