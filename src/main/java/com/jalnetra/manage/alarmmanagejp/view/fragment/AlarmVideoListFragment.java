/*
 * Lists the cameras of the user's current organisation in a single-column grid, fetched once when
 * the view is first built. When the list arrives, screenshot paths saved in shared preferences as
 * a JSON map keyed by device id are copied into each camera's picPath. A broadcast receiver,
 * registered on the host activity for UPDATA_CAMERALIST and unregistered in onDestroy, refreshes
 * one camera's picPath from the same map and redraws the list. Tapping a camera with playType 1
 * opens PlayActivity with that camera's fields. Any other playType opens AlarmRtmpVideoActivity
 * with the whole list and the tapped position.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.VideoRcyViewAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmVideoListModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmRtmpVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.PlayActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.DividerItemDecoration;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmVideoListFragment extends Fragment implements AlarmVideoListModel.OnGetVideoListResultListener {
    public static final String UPDATA_CAMERALIST = "com.updata.cameralist";
    public static final String VIDEO_LIST_POS = "video_list_pos";
    private View mInflate;
    private RecyclerView mRcyVideo;
    private AlarmVideoListModel mAlarmVideoListModel;
    private AlarmVideoActivity mActivity;
    private List<AlarmVideoListEntity.CameraBean> mCameraList;
    private VideoRcyViewAdapter mNewAdapter;
    private UpDataCameraListReceiver mCameraListReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be an AlarmVideoActivity, since any other activity makes this cast throw
        // ClassCastException.
        mActivity = (AlarmVideoActivity) getActivity();
        // The receiver is registered only in this first-creation branch, so each fragment instance
        // registers it once, matching the single unregister in onDestroy.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_video_list, container, false);
            mAlarmVideoListModel = new AlarmVideoListModel(mActivity);
            mCameraListReceiver = new UpDataCameraListReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(UPDATA_CAMERALIST);
            mActivity.registerReceiver(mCameraListReceiver, filter);
            initView();
            initData();
        } else {
            // A cached view can still be attached to its previous parent. Removing that parent's
            // children lets the same view be returned again, and note that it removes every child
            // of that parent, not just this view.
            ViewGroup parent = (ViewGroup) mInflate.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return mInflate;
    }


    private void initView() {

        mRcyVideo = (RecyclerView) mInflate.findViewById(R.id.rcy_video);
        // A grid with a span count of 1 lays the items out as one column.
        mRcyVideo.setLayoutManager(new GridLayoutManager(mActivity, 1));
        mRcyVideo.addItemDecoration(new DividerItemDecoration(mActivity,
                0, R.drawable.divider_rcy_shape));
        mNewAdapter = new VideoRcyViewAdapter(R.layout.item_rcy_video);
        mNewAdapter.setEmptyView(R.layout.empty_view2, (ViewGroup) mRcyVideo.getParent());
        mNewAdapter.initSp(mActivity);
        mRcyVideo.setAdapter(mNewAdapter);

        mNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // mCameraList is the list last given to the adapter, so position selects the
                // tapped camera.
                if (mCameraList.get(position).playType == 1) {
                    Intent intent = new Intent(mActivity, PlayActivity.class);
                    intent.putExtra("video_url", mCameraList.get(position).videourl);
                    intent.putExtra("video_name", mCameraList.get(position).deviceName);
                    intent.putExtra("DeviceSerial", mCameraList.get(position).deviceCode);
                    intent.putExtra("CameraNo", mCameraList.get(position).connectNum);
                    intent.putExtra("appKey", mCameraList.get(position).appKey);
                    intent.putExtra("secret", mCameraList.get(position).secret);
                    intent.putExtra("video_deviceid", mCameraList.get(position).deviceId);
                    startActivity(intent);
                } else {

                    Intent intent1 = new Intent(mActivity, AlarmRtmpVideoActivity.class);
                    intent1.putExtra("pos", position);
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // accepts only that type, which also requires CameraBean to be Parcelable.
                    ArrayList<AlarmVideoListEntity.CameraBean> cameraList = new ArrayList<AlarmVideoListEntity.CameraBean>();
                    cameraList.addAll(mCameraList);
                    intent1.putParcelableArrayListExtra("cameraList", cameraList);
                    startActivity(intent1);
                }

            }
        });
    }

    /**
     * Sends a play record for one device id, passed as a long. The reply is only logged, and any
     * exception thrown while the request is being set up is swallowed.
     */
    private void httpLog(long deviceid){
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mActivity.getApplicationContext()));
        httpParams.put("deviceId",deviceid);
        try {
            mAlarmVideoListModel.playVideoLog(httpParams, new AlarmVideoListModel.OnPlayVideoLogListener() {
                @Override
                public void onPlayVideoResult(BaseBean beanBase) {
                    Log.i("httpLog","deviceId");
                }
            });
        }catch (Exception e){

        }
    }

    public void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mActivity.getApplicationContext()));
        // The organisation id comes from the user's current org in shared preferences and is sent
        // as a string.
        httpParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mAlarmVideoListModel.getVideoList(httpParams, this);

    }

    @Override
    public void onGetVideoListResult(AlarmVideoListEntity result) {
        // Any result code other than 200 shows the server's description and keeps whatever list is
        // already displayed.
        if (result.resultCode != 200) {
            Toast.makeText(mActivity, result.resultDesc, Toast.LENGTH_SHORT).show();

            return;
        }
        mCameraList = result.camera;


        // Attach saved screenshot paths (keyed by device id) to the cameras
        String alarmScreenshot = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
        // If parsing fails, the stack trace is printed and the cameras are still shown, without
        // any screenshot paths.
        try {
            if (!TextUtils.isEmpty(alarmScreenshot)) {
                Gson json = new Gson();
                Map<String, String> retMap = json.fromJson(alarmScreenshot, new TypeToken<HashMap<String, String> >() {}.getType());
                // Cameras are matched by their device id turned into a string. For example, the
                // map {"15": "/a.png"} sets picPath "/a.png" on the camera whose deviceId is 15.
                for (int i = 0; i < mCameraList.size(); i++) {
                    String openId = "" + mCameraList.get(i).deviceId;

                    for (Map.Entry<String, String> entry : retMap.entrySet()) {
                        if (entry.getKey().equals(openId)) {
                            mCameraList.get(i).picPath = entry.getValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCameraList != null && mCameraList.size() > 0) {
            mNewAdapter.setNewData(mCameraList);
        } else {
            // A null or empty list clears the adapter's data, which lets the empty view set in
            // initView appear.
            mNewAdapter.setNewData(null);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, since a receiver still registered after the
        // fragment is destroyed would keep referring to it.
        mActivity.unregisterReceiver(mCameraListReceiver);
        super.onDestroy();
    }


    /**
     * Handles the screenshot-updated broadcast by refreshing the picPath of the one camera it
     * names.
     */
    class UpDataCameraListReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Despite its key name, this extra carries a device id string and is compared with
            // deviceId below.
            String pos = intent.getStringExtra(VIDEO_LIST_POS);
            // Broadcasts that arrive before the camera list has loaded are ignored.
            if (mCameraList != null) {
                String alarmScreenshot = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
                if (!TextUtils.isEmpty(alarmScreenshot)) {
                    Gson json = new Gson();
                    try {
                        Map<String, String> retMap = json.fromJson(alarmScreenshot, new TypeToken<HashMap<String, String>>() {}.getType());
                        // If the map has no entry for this id, s is null and the matching camera's
                        // picPath is set to null.
                        String s = retMap.get(pos);
                        for (int i = 0; i < mCameraList.size(); i++) {
                            if (pos.equals("" + mCameraList.get(i).deviceId)) {
                                mCameraList.get(i).picPath = s;
                            }
                        }
                        // Redraws every row, since the changed camera's position is not tracked.
                        mNewAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }
}
