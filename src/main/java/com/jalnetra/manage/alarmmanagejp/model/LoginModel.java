/*
 * Issues the login, app-version, alternate-version and privacy-policy requests, and routes their
 * replies by request tag to stored listeners. Three requests send form parameters, while
 * getPyVersion posts a raw JSON string; all four pass this model as the OkGo callback. onSuccess
 * parses the privacy and alternate-version replies with fastjson, passes the version reply on as a
 * raw string, and turns any exception during dispatch into a parse-error toast. onError and
 * onFinish notify only the version listener.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.GetPrivacyBean;
import com.jalnetra.manage.alarmmanagejp.bean.LoginBean;
import com.jalnetra.manage.alarmmanagejp.bean.PyVersionBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LoginModel extends BaseModel {

    private Context mContext;
    private Gson gson;
    private OnLoginInfoListener mOnLoginInfoListener;
    public static final String PRIVACY_URL= "/app/getPrivacy";



    /**
     * The login and version tags are random values held per instance, unlike the static privacy
     * tag, so each LoginModel draws its own pair.
     */
    private int LOGIN_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private int VERSION_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * This tag is a fixed literal rather than a random one, so correct dispatch relies on none of
     * the random tags taking this same value.
     */
    private int PUGONGYING_VERSION_TAG=10086;

    private OnVersionListener mOnVersionListener;

    private OnPyVersion mOnPyVersionListener;

    PublicModel.GetPrivacy getPrivacy;

    private static final int PRIVACY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static String LOGIN_URL = "/app/user/login";
    //版本获取
    private static String PUGONGYING_VERSION="/api/base/version";

    private static  String VERSION_URL = "/app/version/get";


    public LoginModel(Context context) {
        super(context);
        this.mContext = context;
        gson = new Gson();
    }

    /**
     * 登录
     * @param httpParams 参数
     * @param listener 回调
     */
    public void getLoginInfo(HttpParams httpParams, OnLoginInfoListener listener) {
        this.mOnLoginInfoListener = listener;
        OkGo.<String>post(getHostUrl() + LOGIN_URL)
                .tag(LOGIN_URL_TAG)
                .params(httpParams).execute(this);
    }

    public void getVersion(HttpParams httpParams, OnVersionListener listener) {
        this.mOnVersionListener = listener;
        OkGo.<String>post(getHostUrl() + VERSION_URL)
                .tag(VERSION_URL_TAG)
                .params(httpParams).execute(this);
    }
    /**
     * 版本获取
     * @param json
     * @param listener
     */

    public void getPyVersion(String json, OnPyVersion listener) {
        this.mOnPyVersionListener = listener;
        OkGo.<String>post(getHostUrl() + PUGONGYING_VERSION)
                .tag(PUGONGYING_VERSION_TAG)
                .upJson(json).execute(this);
    }
    /**
     * 隐私政策
     * @param listener
     */

    public void getPrivacy(HttpParams httpParams, PublicModel.GetPrivacy listener) {
        this.getPrivacy=listener;
        // This literal matches PRIVACY_URL, but the constant is not used here, so editing the
        // constant alone does not change this request.
        OkGo.<String>post(getHostUrl() + "/app/getPrivacy")
                .tag(PRIVACY_URL_TAG)
                .params(httpParams).execute(this);
    }
    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext,"网络错误");
            return;
        }
        // Each request here sets an int tag, so unboxing returns the value compared below.
        int urlTag = (int) rawResponse.request().tag();
        String result = response.body();
        LogUtil.i("tag",result+"login_url_tag======");

        // The try covers both parsing and the listener calls, so an exception thrown inside a
        // listener, or a null privacy listener, also ends in the parse-error toast.
        try {
            if (urlTag == LOGIN_URL_TAG) {

            } else if (urlTag == PRIVACY_URL_TAG) {
                GetPrivacyBean fullScreen = JSON.parseObject(result, GetPrivacyBean.class);
                getPrivacy.getPrivacy(fullScreen);

            } else if (urlTag == VERSION_URL_TAG) {
                // The body is passed unparsed and without a null check on the listener, so a
                // missing listener also lands in the catch below.
                mOnVersionListener.version(result);
            }else  if (urlTag == PUGONGYING_VERSION_TAG) {
                PyVersionBean pyVersionBean = JSON.parseObject(result, PyVersionBean.class);
                if (mOnPyVersionListener!=null){
                    mOnPyVersionListener.version(pyVersionBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }


    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Any failed request, not only a version check, reports an empty string to the version
        // listener once one is registered, so that listener must read "" as failure.
        if (null != mOnVersionListener) {
            mOnVersionListener.version("");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // OkGo calls onFinish after every request, success or failure, so a registered version
        // listener also gets onCheckVerisonCancel after login or privacy requests.
        if (mOnVersionListener != null){
            mOnVersionListener.onCheckVerisonCancel();
        }
    }

    /**
     * 登录回调接口
     */
    public interface OnLoginInfoListener {
        void loginInfo(LoginBean loginInfo);
    }

    public interface OnVersionListener {
        void version(String read);
        void onVersiongInfoError();
        void onCheckVerisonCancel();
    }
    /**
     * 版本获取
     */
    public interface OnPyVersion {
        void version(PyVersionBean read);

    }

}
