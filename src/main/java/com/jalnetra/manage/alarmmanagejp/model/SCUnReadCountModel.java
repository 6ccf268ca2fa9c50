package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.SCUnReadCountBean;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SCUnReadCountModel extends BaseModel {
    private Context mContext;

    /*  api/message/unReadCount:返回未读消息数量
    * */
    private static String SC_UnReadCount_URL = "/api/message/unReadCount";
    private static int SC_UnReadCount_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private SCUnReadCountModel.OnUnReadCOuntListLIstener onUnReadCOuntListLIstener;
    private Gson gson;

    public SCUnReadCountModel(Context context) {
        super(context);
        this.mContext = context;
        gson = new Gson();
    }

    public void getUnReadCount(JSONObject jsonObject, SCUnReadCountModel.OnUnReadCOuntListLIstener onUnReadCOuntListLIstener1) {
        onUnReadCOuntListLIstener = onUnReadCOuntListLIstener1;
        post(jsonObject, getHostUrl() + SC_UnReadCount_URL, SC_UnReadCount_URL_TAG);

    }

    private void post(JSONObject jsonObject, String url, int SC_TAG_LIST_URL) {
        String token = SharedPreferencesUtils.getInstant().getAccessToken();
        String data = TokenUtils.getTokenStr();
        String name = SharedPreferencesUtils.getInstant().getLoginName();
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(SC_TAG_LIST_URL)
                .headers("accessToken", token)
                .headers("data", data)
                .headers("loginName", name);

        postRequest.upJson(jsonObject.toJSONString())
                .execute(SCUnReadCountModel.this);

    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        int requestTag = (int) rawResponse.request().tag();
        String responseJson = response.body();
        if (!TextUtils.isEmpty(responseJson)) {
            if (requestTag == SC_UnReadCount_URL_TAG) {
                SCUnReadCountBean unReadCountBean = gson.fromJson(responseJson, SCUnReadCountBean.class);
                int readCount = 0;
                if(unReadCountBean!=null&&unReadCountBean.getCode()==0&&unReadCountBean.getData()!=null){
                    readCount = unReadCountBean.getData().getUnReadCount();
                }

                if(this.onUnReadCOuntListLIstener!=null){
                    this.onUnReadCOuntListLIstener.unReadCount(readCount);
                }

            }
        }
    }

    /*
     *获取值
     * */
    public interface OnUnReadCOuntListLIstener {

        void unReadCount(int count);

    }
}
