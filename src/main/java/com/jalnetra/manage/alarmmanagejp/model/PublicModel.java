/*
 * Posts shared requests (department lookup, signature-password lookup, sign-picture and general
 * picture uploads, face registration and the face error-code filter config) and hands each parsed
 * reply to the listener given for that call. Each request method saves its listener in a field,
 * tags the OkGo request with a static int for its kind and passes this object as the callback.
 * onSuccess then reads the tag from the raw okhttp request to pick the bean class that fastjson
 * parses into. No resultCode check is made here, so listeners receive whatever bean the body
 * yields. On failure, only the upload listeners are told, and they receive null.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.GetPrivacyBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.FaceErrorFilterBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.RegistFaceBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UploadBaseBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 公用
 */
public class PublicModel extends BaseModel {
    /**
     * Relies on the base constructor for context handling; mContext, used below for toasts, is not
     * declared in this class.
     */
    public PublicModel(Context context) {
        super(context);
    }

    public static final String ORG_TREE_URL = "/app/searchOrg";//部门查询
    private static int ORG_TREE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private SearchOrgListener mSearchOrgListener;

    public static final String PRIVACY_URL = "/app/getPrivacy";//获取签字密码
    private static final int PRIVACY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    GetPrivacy getPrivacy;
    public static final String APP_UP_LOADING_URL = "/app/additional/upload";
    private static int APP_UP_LOADING_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private UploadSignPicListener mUploadSignPicListener;
    //上传图片（通用）
    private static final int UPLOAD_TAG = MyHttpUtils.createRandomRequestTag();
    private RegistFaceListener registFaceListener;//上传人脸注册listener
    private UploadPicListener uploadPicListener;
    private static final int REGISTFACE_TAG = MyHttpUtils.createRandomRequestTag();
    //人脸错误码过滤配置
    public static final String FACE_ERROE_FILTER_URL = "/api/base/config/get/error_code_face_filter";
    private static final int FACE_ERROE_FILTER_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnGetFaceErrorFilterListener onGetFaceErrorFilterListener;


    /**
     * Logs the target and params, then posts the form to the fixed upload path on the host.
     */
    public void upLoadSignPic(HttpParams params, UploadSignPicListener l) {
        this.mUploadSignPicListener = l;
        LogUtil.i("upLoadSignPic", getHostUrl() + APP_UP_LOADING_URL + " | " + params);

        OkGo.<String>post(getHostUrl() + APP_UP_LOADING_URL)
                .tag(APP_UP_LOADING_URL_TAG)
                .params(params)
                .execute(this);

    }

    /**
     * The caller's url is used as given, with no host prefix, unlike the host-relative methods.
     */
    public void upLoadPic(String url, HttpParams params, UploadPicListener l) {
        this.uploadPicListener = l;
        LogUtil.i("upLoadSignPic", url + " | " + params);

        OkGo.<String>post(url)
                .tag(UPLOAD_TAG)
                .params(params)
                .execute(this);

    }

    /**
     * 注册人脸
     */
    public void registface(String url, String params, RegistFaceListener l) {
        LogUtil.i("registface", getHostUrl() + APP_UP_LOADING_URL + " | " + params);
        this.registFaceListener = l;

        // upJson sends the params string as a JSON request body instead of form fields.
        OkGo.<String>post(url)
                .tag(REGISTFACE_TAG)
                .upJson(params)
                .execute(this);
    }

    /**
     * 获取人脸错误码过滤配置
     *
     * @param onGetFaceErrorFilterListener
     */
    public void getFaceErrorFilter(OnGetFaceErrorFilterListener onGetFaceErrorFilterListener) {
        // Sends no parameters; the config is identified only by the path.
        this.onGetFaceErrorFilterListener = onGetFaceErrorFilterListener;

        OkGo.<String>post(getHostUrl() + FACE_ERROE_FILTER_URL)
                .tag(FACE_ERROE_FILTER_URL_TAG)
                .execute(this);
    }

    //查询部门
    public void searchOrg(HttpParams params, SearchOrgListener l) {
        this.mSearchOrgListener = l;
        OkGo.<String>post(getHostUrl() + ORG_TREE_URL)
                .tag(ORG_TREE_URL_TAG)
                .params(params)
                .execute(this);
    }

    //获取签字密码
    public void getPrivacy(HttpParams params, GetPrivacy l) {
        this.getPrivacy = l;
        OkGo.<String>post(getHostUrl() + PRIVACY_URL)
                .tag(PRIVACY_URL_TAG)
                .params(params)
                .execute(this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        int tag = (int) rawResponse.request().tag();
        String bodyResult = response.body();
        // The whole body is logged before parsing, for every tag, including replies that later
        // fail to parse.
        LogUtil.showLargeLog(bodyResult, 3000, "tag123");
        try {
            // This check stands on its own before the else-if chain. The listener receives the
            // parsed bean with no status check.
            if (tag == APP_UP_LOADING_URL_TAG) {
                UploadSignPicBean bean = JSON.parseObject(bodyResult, UploadSignPicBean.class);
                mUploadSignPicListener.uploadSignPic(bean);
            }
            if (tag == ORG_TREE_URL_TAG) {//部门查询
                OrgTreeBean bean = JSON.parseObject(bodyResult, OrgTreeBean.class);
                mSearchOrgListener.searchOrg(bean);
            } else if (tag == PRIVACY_URL_TAG) {//获取签字密码
                GetPrivacyBean getPrivacyBean = JSON.parseObject(bodyResult, GetPrivacyBean.class);
                getPrivacy.getPrivacy(getPrivacyBean);
            } else if (tag == UPLOAD_TAG) {
                UploadBaseBean bean = JSON.parseObject(bodyResult, UploadBaseBean.class);
                uploadPicListener.uploadSignPic(bean);
            } else if (tag == REGISTFACE_TAG) {
                RegistFaceBean bean = JSON.parseObject(bodyResult, RegistFaceBean.class);
                registFaceListener.registFace(bean);
            } else if (tag == FACE_ERROE_FILTER_URL_TAG) {
                FaceErrorFilterBean bean = JSON.parseObject(bodyResult, FaceErrorFilterBean.class);
                onGetFaceErrorFilterListener.onGetFaceErrorFilter(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure only the sign-picture listener is told, with null, so its caller
            // can stop waiting. uploadPicListener gets null only from onError, not here.
            if (tag == APP_UP_LOADING_URL_TAG) {
                mUploadSignPicListener.uploadSignPic(null);
            }
            ToastUtils.showShortToast(mContext, "Exception" + mContext.getString(R.string.resultParseError));
            LogUtil.showLargeLog(bodyResult, 3000, "e======" + e.getMessage());
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without a request there is no tag to route on, so only a toast is shown.
        if (rawResponse == null || rawResponse.request() == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        int tag = (int) rawResponse.request().tag();
        // The return skips the later check. A general upload failure reaches only
        // uploadPicListener.
        if (tag == UPLOAD_TAG) {
            uploadPicListener.uploadSignPic(null);
            return;
        }
        // Failures of department, password, face-registration and filter requests reach no
        // listener.
        if (tag == APP_UP_LOADING_URL_TAG) {
            mUploadSignPicListener.uploadSignPic(null);
        }
    }


    //部门查询
    public interface SearchOrgListener {
        void searchOrg(OrgTreeBean orgTreeBean);
    }

    //获取签字密码
    public interface GetPrivacy {
        void getPrivacy(GetPrivacyBean getPrivacyBean);
    }

    /**
     * Gets the parsed bean, or null when parsing fails or the request errors.
     */
    public interface UploadSignPicListener {
        void uploadSignPic(UploadSignPicBean bean);
    }

    /**
     * Gets the parsed bean on success and null when the request errors.
     */
    public interface UploadPicListener {
        void uploadSignPic(UploadBaseBean bean);
    }

    public interface RegistFaceListener {
        void registFace(RegistFaceBean bean);
    }

    public interface OnGetFaceErrorFilterListener {
        void onGetFaceErrorFilter(FaceErrorFilterBean bean);
    }
}
