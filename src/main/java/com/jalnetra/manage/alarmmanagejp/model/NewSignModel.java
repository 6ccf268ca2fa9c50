/*
 * Sends seven duty-arrangement requests, each as a POST through the inherited post helper with the
 * caller's params and callback passed on unchanged. Parsing and result handling happen in
 * HttpBaseModel and the callback, not here. Each method maps to exactly one URL field and keeps no
 * state of its own.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.base.HttpBaseModel;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallbackBean;
import com.lzy.okgo.model.HttpParams;

public class NewSignModel extends HttpBaseModel {
    public NewSignModel(Context mContext) {
        super(mContext);
    }
  /**
   * Instance field initializers run after super(mContext) returns, so getHostUrl() is called once
   * per instance, with the base constructor already done. The URLs are then fixed strings, and a
   * later change to what getHostUrl() returns does not reach an existing instance.
   */
  protected  String GET_DUTY_CONF = getHostUrl() + "/app/dutyArrange/getDutyConf";
  protected  String GET_WORK_LIST = getHostUrl() + "/app/dutyArrange/searchWorkOffList";
  protected  String SEARCH_SIGN_ORG_LIST = getHostUrl() + "/app/dutyArrange/searchSignOrgList";
  protected  String GET_SCHEDULE_LIST = getHostUrl() + "/app/dutyArrange/searchArrangeScheduleList";
  protected  String SIGN = getHostUrl() + "/app/dutyArrange/sign";
  protected  String SIGN_STATE = getHostUrl() + "/app/dutyArrange/getSignState";
  protected  String SIGN_LOG_LIST = getHostUrl() + "/app/dutyArrange/searchScheduleSignList";

  public void getDutyConf(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
      post(GET_DUTY_CONF,params,mOnHttpCallBackBean);
  }

    public void getWorkList(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(GET_WORK_LIST,params,mOnHttpCallBackBean);
    }

    public void searchOrgList(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(SEARCH_SIGN_ORG_LIST,params,mOnHttpCallBackBean);
    }

    public void getSchedule(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(GET_SCHEDULE_LIST,params,mOnHttpCallBackBean);
    }
    public void sign(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(SIGN,params,mOnHttpCallBackBean);
    }
    public void getSignState(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(SIGN_STATE,params,mOnHttpCallBackBean);
    }
    public void getSignLogList(HttpParams params,OnHttpCallbackBean mOnHttpCallBackBean){
        post(SIGN_LOG_LIST,params,mOnHttpCallBackBean);
    }
}
