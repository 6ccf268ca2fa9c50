/*
 * Posts form parameters to ten staff endpoints under the host from getHostUrl (hiring, dimission,
 * holiday, member list, user search, user info, user file, appointment changes, upload and
 * dictionary lookup) and routes each reply back to the listener passed with that call. Every
 * request method stores its listener in a field, tags the OkGo request with a static int made for
 * its endpoint, and passes this object as the callback. onSuccess then reads that tag back from
 * the raw okhttp request to choose a branch. Most branches parse the body with fastjson and call
 * the listener only when resultCode is 200; the member-list and user-search branches pass the raw
 * string through. There is one listener field per endpoint and nothing here clears it, so if the
 * same method is called twice before the first reply, both replies go to the newer listener.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.AppUploadBean;
import com.jalnetra.manage.alarmmanagejp.bean.DimissionBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.LeaveBean;
import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdatePersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.UserFileBean;
import com.jalnetra.manage.alarmmanagejp.bean.UserInfoBean;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 工程人员
 */

public class ProjectPeopleModel extends BaseModel {
    /**
     * Used only for toasts. The catch block in onSuccess checks it for null before toasting.
     */
    private Context mContext;
    private static final String SECURITY_ENTRY_URL = "/app/user/hire";
    /**
     * Each tag is built once when the class loads and is shared by every instance; onSuccess
     * compares the tag of a reply against these constants to find its endpoint.
     */
    private static final int SECURITY_ENTRY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final String DIMISSION_URL = "/app/user/leave";//离职
    private static final int DIMISSION_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final String LEAVE_URL = "/app/user/holiday";//请假
    private static final int LEAVE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Each listener field is overwritten by its request method and read later by the callbacks, so
     * it must be set before the reply arrives.
     */
    private OnSecurityEntryListener mOnSecurityEntryListener;//人员入职
    private OnDimissionListener mOnDimissionListener;//人员离职
    private OnLeaveListener mOnLeaveListener;//人员请假
    private static final String ADDRESS_URL = "/app/user/getMemList";//获取通讯地址
    private static final int ADDRESS_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnAddressListener mOnAddressListener;

    private static final String SEARCH_USER_URL = "/app/user/searchUserList";//查询员
    private static final int SEARCH_USER_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnSearchUserListener mOnSearchUserListener;

    private static final String USERINFO_URL = "/app/user/getUserInfo";//获取用户信息
    private static final int USERINFO_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnGetUserInfoListener mOnGetUserInfoListener;

    private static final String USERFILE_URL = "/app/user/searchUserFile";//获取用户档案信息
    private static final int USERFILE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnGetUserFileListener mOnGetUserFileListener;

    private static final String UPDATE_PERSONNEL_URL = "/app/user/updatePersonnel";//修改任免
    private static final int UPDATE_PERSONNEL_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnUpdatePersonnelListener mOnUpdatePersonnelListener;

    private static final String APP_UPLOAD_URL = "/app/additional/upload";//上传
    private static final int APP_UPLOAD_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnAppUploadListener mAppUploadListener;

    private static final String SEARCH_DICTIONARY_URL = "/app/searchDictionary";//字典查询
    private static final int SEARCH_DICTIONARY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnSearchDictionaryListener mOnSearchDictionaryListener;

    /**
     * Keeps the context so that result and error messages can be shown as toasts.
     */
    public ProjectPeopleModel(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 人员入职
     */
    public void postSecurityEntry(HttpParams params, OnSecurityEntryListener listener) {
        // Stored before execute so the reply, and for this endpoint also onError and
        // uploadProgress, can find it.
        this.mOnSecurityEntryListener = listener;
        // execute(this) makes this object's onSuccess, onError and uploadProgress overrides
        // receive the outcome; the tag is how onSuccess tells this reply apart.
        OkGo.<String>post(getHostUrl() + SECURITY_ENTRY_URL)
                .tag(SECURITY_ENTRY_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 人员离职
     */
    public void postDimission(HttpParams params, OnDimissionListener listener) {
        this.mOnDimissionListener = listener;
        OkGo.<String>post(getHostUrl() + DIMISSION_URL)
                .tag(DIMISSION_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 人员请假
     */
    public void postLeave(HttpParams params, OnLeaveListener listener) {
        this.mOnLeaveListener = listener;
        OkGo.<String>post(getHostUrl() + LEAVE_URL)
                .tag(LEAVE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 通讯录
     */
    public void getAddress(HttpParams params, OnAddressListener listener) {
        // This listener is also fed an empty string from onError, so it hears about failures as
        // well as successes.
        this.mOnAddressListener = listener;
        OkGo.<String>post(getHostUrl() + ADDRESS_URL)
                .tag(ADDRESS_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 查询人员
     */
    public void getSearchUserBean(HttpParams params, OnSearchUserListener listener) {
        this.mOnSearchUserListener = listener;
        OkGo.<String>post(getHostUrl() + SEARCH_USER_URL)
                .tag(SEARCH_USER_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 获取员工信息
     */
    public void getUserInfo(HttpParams params, OnGetUserInfoListener listener) {
        this.mOnGetUserInfoListener = listener;
        OkGo.<String>post(getHostUrl() + USERINFO_URL)
                .tag(USERINFO_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 获取档案信息
     */
    public void getUserFile(HttpParams params, OnGetUserFileListener listener) {
        this.mOnGetUserFileListener = listener;
        OkGo.<String>post(getHostUrl() + USERFILE_URL)
                .tag(USERFILE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 修改任免
     */
    public void updatePersonnel(HttpParams params, OnUpdatePersonnelListener listener) {
        this.mOnUpdatePersonnelListener = listener;
        OkGo.<String>post(getHostUrl() + UPDATE_PERSONNEL_URL)
                .tag(UPDATE_PERSONNEL_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 上传
     */
    public void postAppUpload(HttpParams params, OnAppUploadListener listener) {
        this.mAppUploadListener = listener;
        OkGo.<String>post(getHostUrl() + APP_UPLOAD_URL)
                .tag(APP_UPLOAD_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 字典查询
     */
    public void getSearchDictionary(HttpParams params, OnSearchDictionaryListener listener) {
        this.mOnSearchDictionaryListener = listener;
        OkGo.<String>post(getHostUrl() + SEARCH_DICTIONARY_URL)
                .tag(SEARCH_DICTIONARY_URL_TAG)
                .params(params)
                .execute(this);
    }


    /**
     * Only delegates; kept so that start handling can be added per model.
     */
    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // A missing raw response means there is no request to read a tag from, so the code only
        // shows a network-error toast and calls no listener.
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The int given to .tag() comes back as an Object and is unboxed here for comparison with
        // the tag constants.
        int tag = (int) rawResponse.request().tag();
        String bodyResult = response.body();
        // All branches run inside one try, so a null bean, a listener that was never set or
        // malformed JSON all end in the parse-error toast, not a crash.
        try {

            if (tag == SECURITY_ENTRY_URL_TAG) {
                SecurityEntryBean bean = JSON.parseObject(bodyResult, SecurityEntryBean.class);
                // Only resultCode 200 reaches the listener; any other code shows the server's
                // resultDesc, so this listener is never called for a rejected request.
                if (bean.resultCode == 200) {
                    mOnSecurityEntryListener.securityEntry(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            if (tag == DIMISSION_URL_TAG) {
                DimissionBean bean = JSON.parseObject(bodyResult, DimissionBean.class);
                if (bean.resultCode == 200) {
                    mOnDimissionListener.dimission(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == LEAVE_URL_TAG) {
                LeaveBean bean = JSON.parseObject(bodyResult, LeaveBean.class);
                if (bean.resultCode == 200) {
                    mOnLeaveListener.leave(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == ADDRESS_URL_TAG) {
                // A null or empty body is turned into "" so the listener always gets a non-null
                // string; the return leaves onSuccess at once.
                if (TextUtils.isEmpty(bodyResult)) {
                    mOnAddressListener.address("");
                    return;
                }
                mOnAddressListener.address(bodyResult);
            }

            if (tag == SEARCH_USER_URL_TAG) {
                // The body is passed on unparsed and unchecked, so unlike the member-list branch a
                // null body reaches the listener as null.
                mOnSearchUserListener.searchUser(bodyResult);
            }

            if (tag == USERINFO_URL_TAG) {
                UserInfoBean bean = JSON.parseObject(bodyResult, UserInfoBean.class);
                if (bean.resultCode == 200) {
                    mOnGetUserInfoListener.getUserInfo(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == APP_UPLOAD_URL_TAG) {
                AppUploadBean bean = JSON.parseObject(bodyResult, AppUploadBean.class);
                if (bean.resultCode == 200) {
                    mAppUploadListener.appUpload(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == SEARCH_DICTIONARY_URL_TAG) {
                HolidayTypeBean bean = JSON.parseObject(bodyResult, HolidayTypeBean.class);
                if (bean.resultCode == 200) {
                    mOnSearchDictionaryListener.searchDictionary(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == USERFILE_URL_TAG) {
                UserFileBean bean = JSON.parseObject(bodyResult, UserFileBean.class);
                if (bean.resultCode == 200) {
                    mOnGetUserFileListener.getUserFile(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == UPDATE_PERSONNEL_URL_TAG) {
                UpdatePersonnelBean bean = JSON.parseObject(bodyResult, UpdatePersonnelBean.class);
                if (bean.resultCode == 200) {
                    mOnUpdatePersonnelListener.updatePersonnel(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Without a context no toast can be shown, so only the stack trace remains.
            if (null == mContext) return;
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    /**
     * Any failed request notifies all three listeners here that have ever been set, whatever
     * endpoint failed. For example, after getAddress and then postSecurityEntry, a failed hire
     * post also sends "" to the address listener. Listeners for the other endpoints get nothing on
     * error.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (mOnAddressListener != null) {
            mOnAddressListener.address("");
        }
        if (mOnSecurityEntryListener != null) {
            mOnSecurityEntryListener.error(response);
        }
        if (mOnSearchUserListener != null) {
            mOnSearchUserListener.searchUser("");
        }
    }

    /**
     * Progress goes only to the hiring listener, and only if one has been set.
     */
    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        if (mOnSecurityEntryListener != null) {
            mOnSecurityEntryListener.uploadProgress(progress);
        }
    }


    /**
     * The only listener that also gets error and upload-progress callbacks; implementors must
     * provide all three methods.
     */
    public interface OnSecurityEntryListener {
        void securityEntry(SecurityEntryBean info);

        void error(Response<String> response);

        void uploadProgress(Progress progress);
    }

    public interface OnDimissionListener {
        void dimission(DimissionBean info);
    }

    public interface OnLeaveListener {
        void leave(LeaveBean info);
    }

    /**
     * Receives the raw JSON text, or "" when the body is empty or when any request fails through
     * onError.
     */
    public interface OnAddressListener {
        void address(String json);
    }

    /**
     * Receives the raw body string on success and "" from onError.
     */
    public interface OnSearchUserListener {
        void searchUser(String json);
    }

    public interface OnUpdatePersonnelListener {
        void updatePersonnel(UpdatePersonnelBean bean);
    }

    public interface OnGetUserFileListener {
        void getUserFile(UserFileBean bean);

    }

    public interface OnGetUserInfoListener {
        void getUserInfo(UserInfoBean bean);
    }


    public interface OnSearchDictionaryListener {
        void searchDictionary(HolidayTypeBean bean);
    }

    public interface OnAppUploadListener {
        void appUpload(AppUploadBean bean);
    }
}
