/*
 * Lets the user create a patrol route or edit an existing one, then sends it to the server.
 * initView picks the mode from the intent: add mode loads the point-type dictionary for the type
 * picker, and edit mode fills the name, type and point list from the passed route. The point list
 * is shared by the swipe-to-delete and drag-to-reorder handlers, is replaced as a whole when the
 * point-picking screen returns, and is serialized to JSON on save. A successful add or update
 * returns RESULT_CODE to the caller and closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolAddPathAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.AddRouteBean;
import com.jalnetra.manage.alarmmanagejp.bean.AddRouteJsonBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 巡更路线添加或修改
 */
public class PatrolPathEditActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnSearchDictionaryListener, Patrolmodel.OnAddRouteListener, Patrolmodel.OnUpdateRouteListener {
    /**
     * Any non-empty string under this extra switches the screen to edit mode. An absent or empty
     * value means add mode.
     */
    public static final String PATH_ADDORUPDATE_TAG = "path_addorupdate_tag";
    /**
     * Extra carrying the route to edit. It is required in edit mode, because its point list is
     * read straight away.
     */
    public static final String PATH_POINTLIST_TAG = "path_pointlist_tag";
    /**
     * Result code returned to the caller after a successful add or update.
     */
    public static final int RESULT_CODE = 2001;

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_save)
    TextView mTvSave;
    @InjectView(R.id.ed_name)
    ContainsEmojiEditText mEdName;
    @InjectView(R.id.re_type)
    RelativeLayout mRreType;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.ll_type)
    LinearLayout mLlType;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.rcy_patrol)
    SwipeMenuRecyclerView mRcyPatrol;

    /**
     * Point types offered by the picker. It stays null until the dictionary request succeeds, and
     * that request is only sent in add mode.
     */
    private List<HolidayTypeBean.DictionaryListBean> mDictionaryList;
    /**
     * Server code of the chosen type, parsed to an int for the JSON on save. An empty value means
     * no type has been chosen yet.
     */
    private String mPointType = "";//1二维码 2在线巡更 3离线巡更
    /**
     * 是否是添加操作 true是添加 false是修改
     */
    private boolean addOrUpdate;
    private Patrolmodel mPatrolmodel;
    /**
     * Route being edited. It is null in add mode, which is how checkJson knows to leave the id
     * unset.
     */
    private SearchRouteBean.RouteListBean mRouteListBean;
    /**
     * Points of the route in display order, and null in add mode until the point screen returns a
     * list. Swipe deletes, drags and checkJson all work on this list.
     */
    private List<SearchRouteBean.RouteListBean.PointListBean> mPointList;
    private RcyPatrolAddPathAdapter mPatrolPathAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_path_edit;
    }

    /**
     * Nothing is loaded here: the mode-dependent requests are started from initView.
     */
    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String addOrUpdate = intent.getStringExtra(PATH_ADDORUPDATE_TAG);
        // The model must exist before initPatrolType sends its request below.
        mPatrolmodel = new Patrolmodel(this);
        if (TextUtils.isEmpty(addOrUpdate)) {
            this.addOrUpdate = true;
            mTvTitle.setText("添加巡更路线");
            initPatrolType();
        } else {
            this.addOrUpdate = false;
            mTvTitle.setText("修改巡更路线");
            // mPointList becomes the passed route's own list, so deletions and reorders act on
            // that object.
            mRouteListBean = getIntent().getParcelableExtra(PATH_POINTLIST_TAG);
            mPointList = mRouteListBean.pointList;
            initUpdateView();
        }
        mTvBackTo.setText("巡更路线");
        // Runs after both branches so the adapter receives mPointList as set for the chosen mode,
        // which is null in add mode.
        initRcyView();
    }

    /**
     * 初始化更新的基本信息
     */
    private void initUpdateView() {
        mEdName.setText(mRouteListBean.routeName);
        // Maps the numeric type to its label and string code. A type outside 1 to 3 leaves both
        // empty: for example, type 4 shows a blank type, and saving then stops with the empty
        // name-or-type toast.
        int type = mRouteListBean.type;
        String name = "";
        if (type == 1) {
            name = "二维码";
            mPointType = "1";
        } else if (type == 2) {
            name = "在线巡更";
            mPointType = "2";
        } else if (type == 3) {
            name = "离线巡更";
            mPointType = "3";
        }

        mTvType.setText(name);
    }

    /**
     * 巡更类型
     */
    private void initPatrolType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // Asks for the dictionary entries of this type code; the answer arrives in
        // searchDictionary.
        params.put("typeCode", "alarm_operate_patrol_point_type");
        mPatrolmodel.getSearchDictionary(params, this);
    }

    @Override
    public void searchDictionary(HolidayTypeBean holidayTypeBean) {
        // On failure the list stays null, so selectPatrolType keeps reporting that the types are
        // not ready.
        if (holidayTypeBean.resultCode == 200) {
            mDictionaryList = holidayTypeBean.dictionaryList;
        } else {
            ToastUtils.showShortToast(getApplicationContext(), holidayTypeBean.resultDesc);
        }
    }

    private void initRcyView() {
//侧滑删除
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(PatrolPathEditActivity.this);

                deleteItem.setImage(R.mipmap.icon_del2);
                deleteItem.setBackgroundColor(Color.RED);
                deleteItem.setWidth(250);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);
            }
        };
        mRcyPatrol.setSwipeMenuCreator(mSwipeMenuCreator);
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the open menu first, then removes that row's point from mPointList and
                // notifies only that row, so the rows below shift up.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                mPointList.remove(adapterPosition);
                mPatrolPathAdapter.notifyItemRemoved(adapterPosition);
            }
        };
        mRcyPatrol.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        //拖动排序
        OnItemMoveListener moveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 更新Adapter的数据源，并刷新。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Each call swaps just the two positions it is given: [A, B, C] moved from 0 to 1
                // becomes [B, A, C]. Returning true accepts the move, and the resulting order is
                // what checkJson later sends.
                Collections.swap(mPointList, fromPosition, toPosition);
                mPatrolPathAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        mRcyPatrol.setOnItemMoveListener(moveListener);
        mRcyPatrol.setLongPressDragEnabled(true);//设置可以拖动
        // Swipe-to-dismiss is off, so a swipe only opens the delete menu; this is why
        // onItemDismiss can stay empty.
        mRcyPatrol.setItemViewSwipeEnabled(false);
        mRcyPatrol.setLayoutManager(new LinearLayoutManager(this));
        mPatrolPathAdapter = new RcyPatrolAddPathAdapter(R.layout.item_rcy_patrol_item);
        mPatrolPathAdapter.setNewData(mPointList);
        mRcyPatrol.setAdapter(mPatrolPathAdapter);
    }


    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mRreType.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                checkJson();
                break;
            case R.id.re_type: {
                if (addOrUpdate) {//只有添加的时候才能选择巡更类型
                    selectPatrolType();
                }
            }
            break;
            case R.id.iv_add:
                // Points can only be picked once a type code exists, because that code is passed
                // to the point screen. In edit mode the code comes from initUpdateView.
                if (mPointType.equals("") || mPointType == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "请先选择类型");
                    return;
                }
                Intent intent = new Intent(this, AddRoutePointActivity.class);
                intent.putExtra("PointType", mPointType);
                // The current list is sent along so the point screen starts from the existing
                // selection. Request code 3001 is not checked when the result comes back.
                intent.putParcelableArrayListExtra("point_list_tag", (ArrayList<? extends Parcelable>) mPointList);
                startActivityForResult(intent, 3001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the point screen's own result code is handled. Its list replaces mPointList as a
        // whole and is pushed to the adapter only when it is not null.
        if (resultCode == AddRoutePointActivity.THE_RESULT_CODE) {
            mPointList = data.getParcelableArrayListExtra("point_list_tag");
            if (mPointList != null) {
                mPatrolPathAdapter.setNewData(mPointList);
            }
        }
    }

    /**
     * 拼装json
     */
    private void checkJson() {
        String name = mEdName.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        // Checks the shown text rather than mPointType, so both the name and the type label must
        // be non-blank.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast(getApplicationContext(), "名字或类型为空");
            return;
        }
        // At least one point is required; the null check covers add mode before any points have
        // been picked.
        if (mPointList == null || mPointList.size() < 1) {
            ToastUtils.showShortToast(getApplicationContext(), "请添加巡更点");
            return;
        }
        AddRouteJsonBean addRouteJsonBean = new AddRouteJsonBean();
        // The id is set only in edit mode, so an add request carries no route id.
        if (mRouteListBean != null) {
            addRouteJsonBean.id = mRouteListBean.routeId;
        }
        addRouteJsonBean.routeName = name;
        addRouteJsonBean.type = Integer.parseInt(mPointType);
        addRouteJsonBean.pointList = mPointList;
        String jsonString;
        // A serialization failure is reported as a data error, and nothing is sent.
        try {
            jsonString = JSON.toJSONString(addRouteJsonBean);
            submit(jsonString);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), "数据错误");
        }
    }

    //提交数据
    private void submit(String json) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("routeJson", json);
        // Add requests also carry the current org id and go to addRoute. Updates send only the
        // token fields and the JSON to updateRoute.
        if (addOrUpdate) {
            params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
            mPatrolmodel.addRoute(params, this);
        } else {
            mPatrolmodel.updateRoute(params, this);
        }
    }

    @Override
    public void onAddRoute(AddRouteBean bean) {
        // Success returns RESULT_CODE and closes the screen. Any other code shows the server
        // message and keeps the screen open so the user can retry.
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "添加成功");
            setResult(RESULT_CODE);
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }


    @Override
    public void onUpdateRoute(PublicResultBean publicResultBean) {
        // Same handling as onAddRoute, for the update reply.
        if (publicResultBean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "修改成功");
            setResult(RESULT_CODE);
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), publicResultBean.resultDesc);
        }
    }

    /**
     * 选择巡更类型
     */
    private void selectPatrolType() {
        // The picker opens only after the dictionary has loaded with at least one entry.
        if (mDictionaryList != null && mDictionaryList.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                    // options1 is the index of the chosen row in mDictionaryList. Its value
                    // becomes the type code sent on save, and its text becomes the label;
                    // concatenating with "" turns the label into a String.
                    HolidayTypeBean.DictionaryListBean listBean = mDictionaryList.get(options1);
                    mPointType = listBean.value;
                    mTvType.setText("" + listBean.text);
                }
            })
                    .build();
            pvOptions.setPicker(mDictionaryList);//一级选择器
            pvOptions.show();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "巡更路线类型未初始化完成");
        }
    }

}
