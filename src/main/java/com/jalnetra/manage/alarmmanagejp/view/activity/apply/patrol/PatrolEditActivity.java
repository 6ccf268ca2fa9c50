/*
 * Screen for creating a new patrol point or editing an existing one: name, code, type, address,
 * map coordinates and a list of check items. onCreate picks the mode from the intent extras.
 * initView then fills the form and, when editing, requests the point's check items; initListener
 * wires the clicks, the map and the location client. The coordinates live in mLongitude/mLatitude
 * and can come from a location fix, a map pan, a chosen search result or the stored point.
 * submitCheck validates the form and submit sends it through Patrolmodel, whose callbacks close
 * the screen with result 2001 on success.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvPatrolPoiAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolAddCheckAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.OnAddPointBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolAddCheckBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolListBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPointItemBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdatePointBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.AddPatrolDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PatrolEditActivity extends AppCompatActivity implements View.OnClickListener, Patrolmodel.OnAddPointListener
        , Patrolmodel.OnSearchPointItemListener, Patrolmodel.OnUpdatePointListener {
    private final String TAG = "PatrolEditActivity";
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.re_type)
    RelativeLayout mRreType;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.ll_type)
    LinearLayout mLlType;
    @InjectView(R.id.ed_name)
    ContainsEmojiEditText mEdName;
    @InjectView(R.id.ed_code)
    ContainsEmojiEditText mEdCode;
    @InjectView(R.id.ed_location)
    ContainsEmojiEditText mEdLocation;
    @InjectView(R.id.tv_point)
    TextView mTvPoint;
    @InjectView(R.id.bmapView)
    MapView mBmapView;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.rcy_check)
    RecyclerView mRcyCheck;
    private LocationClient locationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;
    /**
     * A non-empty value under this key puts the screen in edit mode; a missing or empty one means
     * add mode.
     */
    public static final String ADD_OR_UPDATE_TAG = "add_or_update_tag";
    /**
     * Key for the list of point types offered by the picker; in edit mode it is also used to show
     * the stored type's text.
     */
    public static final String PATROL_CODE_TAG = "patrol_code_tag";
    /**
     * Key for the parcelable point being edited; it is read only in edit mode.
     */
    public static final String PATROL_UPDATE_TAG = "patrol_update_tag";
    private String mAddTag;
    /**
     * True while adding a point, false while editing. It decides the title, whether the type can
     * change, whether locating starts at once, and whether submit calls addPoint or updatePoint.
     */
    private boolean addorupdate;
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    /**
     * A value of 0 in either coordinate means no position is known. submitCheck refuses to send
     * while either one is 0, and centerToMyLocation("") restarts locating instead of panning.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;
    /**
     * This list is shared with mCheckAdapter through setNewData. Adds, edits and deletes change it
     * in place and then refresh the adapter, and submitCheck sends it as the item list.
     */
    private List<SearchPointItemBean.PointItemListBean> mCheckList = new ArrayList<>();
    private Patrolmodel mPatrolmodel;
    private PatrolListBean.PointListBean mPointListBean;
    private RcyPatrolAddCheckAdapter mCheckAdapter;
    /**
     * Holds the value string of the chosen dictionary entry. It stays null until a type is picked
     * or matched, and while null submitCheck rejects the form.
     */
    private String mPointType;
    private MyLocationData locationData;
    private PoiSearch mPoiSearch;
    /**
     * Centre used for the nearby keyword search. It is set only when centerToMyLocation or the
     * handler pans the map, so it can lag behind coordinates that come from a map drag.
     */
    private LatLng mMyLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_edit);
        ButterKnife.inject(this);
        mAddTag = getIntent().getStringExtra(ADD_OR_UPDATE_TAG);
        // Same check as initView uses: if the extra is missing or empty, the screen edits nothing
        // and adds a new point.
        mDictionaryList = getIntent().getParcelableArrayListExtra(PATROL_CODE_TAG);
        if (TextUtils.isEmpty(mAddTag)) {
            addorupdate = true;
            LogUtil.i(TAG, "添加");
        } else {
            mPointListBean = getIntent().getParcelableExtra(PATROL_UPDATE_TAG);
            addorupdate = false;
            LogUtil.i(TAG, "修改");
        }
        mPatrolmodel = new Patrolmodel(this);
        initView();
        // In edit mode without a point, initView has already called finish. Returning here skips
        // initListener, whose initLocation would parse the missing point's coordinates.
        if (!addorupdate && mPointListBean == null) {
            return;
        }
        initData();
        initListener();
    }

    /**
     * Sets titles and the enabled state of the type row. In edit mode it also fills the form from
     * mPointListBean and starts loading its check items, then attaches the check-item adapter in
     * both modes.
     */
    private void initView() {
        mTvBackTo.setText("巡更点");
        if (addorupdate) {
            mTvTitle.setText("添加巡更点");
            mRreType.setEnabled(true);
        } else {
            mTvTitle.setText("修改巡更点");
            mRreType.setEnabled(false);
            // Without the point to edit there is nothing to show, so the screen shows a toast and
            // closes.
            if (mPointListBean == null) {
                ToastUtils.showShortToast(getApplicationContext(), "巡更点资料获取失败");
                finish();
                return;
            }
            int type = mPointListBean.type;
            // The type is matched as text against each entry's value, for example type 3 matches
            // value "3". If several entries match, the last one wins. If none match, mPointType
            // stays null and the form cannot be submitted until it is set.
            if (mDictionaryList != null && mDictionaryList.size() > 0) {
                for (HolidayTypeBean.DictionaryListBean bean : mDictionaryList) {
                    if (bean.value.equals("" + type)) {
                        mTvType.setText(bean.text);
                        mPointType = "" + type;
                    }
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "巡更类型获取失败");
                finish();
            }
            // Asks the server for this point's check items; the reply arrives in
            // onSearchPointItem.
            initItem();
            mEdName.setText(mPointListBean.pointName);
            mEdCode.setText(mPointListBean.pointCode);
            mEdLocation.setText(mPointListBean.address);
        }
        mRcyCheck.setLayoutManager(new LinearLayoutManager(this));
        mCheckAdapter = new RcyPatrolAddCheckAdapter(R.layout.item_rcy_check);
        mRcyCheck.setAdapter(mCheckAdapter);
    }

    /**
     * Sends the access token, the token string and the edited point's id to searchPointItem, with
     * this activity as the listener for the reply.
     */
    private void initItem() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("pointId", mPointListBean.pointId + "");
        mPatrolmodel.searchPointItem(params, this);
    }

    @Override
    public void onSearchPointItem(SearchPointItemBean bean) {
        if (bean.resultCode == 200) {
            mCheckList = bean.pointItemList;
            mCheckAdapter.setNewData(mCheckList);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    private void initData() {

    }

    /**
     * Opens a picker over mDictionaryList and stores the picked entry's value and text. It is
     * reached only in add mode, because onClick checks addorupdate first.
     */
    private void initPatrolType() {
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            OptionsPickerView siteTypePick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    HolidayTypeBean.DictionaryListBean bean = mDictionaryList.get(options1);
                    mPointType = bean.value;
                    mTvType.setText("" + bean.text);
                    // Type "1" locks the code field and fills it with ToolUtils.getUUID(). Any
                    // other type unlocks the field and clears it for the user to type a code.
                    if ("1".equals(mPointType)) {
                        mEdCode.setEnabled(false);
                        mEdCode.setSelection(0);
                        mEdCode.setText(ToolUtils.getUUID());
                    } else {
                        mEdCode.setEnabled(true);
                        mEdCode.setSelection(0);
                        mEdCode.setText("");
                    }
                }
            }).build();
            siteTypePick.setPicker(mDictionaryList);
            siteTypePick.show();

        } else {
            ToastUtils.showShortToast(getApplicationContext(), "巡更点类型未初始化完成");
        }
    }

    private void initListener() {
        mLlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvPoint.setOnClickListener(this);
        mRreType.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        // initLocation must run first, because it assigns mBaiduMap, which the next line uses.
        initLocation();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = mapStatus.target;
                mLongitude = target.longitude;
                mLatitude = target.latitude;
            }
        });
        mCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The pencil icon edits the item in place, while the delete icon removes it from
                // the shared list by adapter position.
                if (view.getId() == R.id.iv_editor) {
                    editorPatrolDialog(position);
                } else if (view.getId() == R.id.iv_del) {
                    mCheckList.remove(position);
                    mCheckAdapter.setNewData(mCheckList);
                }
            }
        });
    }

    /**
     * Creates the location client, enables the my-location layer and prepares the POI search that
     * poiListener answers. In edit mode it centres the map on the stored point at zoom 19 instead
     * of waiting for a location fix.
     */
    private void initLocation() {
        initLocationClient();
        mBaiduMap = mBmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        if (!addorupdate) {
            // pointX holds the longitude and pointY the latitude, the same mapping submitCheck
            // writes back. A value that is not numeric makes parseDouble throw.
            mLongitude = Double.parseDouble(mPointListBean.pointX);
            mLatitude = Double.parseDouble(mPointListBean.pointY);
            centerToMyLocation("不为空");
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        }
    }

    /**
     * Configures high-accuracy locating with GPS, "bd09ll" coordinates, addresses included and 800
     * as the scan span, then registers myListener.
     */
    public void initLocationClient() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(800);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // Only add mode locates straight away. In edit mode the stored coordinates are used until
        // the user asks for a fix.
        if (addorupdate) {
            locationClient.start();
        }
    }

    /**
     * Handles each location fix. The three accepted fix types copy the coordinates, zoom to 18 and
     * put the reverse-geocoded address into the address field. Any other type resets the
     * coordinates to 0.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // 61、66、161 视为定位成功，其余类型清空坐标
                switch (location.getLocType()) {
                    case 61:
                    case 66:
                    case 161:
                        mLongitude = location.getLongitude();
                        mLatitude = location.getLatitude();
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
                        final Address address = location.getAddress();
                        LogUtil.i(TAG, location.toString());
                        if (address != null) {
                            String name = address.address;
                            LogUtil.i(TAG, name);
                            mEdLocation.setText(TextUtils.isEmpty(name)?"":name);
                        }
                        break;
                    default:
                        mLongitude = 0;
                        mLatitude = 0;
                }
            }
            // The client is stopped after every callback, even a null one. centerToMyLocation("")
            // then either pans to the new position or, when a coordinate is still 0, starts the
            // client again, so failed fixes keep retrying.
            locationClient.stop();
            centerToMyLocation("");
        }
    }

    /**
     * An empty tip means "pan only if located": with either coordinate at 0 it restarts locating
     * and shows a toast, otherwise it pans. Any non-empty tip pans unconditionally, which callers
     * use once they already hold coordinates, such as a stored point or a chosen POI.
     */
    private void centerToMyLocation(String tip) {
        if (TextUtils.isEmpty(tip)) {
            if (mLatitude == 0 || mLongitude == 0) {
                locationClient.start();
                ToastUtils.showShortToast(getApplicationContext(),"定位失败正在重试");
            } else {
                mMyLatLng = new LatLng(mLatitude, mLongitude);
                MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(mMyLatLng);
                mBaiduMap.animateMapStatus(u2);
            }
        } else {
            mMyLatLng = new LatLng(mLatitude, mLongitude);
            MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(mMyLatLng);
            mBaiduMap.animateMapStatus(u2);
        }

    }

    /**
     * Only the plain POI result is handled. A result that is null, has an error or is empty shows
     * a toast; otherwise the matches are listed in a popup.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            if (result != null
                    && result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> all = result.getAllPoi();
                if (all == null || all.size() == 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "搜索无结果请重试");
                } else {
                    initPopPoi(all);
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "搜索无结果请重试");
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Shows the matches in a focusable popup that closes on outside touches; the empty
     * ColorDrawable background lets those touches dismiss it.
     */
    private void initPopPoi(final List<PoiInfo> allPoi) {
        View view = View.inflate(this, R.layout.pop_patrolpoi_list, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initHolidayInfoView(view, pop, allPoi);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(mBtSubmit, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Fills the popup's list from allPoi. A tapped row copies that POI's name and position into
     * the form, closes the popup and pans the map there.
     */
    private void initHolidayInfoView(final View view, final PopupWindow pop, final List<PoiInfo> allPoi) {
        ListView mLvPoi = (ListView) view.findViewById(R.id.lv_poi);
        final LvPatrolPoiAdapter mAdapter = new LvPatrolPoiAdapter(this);
        mAdapter.setPoiInfoList(allPoi);
        mLvPoi.setAdapter(mAdapter);
        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row position to index allPoi, so the adapter must show the list in the
                // same order.
                PoiInfo poiInfo = allPoi.get(position);
                String name = poiInfo.name;
                mEdLocation.setSelection(0);
                mEdLocation.setText(TextUtils.isEmpty(name) ? "" : name);
                LatLng latLngLoc = poiInfo.location;
                mLatitude = latLngLoc.latitude;
                mLongitude = latLngLoc.longitude;
                pop.dismiss();
                // A non-empty tip pans without the zero check, since the POI just supplied the
                // coordinates.
                centerToMyLocation("不为空");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                addPatrolDialog();
                break;
            case R.id.bt_submit:
                submitCheck();
                break;
            case R.id.re_type:
                if (addorupdate) {
                    initPatrolType();
                }
                break;
            case R.id.tv_point:
                // With an empty address field, tapping the label simply locates again. Otherwise
                // the address text becomes the keyword of a nearby search, which needs mMyLatLng
                // to have been set by an earlier pan.
                String address = mEdLocation.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    locationClient.start();
                } else {
                    if (mMyLatLng == null) {
                        ToastUtils.showShortToast(getApplicationContext(), "当前定位失败");
                        return;
                    }
                    // Radius 10000 around mMyLatLng; pageNum 0.
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(mMyLatLng).keyword(address).radius(10000).pageNum(0));
                }
                break;
        }
    }

    /**
     * Requires non-empty name, code, address and type, plus non-zero coordinates, before building
     * the payload; each failed check shows its own toast. The bean is serialised with fastjson and
     * passed to submit.
     */
    private void submitCheck() {
        String name = mEdName.getText().toString().trim();
        String code = mEdCode.getText().toString().trim();
        String address = mEdLocation.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(mPointType)) {
            if (mLatitude != 0 && mLongitude != 0) {
                PatrolAddCheckBean bean = new PatrolAddCheckBean();
                // Only an edited point carries an id, and a new point is sent without one.
                if (mPointListBean != null) {
                    bean.id = mPointListBean.pointId;
                }
                bean.name = name;
                bean.address = address;
                bean.code = code;
                // mPointType comes from a dictionary value, and a non-numeric value makes parseInt
                // throw here.
                bean.type = Integer.parseInt(mPointType);
                bean.pointX = mLongitude + "";
                bean.pointY = mLatitude + "";
                bean.itemList = mCheckList;
                try {
                    submit(JSON.toJSONString(bean));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(getApplicationContext(), "数据错误");
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "定位信息获取失败");
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "请填写完整资料");
        }

    }

    /**
     * Both modes send the token fields and the JSON. Add mode also sends the user's current orgId
     * and calls addPoint, while edit mode calls updatePoint; the reply comes back to onAddPoint or
     * onUpdatePoint.
     */
    private void submit(String json) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("pointJson", json + "");
        if (addorupdate) {
            params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            mPatrolmodel.addPoint(params, this);
        } else {
            mPatrolmodel.updatePoint(params, this);
        }
    }

    @Override
    public void onAddPoint(OnAddPointBean bean) {
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "添加成功");
            setResult(2001);
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    @Override
    public void onUpdatePoint(UpdatePointBean bean) {
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "修改成功");
            setResult(2001);
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    /**
     * A confirmed non-empty name is appended as an item with a null id, which marks it as new. An
     * empty name keeps the dialog open with a toast, and cancel just dismisses it.
     */
    private void addPatrolDialog() {
        AddPatrolDialog dialog = new AddPatrolDialog(this, R.style.dialog, "请输入名称", new AddPatrolDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    String text = ((AddPatrolDialog) dialog).getText();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShortToast(PatrolEditActivity.this, "请输入检查项");
                    } else {
                        mCheckList.add(new SearchPointItemBean.PointItemListBean(null, text));
                        mCheckAdapter.setNewData(mCheckList);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Replaces the item at position with a new one that keeps the old id, so the server can match
     * the edited item. Only the changed row's data is swapped before the adapter is notified.
     */
    private void editorPatrolDialog(final int position) {
        AddPatrolDialog dialog = new AddPatrolDialog(this, R.style.dialog, "请输入名称", new AddPatrolDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    String text = ((AddPatrolDialog) dialog).getText();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShortToast(PatrolEditActivity.this, "请输入检查项");
                    } else {
                        mCheckList.set(position, new SearchPointItemBean.PointItemListBean(mCheckList.get(position).id, text));
                        mCheckAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle("编辑检查项");
        dialog.show();
        // The current name is filled into the dialog's field after show().
        dialog.setText(mCheckList.get(position).name);
    }

    /**
     * A message with arg1 set to 1 pans the map to the current coordinates. Returning false lets
     * the Handler's own handleMessage run afterwards.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                mMyLatLng = new LatLng(mLatitude, mLongitude);
                MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(mMyLatLng);
                mBaiduMap.animateMapStatus(u2);
                LogUtil.i(TAG, "animateMapStatus");
            }
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        mBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myListener);
            locationClient.stop();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mBmapView.onDestroy();
        ButterKnife.reset(this);
    }
}
