/*
 * Binds each menu child item to a tile in the apply grid and decides what tapping it does, keyed
 * on the item's code string. Most codes open a fixed screen. The video, activity, singing and
 * unmapped codes first ask a model class or the cached preferences, then pick the screen. The kq_*
 * and study cases open a web page whose address ends in the URL-encoded login name held in mName.
 * Codes not matched directly are looked up in AppOAUrlMap, and a tile with no mapped path is
 * hidden. The four models are built once in the constructor and reused by every click.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallback2Bean;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallbackBean;
import com.jalnetra.manage.alarmmanagejp.base.ResponseT;
import com.jalnetra.manage.alarmmanagejp.base.ResponseT2;
import com.jalnetra.manage.alarmmanagejp.bean.CheckSignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.HasCameraBean;
import com.jalnetra.manage.alarmmanagejp.bean.LoginBean;
import com.jalnetra.manage.alarmmanagejp.bean.OABean;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignConfig;
import com.jalnetra.manage.alarmmanagejp.model.AlarmVideoListModel;
import com.jalnetra.manage.alarmmanagejp.model.NewSignModel;
import com.jalnetra.manage.alarmmanagejp.model.OAModel;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.utils.AppOAUrlMap;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.GpsUtil;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.DimissionActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm.AlarmActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeCommandActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolPathActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolPlanActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolTaskActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SigningActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.OAWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.WebTestActivity;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Adapter over the children of one menu. The item code chooses the click behaviour, and the item
 * name becomes the tile text.
 */
public class RcyApplyAdapter extends BaseQuickAdapter<LoginBean.MenuBean.ChildrenBean, BaseViewHolder> {


    /**
     * Login name URL-encoded as UTF-8, computed once when the adapter is built. A later change to
     * the stored login name is not picked up until a new adapter is made. It stays null if
     * encoding throws.
     */
    String mName = null;
    private SignModel mSignModel;
    private AlarmVideoListModel alarmVideoListModel;
    private NewSignModel newSignModel;
    private OAModel oaModel;
    /**
     * Base address for the kq_* web pages. Each click appends a path and mName to it.
     */
    private String urlHOSt = "http://api.example";
    public RcyApplyAdapter(Context mContext, int layoutResId, @Nullable List<LoginBean.MenuBean.ChildrenBean> data) {
        super(layoutResId, data);
        // Sets the context that every click handler uses to start activities and show toasts.
        this.mContext = mContext;
        // The models are created once and shared by all tiles. Each click starts a new request on
        // the same model instance.
        alarmVideoListModel = new AlarmVideoListModel(mContext);
        mSignModel = new SignModel(mContext);
        newSignModel = new NewSignModel(mContext);
        oaModel = new OAModel(mContext);
        try {
             // URL encoding turns characters unsafe in a path into escapes. For example, a space
             // becomes "+", so the name can be used as a path segment in the kq_* and study links.
             mName = URLEncoder.encode(SharedPreferencesUtils.getInstant().getLoginName(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on every bind, including rebinds of recycled views. It must set visibility, text,
     * listener and icon each time, or a recycled tile would keep the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, LoginBean.MenuBean.ChildrenBean item) {

        SharedPreferencesUtils.getInstant().getIsNigth();
        // Reset to visible because the fallback branch below may have set this recycled view to
        // GONE for an earlier item.
        helper.getView(R.id.fra_apply_item).setVisibility(View.VISIBLE);
        // Codes are compared in this order, and the first match wins. Any code not listed here
        // falls through to the AppOAUrlMap lookup at the end.
        if (item.getCode().equals("hire")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, SecurityEntryActivity.class));
                }
            });
        } else if (item.getCode().equals("leave")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, DimissionActivity.class));
                }
            });
        } else if (item.getCode().equals("personnel")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ProjectPeopleActivity.class));

                }
            });
        } else if (item.getCode().equals("holiday")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, OnLeaveActivity.class));
                }
            });
        } else if (item.getCode().equals("duty")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,OndutyNewManageActivity.class));
                }
            });
        }  else if (item.getCode().equals("point")) {

            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PatrolActivity.class));
                }
            });

        } else if (item.getCode().equals("route")) {

            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PatrolPathActivity.class));
                }
            });

        } else if (item.getCode().equals("plan")) {

            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PatrolPlanActivity.class));
                }
            });

        }else if (item.getCode().equals("mission")) {

            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PatrolTaskActivity.class));
                }
            });

        } else if (item.getCode().equals("video")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token, device token string and current org id are sent together. The
                    // same three parameters are built again in httpGetConfig and httpSignType.
                    HttpParams params = new HttpParams();
                    params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
                    params.put("data", TokenUtils.getTokenStr(mContext.getApplicationContext()));
                    params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
                    // The camera check is asynchronous, so the video screen opens only after the
                    // reply arrives. A null bean or a missing check object ends the click
                    // silently, with no toast.
                    alarmVideoListModel.hasCamera(params, new AlarmVideoListModel.OnHasCameraListener() {
                        @Override
                        public void onHasCamera(HasCameraBean bean) {
                            if (bean != null && bean.getCheck() != null) {
                                // With a camera the video list opens. Without one, the
                                // server-supplied message is shown as a long toast instead.
                                if (bean.getCheck().isHasCamera())
                                    mContext.startActivity(new Intent(mContext, AlarmVideoActivity.class));
                                else
                                    ToastUtils.showLongToast(mContext, bean.getCheck().getMsg());
                            }
                        }
                    });
                }
            });
        } else if (item.getCode().equals("task")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, AlarmActivity.class));
                }
            });
        } else if (item.getCode().equals("activity")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice between the command screen and the activity list depends on the
                    // cached activity and today's date. See initCash.
                    initCash();
                }
            });
        } else if (item.getCode().equals("singing")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server's sign type decides which sign screen opens, so nothing opens
                    // until the check returns.
                    httpSignType();
                }
            });
        } else if (item.getCode().equals("assist")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When GPS is off, this case only shows a toast. Unlike the kq_sign cases, it
                    // does not open the location settings.
                    if (!GpsUtil.isOPen(mContext)) {
                        ToastUtils.showLongToast(mContext.getApplicationContext(), "请打开GPS定位");
                        return;
                    }
                    Intent intent = new Intent(mContext, SignWebActivity.class);
                    intent.putExtra("url", "http://clock.example/api/h5/clockIn");
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("shot")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shot screen opens only when the current org type is 4. Any other type
                    // shows a toast and opens nothing.
                    if (SharedPreferencesUtils.getInstant().getUserOrgIdCurrentType() != 4) {
                        ToastUtils.showLongToast(mContext, "请选择项目");
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ShotActivity.class));
                }
            });
        } else if (item.getCode().equals("study")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebTestActivity.class);
                    // Appends the encoded mName, the same value used by the kq_* links.
                    intent.putExtra("url", "https://training.example/webtraining/wapsso/html/login/entry.html?loginid=" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("test")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebTestActivity.class);
                    // Loads a page bundled in the app's assets instead of a remote address.
                    intent.putExtra("url", "file:////android_asset/location.html");
                    mContext.startActivity(intent);

                }
            });
        } else if (item.getCode().equals("kq_sign")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When GPS is off, a toast is shown, the system location settings open, and
                    // the sign page is not opened. The user must tap again after enabling
                    // location.
                    if (!GpsUtil.isOPen(mContext)) {
                        ToastUtils.showLongToast(mContext, "请打开GPS定位");
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // NEW_TASK lets the settings screen start from a context that may not be
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(mContext, SignWebActivity.class);
                    // The 0 segment marks a normal sign. kq_aid_sign builds the same path with 1.
                    // For example, the path becomes "/api/h5/sign/0/" followed by the encoded
                    // name.
                    intent.putExtra("url", urlHOSt + "/api/h5/sign/" + 0 + "/" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("kq_sign_logs")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SignWebActivity.class);
                    // Unlike the sign cases, the logs, group and report pages need no GPS check.
                    intent.putExtra("url", urlHOSt + "/api/h5/signLogs/" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("kq_group")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SignWebActivity.class);
                    intent.putExtra("url", urlHOSt + "/api/h5/kqGroup/" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("kq_aid_sign")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GpsUtil.isOPen(mContext)) {
                        ToastUtils.showLongToast(mContext, "请打开GPS定位");
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(mContext, SignWebActivity.class);

                    // Same page as kq_sign, but the 1 segment marks an aid sign.
                    intent.putExtra("url", urlHOSt + "/api/h5/sign/" + 1 + "/" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getCode().equals("kq_report")) {
            helper.setText(R.id.fra_apply_item_txt, item.getName());
            helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SignWebActivity.class);
                    intent.putExtra("url", urlHOSt + "/api/h5/report/" + mName);
                    mContext.startActivity(intent);
                }
            });
        } else
            {

                // Fallback for any other code. The map gives the page path for this code.
                String url = AppOAUrlMap.getInstant().getUrl(item.getCode());
                // A null or empty path hides the tile entirely, and no text or listener is set for
                // it.
                if (url == null || url.length() == 0) {
                    helper.getView(R.id.fra_apply_item).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.fra_apply_item_txt, item.getName());
                    helper.getView(R.id.fra_apply_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is captured per item, so each tile requests a login address
                            // and then opens its own page under that host.
                            httpgetPath(item.getName(), url);
                        }
                    });
                }
            }
        // The icon is loaded only for a non-empty path, and error_icon is shown if loading fails.
        // With no path, the item view's image is cleared.
        if (item.getIconPath()!=null && item.getIconPath().length()!=0){
            Glide.with(mContext).load(item.getIconPath()).error(R.mipmap.error_icon).into((ImageView) helper.getView(R.id.fra_apply_item_icon));
        } else {
            ((ImageView) helper.getView(R.id.fra_apply_item_icon)).setImageDrawable(null);
        }
    }


    /**
     * Decides which large-activity screen to open from the activity cached in preferences as a
     * JSON string. The command screen opens only when a cached activity exists and now lies
     * strictly between its start and one day past its end. Every other case clears the cache to ""
     * and opens the activity list.
     */
    private void initCash() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstant().getActivityBean())) {
            // Uses fastjson to parse the cached string back into the bean that the command screen
            // receives as an extra.
            ActivtyBean.ActivityBean bean = JSON.parseObject(SharedPreferencesUtils.getInstant().getActivityBean(), ActivtyBean.ActivityBean.class);
            if (bean !=null) {
                long endDate = TimeUtils.getlongDate(bean.getEndDate());
                // Adds one day, 86,400,000 ms. This product fits in an int, so it cannot overflow
                // before it is added to the long. If the end date parses to the start of its day,
                // the activity stays valid through that whole day.
                endDate = endDate + 24 * 60 * 60 * 1000;
                long dateS = TimeUtils.getlongDate(bean.getStartDate());
                long nowS = System.currentTimeMillis();
                // Both comparisons are strict, so the exact start or extended end moment counts as
                // outside the window and clears the cache.
                if (endDate > nowS && nowS > dateS) {
                    Intent intent = new Intent(mContext, LargeCommandActivity.class);
                    intent.putExtra("activityBean", bean);
                    mContext.startActivity(intent);
                }
                else {
                    // Clearing the cache means the next click skips parsing and goes straight to
                    // the list through the empty-string branch.
                    SharedPreferencesUtils.getInstant().setActivityBean("");
                    mContext.startActivity(new Intent(mContext, LargeActActivity.class));
                }
            }else
            {   SharedPreferencesUtils.getInstant().setActivityBean("");
                mContext.startActivity(new Intent(mContext, LargeActActivity.class)); }
        }else
        {   SharedPreferencesUtils.getInstant().setActivityBean("");
            mContext.startActivity(new Intent(mContext, LargeActActivity.class));
        }
    }
    /**
     * Loads the duty configuration and opens the sign-in screen for its sign type.
     */
    private void httpGetConfig() {
        // Sends the token, device token string and current org id, then opens a sign screen after
        // the duty configuration returns.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext.getApplicationContext()));
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        newSignModel.getDutyConf(params, new OnHttpCallbackBean<SignConfig>() {
            @Override
            public void callback(ResponseT<SignConfig> o, int position) {
                // The base callback runs first, and then a null response ends the request without
                // opening anything.
                super.callback(o, position);
                if (o == null) {
                    return;
                }

                SignConfig info = o.getData();
                // A sign type that matches none of the cases opens nothing. A range sign also
                // passes the whole configuration as the "info" extra.
                switch (info.getConf().getSignType()) {
                    case Defind.SignType.NORMAL:
                        mContext.startActivity(new Intent(mContext, SigningActivity.class));
                        break;
                    case Defind.SignType.SIGNPOINT:
                        mContext.startActivity(new Intent(mContext, SignPointActivity.class));
                        break;
                    case Defind.SignType.RANGESIGN:
                        Intent intent = new Intent(mContext, SigningActivity.class);
                        intent.putExtra("info", info);
                        mContext.startActivity(intent);
                        break;


                }

            }
        });
    }

    /**
     * Asks the sign model for the current sign type and opens the matching screen in its callback.
     * This path uses SignCaptainActivity where httpGetConfig uses SigningActivity.
     */
    private void httpSignType(){
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext.getApplicationContext()));
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        mSignModel.checkSignType(params, new SignModel.OnCheckSignType() {
            @Override
            public void checkType(CheckSignTypeBean signTypeBean) {
                // A null result from the check ends the click with nothing opened and no message.
                if (signTypeBean == null) {
                    return;
                }

                // Maps the sign type to a screen. NORMAL and RANGESIGN both open
                // SignCaptainActivity, but only the range case passes the bean as "info". A type
                // matching no case opens nothing.
                switch (signTypeBean.getSign().getSignType()) {

                    case Defind.SignType.NORMAL:
                        mContext.startActivity(new Intent(mContext,SignCaptainActivity.class));
                        break;
                    case Defind.SignType.SIGNPOINT:
                        mContext.startActivity(new Intent(mContext,SignPointActivity.class));
                        break;
                    case Defind.SignType.RANGESIGN:
                        Intent intent = new Intent(mContext, SignCaptainActivity.class);
                        intent.putExtra("info", signTypeBean);
                        mContext.startActivity(intent);
                        break;

                }
            }
        });
    }

    /**
     * OA 单点登录后打开该应用的页面：页面路径接在登录返回地址的主机之后
     */
    private void httpgetPath(final String name,final String url) {
        // The request body is a JSON object holding the raw login name, not the URL-encoded mName.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("loginName", SharedPreferencesUtils.getInstant().getLoginName());
        oaModel.getOaPage(jsonObject.toJSONString(), new OnHttpCallback2Bean<OABean>() {
            @Override
            public void callback(ResponseT2<OABean> data, int totalCount) {
                super.callback(data, totalCount);
                // With no data, the OA page is not opened and the user sees nothing.
                if (data.getData() == null) {
                    return;
                }
                // Only the scheme and authority of the returned login address are kept. Its own
                // path and query are dropped.
                Uri uri = Uri.parse(data.getData().getUrl());
                Intent intent = new Intent(mContext, OAWebActivity.class);
                intent.putExtra("target", uri.getScheme() + "://" + uri.getAuthority() + url);
                intent.putExtra("name", name);
                mContext.startActivity(intent);
            }
        });
    }
    public String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";

        for (int i = 0; i < utfBytes.length; i++) {
            // A Java char is at most 0xFFFF, so the hex form has one to four digits. A character
            // outside the basic plane comes out as two escapes, one per surrogate.
            String hexB = Integer.toHexString(utfBytes[i]);
            // Left-pads with zeros to exactly four digits. For example, "41" becomes "0041".
            while (hexB.length() < 4) {
                hexB = "0" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }


}
