/*
 * Keeps the app's saved settings and logged-in user data in one SharedPreferences file named after
 * the app_name string, with a getter and setter pair for each key. Each getter returns a fixed
 * default when its key is absent. Each setter writes synchronously through commit() and returns
 * whether the write succeeded. The shared instance comes from getInstant() and must get
 * init(Context) before any preference access, because mSp stays null until then; the Context
 * constructor sets up a separate instance at once. A few fields live only in memory on the
 * instance and are never written to the file.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetra.manage.alarmmanagejp.R;

import java.util.List;

public class SharedPreferencesUtils {
    /**
     * Public static and not final, so any code can reassign it; getServerUrl never falls back to
     * this value.
     */
    public static String DEFAULT_SERVER_IP_URL = "http://api.server.example";
    /**
     * Lazily created shared instance returned by getInstant(); instances built directly with the
     * public constructors are separate from it.
     */
    private static SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Backing store; null until init or the Context constructor sets it, so a getter called before
     * that throws NullPointerException.
     */
    private SharedPreferences mSp;
    private Context context;
    /**
     * In-memory only, like isBaiduFaceSdkSuccess below: false on creation, never saved to mSp, so
     * the value is lost when the process ends and differs between instances.
     */
    private boolean isOAWebActivityForeground;
    private boolean isBaiduFaceSdkSuccess;
    /**
     * Null until setFaceErrorCodeList is called; the list reference is kept as given, not copied
     * here.
     */
    private List<String> faceErrorCodeList;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock stops two threads that both passed the first check from
     * each building one. The returned object has no store until init(Context) has run.
     */
    public static SharedPreferencesUtils getInstant() {
        if (sharedPreferencesUtils == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (sharedPreferencesUtils == null) {
                    sharedPreferencesUtils = new SharedPreferencesUtils();
                }
            }
        }
        return sharedPreferencesUtils;
    }

    /**
     * Calling this again swaps in the new Context and reopens the file. The file name comes from
     * the app_name string resource, so a different app name opens a different, empty store.
     * MODE_PRIVATE keeps the file to this app.
     */
    public void init(Context c){
        context = c;
        mSp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return;
    }

    /**
     * Leaves mSp null; getInstant relies on this constructor and then on init to finish setup.
     */
    public SharedPreferencesUtils(){

    }

    /**
     * Ready to use at once, with its own handle on the same named file; its in-memory flags are
     * separate from those of the shared instance.
     */
    public SharedPreferencesUtils(Context c) {
        context = c;
        mSp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * SOS 手机号
     */
    public String getSOSPhone(){
        // Returns "" when no number has been saved.
        return mSp.getString("sosphone","");
    }
    public boolean setSOSPhone(String s){
        // Returns false without writing when init has not run yet; the other setters have no such
        // check and throw NullPointerException instead.
        if(mSp == null)return false;
        return mSp.edit().putString("sosphone",s).commit();
    }

    /**
     * 地址
     */
    public String getServerUrl() {
        // Empty string when unset; DEFAULT_SERVER_IP_URL is not used as a fallback here.
        String s = mSp.getString("ServerUrl", "");
        return s;
    }
    public boolean setServerUrl(String severUrl) {
       return mSp.edit().putString("ServerUrl", severUrl).commit();
    }

    /**
     * 登录的用户名
     */
    public String getLoginName() {
        return mSp.getString("loginName", "");
    }

    public boolean setLoginName(String loginName) {
        return mSp.edit().putString("loginName", loginName).commit();
    }

    /**
     * 登录用户的密码
     */
    public String getLoginPass() {
        return mSp.getString("loginPass", "");
    }

    public boolean setLoginPass(String loginPass) {
        return mSp.edit().putString("loginPass", loginPass).commit();
    }

    /**
     * 登录生成的的AccessToken
     */

    public String getAccessToken() {
        return mSp.getString("accessToken", "");
    }

    public boolean setAccessToken(String accessToken) {
        return mSp.edit().putString("accessToken", accessToken).commit();
    }

    /**
     * 登录生成
     */
    public String getToken() {
        return mSp.getString("token", "");
    }

    public boolean setToken(String token) {
        return mSp.edit().putString("token", token).commit();
    }

    public String getAesKey() {
        return mSp.getString("aesKey", "");
    }

    public boolean setAesKey(String aesKey) {
        return mSp.edit().putString("aesKey", aesKey).commit();
    }

    public boolean getAllowMultiLogin()
    {
       // Defaults to true, so multiple logins count as allowed until false is saved.
       return mSp.getBoolean("isAllowMultiLogin",true);
    }

    public boolean setAllowMultiLogin(Boolean isAllowMultiLogin)
    {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException instead of returning false.
        return mSp.edit().putBoolean("isAllowMultiLogin", isAllowMultiLogin).commit();
    }

    /**
     * 登录用户的部门ID
     */
    public Long getUserOrgId() {
        // -1 marks a value that was never set; the long is boxed to Long on return.
        return mSp.getLong("orgId", -1);
    }

    public boolean setUserOrgId(Long orgId) {
        // The Long argument is unboxed for putLong, so a null orgId throws NullPointerException
        // rather than returning false.
        return mSp.edit().putLong("orgId", orgId).commit();
    }

    public String getUserOrgName() {
        return mSp.getString("org_name", "");
    }

    public boolean setUserOrgName(String orgName) {
        return mSp.edit().putString("org_name", orgName).commit();
    }

    public String getUserProjectName(){
        return mSp.getString("project_name","");
    }

    public boolean setUserProjectName(String projectName){
        return mSp.edit().putString("project_name",projectName).commit();
    }

    public long getUserProjectId(){
        // Unlike the org ids, the unset default here is 0, not -1.
        return mSp.getLong("project_id",0);
    }

    public boolean setUserProjectId(long project_id){
        return mSp.edit().putLong("project_id",project_id).commit();
    }

    /************************** 登录用户当前次级组织类型 **************************/
    public int getUserOrgIdCurrentType() {
        // -1 when no current sub-organization type has been stored.
        return mSp.getInt("orgId_current_type", -1);
    }

    public boolean setUserOrgIdCurrentType(int orgIdCurrentType) {
        return mSp.edit().putInt("orgId_current_type", orgIdCurrentType).commit();
    }


    /************************** 登录用户当前次级组织ID *************************/
    public Long getUserOrgIdCurrent() {
        // -1 when unset; stored under "orgId_current", apart from "orgId", so the login org and
        // the current sub-org are kept as two values.
        return mSp.getLong("orgId_current", -1);
    }

    public boolean setUserOrgIdCurrent(Long orgIdCurrent) {
        // Same unboxing as setUserOrgId: a null Long throws.
        return mSp.edit().putLong("orgId_current", orgIdCurrent).commit();
    }

    public String getUserOrgNameCurrent() {
        return mSp.getString("org_name_current", "");
    }

    public boolean setUserOrgNameCurrent(String orgNameCurrent) {
        return mSp.edit().putString("org_name_current", orgNameCurrent).commit();
    }

    public String getUserOrgPathCurrent() {
        return mSp.getString("org_path_current", "");
    }

    public boolean setUserOrgPathCurrent(String orgPathCurrent) {
        return mSp.edit().putString("org_path_current", orgPathCurrent).commit();
    }

    /**
     * 登录用户的ID
     */
    public String getUserId() {
        return mSp.getString("id", "");
    }

    public boolean setUserId(String id) {
        return mSp.edit().putString("id", id).commit();
    }

    public String getPersonnelId() {
        return mSp.getString("personnelId", "");
    }

    public boolean setPersonnelId(String id) {
        return mSp.edit().putString("personnelId", id).commit();
    }

    /**
     * 登录用户姓名
     */
    public String getUserName() {
        return mSp.getString("userName", "");
    }

    public boolean setUserName(String userName) {
        return mSp.edit().putString("userName", userName).commit();
    }

    /**
     * 登录用户身份证号
     */
    public String getUserIdCard() {
        return mSp.getString("userIdCard", "");
    }

    public boolean setUserIdCard(String userIdCard) {
        return mSp.edit().putString("userIdCard", userIdCard).commit();
    }

    /**
     * 登录用户的工作ID
     */
    public int getUserJob() {
        // Stored under the key "userJop", which setUserJob writes too, so both must change
        // together; 0 when unset.
        return mSp.getInt("userJop", 0);
    }

    public boolean setUserJob(int userJop) {
        return mSp.edit().putInt("userJop", userJop).commit();
    }

    /**
     * 登录用户的工作
     */
    public String getUserJobName() {
        return mSp.getString("userJopName", "");
    }

    public boolean setUserJobName(String userJopName) {
        return mSp.edit().putString("userJopName", userJopName).commit();
    }

    /**
     * 登录用户的头像
     */
    public String getUserHeadImg() {
        return mSp.getString("userHeadImg", "");
    }

    public boolean setUserHeadImg(String userHeadImg) {
        return mSp.edit().putString("userHeadImg", userHeadImg).commit();
    }

    /**
     * 在线频率
     */
    public int getOnlineFrequency() {
        return mSp.getInt("onlineFrequency", 0);
    }

    public boolean setOnlineFrequency(int frequency) {
        return mSp.edit().putInt("onlineFrequency", frequency).commit();
    }

    /**
     * 在线服务器
     */
    public String getOnlineServerIp() {
        return mSp.getString("onlineServerIp", "");
    }

    public boolean setOnlineServerIp(String ip) {
        return mSp.edit().putString("onlineServerIp", ip).commit();
    }

    public int getOnlineServerPort() {
        // 0 when no port has been saved; the media server port below uses the same default.
        return mSp.getInt("onlineServerPort", 0);
    }

    public boolean setOnlineServerPort(int port) {
        return mSp.edit().putInt("onlineServerPort", port).commit();
    }

    /**
     * 在线媒体服务器
     */
    public String getOnlineMediaseviceIp() {
        return mSp.getString("mediaseviceIp", "");
    }

    public boolean setOnlineMediaseviceIp(String ip) {
        return mSp.edit().putString("mediaseviceIp", ip).commit();
    }

    public int getOnlineMediasevicePort() {
        return mSp.getInt("mediasevicePort", 0);
    }

    public boolean setOnlineMediasevicePort(int port) {
        return mSp.edit().putInt("mediasevicePort", port).commit();
    }

    /**
     * 推送标签
     */
    public String getPushTags() {
        return mSp.getString("pushTags", "");
    }

    public boolean setPushTags(String pushTags) {
        return mSp.edit().putString("pushTags", pushTags).commit();
    }

    /**
     * 别名
     */
    public String getPushAlias() {
        return mSp.getString("pushAlias", "");
    }

    public boolean setPushAlias(String alias) {
        return mSp.edit().putString("pushAlias", alias).commit();
    }

    public String getAlarmScreenshot() {
        return mSp.getString("alarmscreenshotjson", "");
    }

    public boolean setAlarmScreenshot(String alarmscreenshotjson) {
        // Same synchronous commit as the chained form used elsewhere, only split into steps.
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("alarmscreenshotjson", alarmscreenshotjson);
        return editor.commit();
    }

    public String getLogin() {
        return mSp.getString("menujson", "");
    }

    public boolean setLogin(String menujson) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("menujson", menujson);
        return editor.commit();
    }

    /**
     * 经纬度
     */
    public boolean setCurrentLongitude(double Longitude) {
        SharedPreferences.Editor editor = mSp.edit();
        // Kept as text through String.valueOf, e.g. 121.47 is saved as "121.47" and read back with
        // Double.valueOf.
        editor.putString("Longitude", String.valueOf(Longitude));
        return editor.commit();
    }


    public double getCurrentLongitude() {
        // Parses the saved text; the "0" default yields 0.0 when nothing is saved, and a
        // non-numeric string under this key throws NumberFormatException.
        return Double.valueOf(mSp.getString("Longitude", "0"));
    }

    public boolean setCurrentAddress(String address) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("Address", address);
        return editor.commit();
    }

    public String getCurrentAddress() {
        return mSp.getString("Address", "");
    }

    public boolean setCurrentLatitude(double Latitude) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("Latitude", String.valueOf(Latitude));
        return editor.commit();
    }


    public double getCurrentLatitude() {
        // Same text round trip as longitude: "31.23" gives 31.23, and a missing key gives 0.0.
        return Double.valueOf(mSp.getString("Latitude", "0"));
    }

    /**
     * 组织ID
     */
    public int getActivityOrgId() {
        // An int entry distinct from the long "orgId" values; -1 when unset.
        return mSp.getInt("activityOrgId", -1);
    }

    public boolean setActivityOrgId(int activityOrgId) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("activityOrgId", activityOrgId);
        return editor.commit();
    }

    /**
     * 组织名
     */
    public String getActivityName() {
        return mSp.getString("ActivityName", "");
    }

    public boolean setActivityName(String ActivityName) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("ActivityName", ActivityName);
        return editor.commit();
    }

    /**
     * 登录用户岗位
     */
    public String getUserStationName() {
        return mSp.getString("userStationName", "");
    }

    public boolean setUserStationName(String userStationName) {
        return mSp.edit().putString("userStationName", userStationName).commit();
    }


    /**
     * 登录用户职务
     */
    public String getUserPostName() {
        return mSp.getString("userPostName", "");
    }

    public boolean setUserPostName(String userPostName) {
        return mSp.edit().putString("userPostName", userPostName).commit();
    }

    /**
     * 是否开机自启动
     */
    public boolean getOpenBoot() {
        return mSp.getBoolean("openboot", false);
    }

    public boolean setOpenBoot(boolean openboot) {
        return mSp.edit().putBoolean("openboot", openboot).commit();
    }

    /**
     * 是否开启极光消息
     */
    public boolean getOpenJPushMsg() {
        // Defaults to true, so messages stay on until false is saved.
        return mSp.getBoolean("openjpushmsg", true);
    }

    public boolean setOpenJPushMsg(boolean isOpen) {
        return mSp.edit().putBoolean("openjpushmsg", isOpen).commit();
    }

    /**
     * 是否登录
     */
    public boolean getDoLogin() {
        return mSp.getBoolean("dologin", false);
    }

    public boolean setDoLogin(boolean openboot) {
        return mSp.edit().putBoolean("dologin", openboot).commit();
    }

    //设置皮肤
    public boolean setThmem(int thmem) {
        return mSp.edit().putInt("Thmem", thmem).commit();
    }

    //获取皮肤model
    public int getThmem() {
        // Returns 16 when no theme has been saved.
        return mSp.getInt("Thmem", 16);
    }

    //设置白天夜晚
    public boolean setNigthEnble(boolean nigth) {
        return mSp.edit().putBoolean("isNigth", nigth).commit();
    }

    public boolean getIsNigth() {
        // Reads the "isNigth" key that setNigthEnble writes; false when unset.
        return mSp.getBoolean("isNigth", false);
    }

    //服务 token
    public String getServiceToken() {
        return mSp.getString("serviceToken", "");
    }

    public boolean setServiceToken(String serviceToken) {
        return mSp.edit().putString("serviceToken", serviceToken).commit();
    }

    public String getServiceAppKey() {
        return mSp.getString("ServiceAppKey", "");
    }

    public boolean setServiceAppKey(String serviceToken) {
        return mSp.edit().putString("ServiceAppKey", serviceToken).commit();
    }

    public long getOperateId() {
        // -1 when no id has been saved.
        return mSp.getLong("OperateId", -1);
    }

    public boolean setOperateId(long s) {
        return mSp.edit().putLong("OperateId", s).commit();
    }

    /**
     * 隐私框提示
     **/
    public int getPrivacyCode() {
        return mSp.getInt("privacyCode", 0);
    }

    public boolean setPrivacyCode(int code) {
        return mSp.edit().putInt("privacyCode", code).commit();
    }

    /**
     * 保存ActivityBean
     **/
    public boolean setActivityBean(String activityBean) {
        return mSp.edit().putString("ActivityBean", activityBean).commit();
    }

    public String getActivityBean() {
        return mSp.getString("ActivityBean", "");
    }

    /**
     * 升级标识
     **/
    public boolean setUpdateCode(String s) {
        return mSp.edit().putString("UpdateCode", s).commit();
    }

    public String getUpdateCode() {
        return mSp.getString("UpdateCode", "");
    }

    /**
     * 保存当前登录用户对象的json串
     **/
    public String getUserJson() {
        return mSp.getString("UserJson", "");
    }

    public boolean setUserJson(String json) {
        // Holds the whole user object as one JSON string; "" means none is stored.
        return mSp.edit().putString("UserJson", json).commit();
    }

    /*** 是否需要升级 ***/
    public boolean setHasNewVersion(boolean hasNewVersion){
        return mSp.edit().putBoolean("hasNewVersion", hasNewVersion).commit();
    }

    public boolean getHasNewVersion(){
        // False until setHasNewVersion(true) has been saved.
        return mSp.getBoolean("hasNewVersion", false);
    }

    /*** 新版本描述 ***/
    public String getVersionNote(){
        return mSp.getString("versionNote", "");
    }

    public boolean setVersionNote(String note){
        return mSp.edit().putString("versionNote", note).commit();
    }

    /*** 下载地址 ***/
    public String getDownloadUrl(){
        return mSp.getString("downloadUrl", "");
    }

    public boolean setDownloadUrl(String url){
        return mSp.edit().putString("downloadUrl", url).commit();
    }

    /*** 新版本版本号 ***/
    public String getNewVersionName(){
        return mSp.getString("newVersion", "");
    }

    public boolean setNewVersionName(String version){
        return mSp.edit().putString("newVersion", version).commit();
    }

    /*** 忽略的app版本 ***/
    public String getIgnoreAppVersion(){
        return mSp.getString("ignoreAppVersion", "");
    }

    public boolean setIgnoreAppVersion(String ignoreAppVersion){
        return mSp.edit().putString("ignoreAppVersion", ignoreAppVersion).commit();
    }

    /** 海康截图 **/
    public String getHikScreenShot(){
        return mSp.getString("hikScreenshot", "");
    }

    public boolean setHikScreenShot(String hikScreenShot){
        return mSp.edit().putString("hikScreenshot", hikScreenShot).commit();
    }

    /** 海康实时视频 **/
    public String getHikRealplay(){
        return mSp.getString("hikRealplay", "");
    }

    public boolean setHikRealplay(String hikRealplay){
        return mSp.edit().putString("hikRealplay", hikRealplay).commit();
    }

    /** 海康回放视频 **/
    public String getHikPlayback(){
        return mSp.getString("hikPlayback", "");
    }

    public boolean setHikPlayback(String hikPlayback){
        return mSp.edit().putString("hikPlayback", hikPlayback).commit();
    }

    /** 任务筛选标识 **/
    public String getTaskFilterSetting(){
        return mSp.getString("taskFilterSetting", "");
    }

    public boolean setTaskFilterSetting(String taskFilterSetting){
        return mSp.edit().putString("taskFilterSetting", taskFilterSetting).commit();
    }

    /** 巡查人脸时间戳 **/
    public long getPatrolFaceCheckTimestamp(){
        // 0 when no check has been recorded; setPatrolFaceCheckTimestampg writes the same key.
        return mSp.getLong("patrolFaceCheckTimestamp", 0L);
    }

    public boolean setPatrolFaceCheckTimestampg(long timestamp){
        return mSp.edit().putLong("patrolFaceCheckTimestamp", timestamp).commit();
    }

    /** OA网页是否在前台 **/
    public boolean isOAWebActivityForeground() {
        // Read from the field, not from mSp, so it reports only what was set on this instance
        // during this process.
        return isOAWebActivityForeground;
    }

    public void setOAWebActivityForeground(boolean OAWebActivityForeground) {
        isOAWebActivityForeground = OAWebActivityForeground;
    }

    /** 百度人脸SDK是否初始化成功 **/
    public boolean isBaiduFaceSdkSuccess() {
        // False until set; like the foreground flag, it is not saved and resets with a new
        // process.
        return isBaiduFaceSdkSuccess;
    }

    public void setBaiduFaceSdkSuccess(boolean baiduFaceSdkSuccess) {
        isBaiduFaceSdkSuccess = baiduFaceSdkSuccess;
    }

    /** 是否允许隐私权 **/
    public boolean isDidAllowPrivacy (){
        return mSp.getBoolean("didAllowPrivacy", false);
    }

    public boolean setDidAllowPrivacy(boolean didAllowPrivacy) {
        return mSp.edit().putBoolean("didAllowPrivacy", didAllowPrivacy).commit();
    }

    /** 是否已经向百度注册人脸 **/
    public boolean didBaiduRegisterFace (String userName){
        // The user name itself is the key, with no prefix, in the same file as the fixed keys;
        // false when that user has no entry.
        return mSp.getBoolean(userName, false);
    }

    public boolean setDidBaiduRegisterFace(String userName, boolean didRegister) {
        // Writes under the user name, so each name keeps its own flag; saving false stores an
        // entry rather than removing one.
        return mSp.edit().putBoolean(userName, didRegister).commit();
    }

    /** 百度人脸SDK错误码列表 **/
    public List<String> getFaceErrorCodeList() {
        // Returns null until a list is set; the same list object is handed back, so changes made
        // through it are seen by every holder.
        return faceErrorCodeList;
    }

    public void setFaceErrorCodeList(List<String> faceErrorCodeList) {
        this.faceErrorCodeList = faceErrorCodeList;
    }
}
