/*
 * Sends the app's login, password-change, version, privacy and head-image upload requests as OkGo
 * POSTs and handles every response in the callbacks of this one object. Each request method saves
 * its listener in a field and tags the request with an int. onSuccess reads that tag back from the
 * raw request and picks the branch that parses the body and calls the matching listener. A
 * successful login stores tokens and user profile fields through SharedPreferencesUtils, and
 * changePwd and uploadHeadIMage read the login name and access token back from there for their
 * headers. Besides their super calls, onError and onFinish notify only the version listener,
 * whichever request ended.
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
import com.jalnetra.manage.alarmmanagejp.bean.UploadHeadImgBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SCLoginModel extends BaseModel {
    private static String LOGIN_URL = "/api/user/login";
    /**
     * Instance tags are made for each model object, while PRIVACY_URL_TAG and UPLOAD_HEAD_URL_TAG
     * are static and shared by all instances; onSuccess tells responses apart only by these
     * values.
     */
    private int LOGIN_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static String CHANGE_PWD_URL = "/api/user/changePwd";
    private int CHANGE_PWD_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static String VERSION_URL = "/app/version/get";
    private int VERSION_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static String PUGONGYING_VERSION = "/api/base/version";
    /**
     * Unlike the other tags this one is a constant, so it is the same for every instance.
     */
    private int PUGONGYING_VERSION_TAG = 10086;
    public static final String PRIVACY_URL = "/app/getPrivacy";
    private static final int PRIVACY_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public static final String UPLOAD_HEAD_URL = "/api/user/uploadHeadImg";
    private static final int UPLOAD_HEAD_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private Context mContext;

    /**
     * One listener is held per request type; calling the same request again replaces it, so a
     * reply to an earlier call reaches the newest listener.
     */
    private OnLoginInfoListener mOnLoginInfoListener;
    private OnVersionListener mOnVersionListener;
    private OnPyVersion mOnPyVersionListener;
    private OnChangePwdListener mOnChangePwdListener;
    private OnUploadHeadImageListener onUploadHeadImageListener;
    PublicModel.GetPrivacy getPrivacy;

    public SCLoginModel(Context context) {
        super(context);
        this.mContext = context;
    }

    public interface OnLoginInfoListener {
        void loginInfo(LoginBean.LoginDataBean loginData);
    }

    public interface OnUploadHeadImageListener {
        void onUploadHeadImage(UploadHeadImgBean bean);
    }

    /**
     * The url argument is not a path: it is posted as the JSON body to LOGIN_URL. The result comes
     * back through onSuccess, which calls the listener only when the login branch accepts the
     * reply.
     */
    public void getLoginInfo(String url, OnLoginInfoListener onLoginInfoListener) {
        mOnLoginInfoListener = onLoginInfoListener;
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + LOGIN_URL)
                .tag(LOGIN_URL_TAG);

        postRequest.upJson(url)
                .execute(SCLoginModel.this);
    }

    //修改密码
    public void changePwd(String update, OnChangePwdListener onChangePwdListener) {
        mOnChangePwdListener = onChangePwdListener;
        // Header values are read from the preference store that the login branch of onSuccess
        // writes.
        String token = SharedPreferencesUtils.getInstant().getAccessToken();
        String data = TokenUtils.getTokenStr();
        String name = SharedPreferencesUtils.getInstant().getLoginName();
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + CHANGE_PWD_URL)
                .tag(CHANGE_PWD_URL_TAG)
                .headers("loginName", name)
                .headers("accessToken", token)
                .headers("data", data);


        postRequest.upJson(update)
                .execute(SCLoginModel.this);
    }


    public interface OnVersionListener {
        void version(String version);

        void onVersiongInfoError();

        void onCheckVerisonCancel();


    }

    public interface OnPyVersion {

        void version(PyVersionBean bean);


    }

    public interface OnChangePwdListener {

        /**
         * The reply to changePwd is parsed into the same bean type as the version reply.
         */
        void changeResult(PyVersionBean bean);


    }


    //获取更新升级内容
    public void getVersion(HttpParams version, OnVersionListener onVersionListener) {
        mOnVersionListener = onVersionListener;
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + VERSION_URL)
                .tag(VERSION_URL_TAG);

        // Version parameters go out as form params, while getPyVersion sends a JSON body.
        postRequest.params(version)
                .execute(SCLoginModel.this);
    }

    //获取蒲公英更新升级内容
    public void getPyVersion(String version, OnPyVersion onPyVersionListener) {
        mOnPyVersionListener = onPyVersionListener;
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + PUGONGYING_VERSION)
                .tag(PUGONGYING_VERSION_TAG);

        postRequest.upJson(version)
                .execute(SCLoginModel.this);
    }


    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without a raw response there is no request to read the tag from, so only a network-error
        // toast is shown and no listener is told.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The tag comes back as an Object and is unboxed to int; it must be the Integer set by one
        // of this class's request methods.
        int tag = (int) rawResponse.request().tag();
        String resultJson = response.body();
        // login responses carry tokens and keys, so they are kept out of the log
        if (tag != LOGIN_URL_TAG) {
            LogUtil.i("tag", resultJson + "login_url_tag======");
        }

        try {
            if (tag == LOGIN_URL_TAG) {
                LoginBean bean = new Gson().fromJson(resultJson, LoginBean.class);
                // Login counts as successful only when code and resultCode are both 0 and data is
                // present; otherwise resultDesc is toasted and the listener is not called.
                if (bean.getCode() == 0 && bean.getData() != null && bean.getResultCode() == 0) {
                    SharedPreferencesUtils.getInstant().setAccessToken(bean.getData().getToken().getAccessToken());
                    SharedPreferencesUtils.getInstant().setAesKey(bean.getData().getToken().getAseKey());
                    SharedPreferencesUtils.getInstant().setToken(bean.getData().getToken().getToken());
                    String userId = String.valueOf(bean.getData().getUser().getPersonnelId());

                    //判断userId是否一致，如果不一致，清空老用户的数据
                    String userIdOld = SharedPreferencesUtils.getInstant().getPersonnelId();

                    SharedPreferencesUtils.getInstant().setOperateId(bean.getData().getUser().getOperateId());
                    SharedPreferencesUtils.getInstant().setUserJson(JSON.toJSONString(bean.getData().getUser()));
                    SharedPreferencesUtils.getInstant().setPersonnelId(userId);
                    SharedPreferencesUtils.getInstant().setUserId(String.valueOf(bean.getData().getUser().getId()));
                    SharedPreferencesUtils.getInstant().setUserName(bean.getData().getUser().getName());
                    SharedPreferencesUtils.getInstant().setLoginName(bean.getData().getUser().getLoginName());
                    SharedPreferencesUtils.getInstant().setUserJob(bean.getData().getUser().getJob());
                    SharedPreferencesUtils.getInstant().setUserJobName(bean.getData().getUser().getJobName());
                    SharedPreferencesUtils.getInstant().setUserHeadImg(bean.getData().getUser().getHeadImg());
                    SharedPreferencesUtils.getInstant().setUserOrgId(bean.getData().getUser().getOrgId());
                    SharedPreferencesUtils.getInstant().setUserOrgName(bean.getData().getUser().getOrgName());
                    SharedPreferencesUtils.getInstant().setUserProjectName(bean.getData().getUser().getProjectName());
                    SharedPreferencesUtils.getInstant().setUserProjectId(bean.getData().getUser().getProjectId());
                    SharedPreferencesUtils.getInstant().setUserIdCard(bean.getData().getUser().getIdentityCard());
                    SharedPreferencesUtils.getInstant().setUserStationName(bean.getData().getUser().getStationName());
                    SharedPreferencesUtils.getInstant().setUserPostName(bean.getData().getUser().getPostName());
                    String tags = JSON.toJSONString(bean.getData().getTags());
                    SharedPreferencesUtils.getInstant().setPushTags(tags);
                    SharedPreferencesUtils.getInstant().setPushAlias(bean.getData().getAlias());

                    // The whole response body is stored as well as the separate fields.
                    SharedPreferencesUtils.getInstant().setLogin(resultJson);
                    // The current org id and type are reset to the user's own org on every login,
                    // but the current org path and name are reset only when the user changes.
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(bean.getData().getUser().getOrgId());
                    SharedPreferencesUtils.getInstant().setUserOrgIdCurrentType(bean.getData().getUser().getOrgType());
                    // Example: a stored id of 12 and a new id of 15 differ, so the SOS phone and
                    // boot switch are cleared; logging in again as 15 keeps them.
                    if (!userId.equals(userIdOld) ) {
                        //如果登录的userId不同，清空老用户的data数据

                        SharedPreferencesUtils.getInstant().setSOSPhone("");
                        SharedPreferencesUtils.getInstant().setOpenBoot(false);

                        SharedPreferencesUtils.getInstant().setUserOrgPathCurrent("");
                        SharedPreferencesUtils.getInstant().setUserOrgNameCurrent(bean.getData().getUser().getOrgName());
                    }
                    // A null listener throws here, and the catch below turns that into the
                    // parse-error toast.
                    mOnLoginInfoListener.loginInfo(bean.getData());
                } else {
                    ToastUtils.showShortToast(mContext, bean.getResultDesc());

                }
            } else if (tag == PRIVACY_URL_TAG) {
                GetPrivacyBean getPrivacyBean = JSON.parseObject(resultJson, GetPrivacyBean.class);
               // Relies on getPrivacy having set this field; in this class only getPrivacy tags a
               // request with PRIVACY_URL_TAG.
               getPrivacy.getPrivacy(getPrivacyBean);
            } else if (tag == VERSION_URL_TAG) {
                // The raw body is passed on unparsed, leaving parsing to the listener.
                mOnVersionListener.version(resultJson);
            } else if (tag == PUGONGYING_VERSION_TAG) {
                PyVersionBean versionBean = JSON.parseObject(resultJson, PyVersionBean.class);
                if (mOnPyVersionListener != null) {
                    mOnPyVersionListener.version(versionBean);

                }
            } else if (tag == CHANGE_PWD_URL_TAG) {
                PyVersionBean versionBean = JSON.parseObject(resultJson, PyVersionBean.class);
                if (mOnChangePwdListener != null) {
                    mOnChangePwdListener.changeResult(versionBean);

                }
            } else if (tag == UPLOAD_HEAD_URL_TAG) {
                UploadHeadImgBean uploadHeadImgBean = JSON.parseObject(resultJson, UploadHeadImgBean.class);
                if (onUploadHeadImageListener != null) {
                    onUploadHeadImageListener.onUploadHeadImage(uploadHeadImgBean);

                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from a listener call ends here, so listener failures
            // also show the parse-error toast.
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (mOnVersionListener != null) {
            // Any failed request, not only a version check, reports an empty version string once a
            // version listener has been set.
            mOnVersionListener.version("");

        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mOnVersionListener != null) {
            // onFinish runs after both success and error, so a set version listener gets
            // onCheckVerisonCancel at the end of every request made by this model.
            mOnVersionListener.onCheckVerisonCancel();
        }
    }

    public void getPrivacy(HttpParams httpParams, PublicModel.GetPrivacy getPrivacy) {
        this.getPrivacy = getPrivacy;
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + PRIVACY_URL)
                .tag(PRIVACY_URL_TAG);
        // Privacy parameters are sent as form params.
        postRequest.params(httpParams)
                .execute(SCLoginModel.this);
    }

    /**
     * Sends the same three auth headers as changePwd along with form params; the parsed
     * UploadHeadImgBean reaches the listener through onSuccess.
     */
    public void uploadHeadIMage(HttpParams params,OnUploadHeadImageListener mOnUploadHeadImageListener){
        this.onUploadHeadImageListener = mOnUploadHeadImageListener;
        String token = SharedPreferencesUtils.getInstant().getAccessToken();
        String data = TokenUtils.getTokenStr();
        String name = SharedPreferencesUtils.getInstant().getLoginName();
        PostRequest postRequest = OkGo.<String>post(getHostUrl() + UPLOAD_HEAD_URL)
                .tag(UPLOAD_HEAD_URL_TAG)
                .headers("loginName", name)
                .headers("accessToken", token)
                .headers("data", data);
        postRequest.params(params)
        .execute(SCLoginModel.this);

    }

}
