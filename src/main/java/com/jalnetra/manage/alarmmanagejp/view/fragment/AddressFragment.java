/*
 * Shows the contact list for the user's current organization and lets the user search by name and
 * call a contact. On first view creation it builds the views, a ProjectPeopleModel and an
 * AddressEntityDaoUtil, then requests the list with the stored access token, a token string and
 * the current org id. The model answers through address(), which replaces the local table with the
 * returned users and displays them. Searches read only that table, and pull-to-refresh repeats the
 * request. mAddressList is shared between display and call handling, so a tapped row's position
 * indexes whichever list was last shown.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyQuerynameAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.AddressBean;
import com.jalnetra.manage.alarmmanagejp.bean.AddressEntity;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.renverel.green.dao.AddressEntityDaoUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 通讯录的Fragment
 **/
public class AddressFragment extends Fragment implements ProjectPeopleModel.OnAddressListener {
    private EditText mEdQueryname;
    TextView mTvOrg;
    private RecyclerView mRcyQueryname;
    private SmartRefreshLayout mRefreshLayout;
    private View mInflate;
    private Context mContext;
    /**
     * Always the list last handed to the adapter. The call handler reads phone numbers from it by
     * row position, so the two must change together.
     */
    private List<AddressEntity> mAddressList;
    private RcyQuerynameAdapter mQuerynameAdapter;
    private ProjectPeopleModel mPeopleModel;
    private AddressEntityDaoUtil mAddressDaoUtil;

    public AddressFragment() {

    }

    public static AddressFragment newInstance() {
        AddressFragment fragment = new AddressFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its helpers are built only once. A later onCreateView returns the cached
        // view, so the list and search text survive view recreation.
        if (mInflate == null) {
            // The application context is used for the DAO and toasts so they do not hold on to the
            // activity.
            mContext = getActivity().getApplicationContext();
            mInflate = inflater.inflate(R.layout.fragment_address, container, false);
            initView(mInflate);
            mPeopleModel = new ProjectPeopleModel(getActivity());
            mAddressDaoUtil = new AddressEntityDaoUtil(mContext);
            // initData needs the refresh layout from initView and the model created above, so this
            // order is required.
            initData();
            initListener();
        }
        return mInflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载布局
     */
    private void initView(View view) {
        LinearLayout mLlBack = (LinearLayout) view.findViewById(R.id.ll_back);
        //设置了不显示返回键
        mLlBack.setVisibility(View.GONE);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvOrg = (TextView) view.findViewById(R.id.tv_org);
        mTvTitle.setText("通讯录");
        // This reads the org name once; initOrgTxt updates it when the current org changes.
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mEdQueryname = (EditText) view.findViewById(R.id.ed_queryname);
        mRcyQueryname = (RecyclerView) view.findViewById(R.id.rcy_queryname);
        mRefreshLayout.setPrimaryColorsId(R.color.blue5);
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(getActivity()));
        mRcyQueryname.setLayoutManager(new LinearLayoutManager(mContext));
        mQuerynameAdapter = new RcyQuerynameAdapter(R.layout.item_rcy_queryname);
        // The empty view appears whenever the adapter has no rows, including before the first
        // response.
        mQuerynameAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyQueryname.getParent());
        mRcyQueryname.setAdapter(mQuerynameAdapter);
    }

    /**
     * 设置当前单位名称
     */
    public void initOrgTxt(){
        if(mTvOrg != null){
            mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        }
    }

    /**
     * 结束刷新
     */
    public void initData() {
        // A refresh stops the spinner; the list is filled by address(), answering the request below, and by searches.
        mRefreshLayout.finishRefresh();
        // Because this uses mRefreshLayout and mPeopleModel, initData works only after
        // onCreateView has set them up.
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mContext));
        // The current org id is sent as a string and decides which organization's contacts come
        // back.
        httpParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mPeopleModel.getAddress(httpParams, this);
    }

    /**
     * 加载监听事件
     */
    private void initListener() {
        // Pull-to-refresh simply repeats the request; address() fills the list again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        //用户名查询文本框改变监听
        mEdQueryname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is passed on every change, including when the box is cleared.
                String mStrWithoutSpace = s.toString();
                quaryNameData(mStrWithoutSpace);
            }
        });

        //拨打电话
        mQuerynameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //拨打电话
                if (view.getId() == R.id.re_call) {
                    // The position comes from the adapter and indexes mAddressList, which
                    // quaryNameData and address() set together with the adapter data.
                    String mPhone = mAddressList.get(position).getPhone();
                    //判断号码是否为空
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.showShortToast(mContext, "该人员号码为空");
                    } else {
                        // ACTION_CALL needs the CALL_PHONE permission; a refused start is caught,
                        // logged and reported to the user.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // The stored number is used as is, so "12345" becomes tel:12345.
                            Uri data = Uri.parse("tel:" + mPhone);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mContext, "无法拨打电话，请检查拨打电话权限");
                        }
                    }
                }
            }
        });

    }

    /**
     * 用户名查询
     */
    private void quaryNameData(String s) {
        // Searches query only the local table written by address(); no request is made.
        mAddressList = mAddressDaoUtil.queryAddressEntityByName(s);
        mQuerynameAdapter.setNewData(mAddressList);
    }

    @Override
    public void address(String result) {
        // An empty response is ignored, and the list keeps what it showed before.
        if(TextUtils.isEmpty(result)){
            return;
        }
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
        try {
            AddressBean addressBean = JSON.parseObject(result, AddressBean.class);
            // Only resultCode 200 counts as success; other codes show the server's resultDesc as a
            // toast.
            if (addressBean.resultCode == 200) {
                //解析成功!!!
                String userId = SharedPreferencesUtils.getInstant().getPersonnelId();
                List<AddressBean.UserListBean> userList = addressBean.userList;
                // A missing or empty user list leaves both the stored table and the displayed list
                // unchanged.
                if(userList != null && userList.size()>0){
                    // The table is cleared before inserting, so it holds only this response. Each
                    // row stores the current personnel id with the user's name, phone, job name
                    // and head image, and a null first field.
                    mAddressDaoUtil.deleteAllAddressEntity();
                    for (AddressBean.UserListBean userBean : userList) {
                        mAddressDaoUtil.insertAddressEntity(new AddressEntity(null,
                                userId,  userBean.name, userBean.phone, userBean.jobName,
                                userBean.headImg));
                    }
                    // The list is re-read from the table rather than taken from userList, so the
                    // rows the adapter shows are the ones searches will find.
                    mAddressList = mAddressDaoUtil.queryAddressEntity();
                    if(mAddressList != null && mAddressList.size() > 0){
                        mQuerynameAdapter.setNewData(mAddressList);
                    }
                }
            }else{//resultCode != 200
                ToastUtils.showShortToast(mContext,addressBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or storing, including a malformed response, ends here.
            // The toast is skipped while mContext has not been set.
            if(mContext != null){
                ToastUtils.showShortToast(mContext,R.string.resultParseError);
            }
        }
    }
}
