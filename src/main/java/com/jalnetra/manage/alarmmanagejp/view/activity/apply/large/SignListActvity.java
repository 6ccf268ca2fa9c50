/*
 * Shows an activity's sign log one day at a time. initData fetches the activity's dates and adds
 * one tab for each; selecting a tab requests that day's log and replaces the list. Every request
 * starts from params, which holds the access token, the token string and the activity id from the
 * intent. The tab listener is attached in initListener, so the tab selected while initData adds
 * tabs triggers the first log load.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.HasSignListBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.SignDayBean;
import com.lzy.okgo.model.HttpParams;

/**
 * 活动签到表：活动的各天一个标签，选中一天列出当天全部人员的签到和签退
 */
public class SignListActvity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private TabLayout mTabLayout;
    private RecyclerView mRecy;

    private long mActId;
    private LargeModel mLargeModel;
    private BaseQuickAdapter<HasSignListBean.SignLogBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_large_sign_list;
    }

    @Override
    protected void initView() {
        mLLBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTabLayout = (TabLayout) findViewById(R.id.act_large_sign_list_tab);
        mRecy = (RecyclerView) findViewById(R.id.act_large_sign_list_recy);
        mTvTitle.setText("签到表");
        // -1 when the caller passed no "id"; it is still sent as activityId.
        mActId = getIntent().getLongExtra("id", -1);
        mLargeModel = new LargeModel(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; httpSignLog fills it, and the empty view shows until
        // then and after an empty reply.
        mAdapter = new BaseQuickAdapter<HasSignListBean.SignLogBean, BaseViewHolder>(R.layout.recy_sign_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, HasSignListBean.SignLogBean item) {
                // State 1 reads "签到:" and any other state "签退:", e.g. a state-1 row is the name, a
                // space, "签到:" and signTime formatted by getLongTime5.
                helper.setText(R.id.recy_sign_list_tv, item.getPersonName() + " " + (item.getState() == 1 ? "签到:" : "签退:")
                        + TimeUtils.getLongTime5(item.getSignTime()));
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Glide.with(mContext).load(item.getImagePath()).into((ImageView) helper.getView(R.id.recy_sign_list_img));
                } else {
                    // Loading null through Glide still clears the image a recycled row held, so no
                    // earlier person's photo stays visible.
                    Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.recy_sign_list_img));
                }
            }
        };
        // setEmptyView with a layout id needs the adapter bound to its RecyclerView first, hence
        // this order.
        mAdapter.bindToRecyclerView(mRecy);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected void initListener() {
        mLLBack.setOnClickListener(this);
        // Reselecting the current tab does nothing, so tapping it again does not refresh the list.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the server's date string, sent back unchanged as "date".
                httpSignLog(String.valueOf(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 取活动的签到日期，默认选中今天，不在活动期内则选中第一天
     */
    @Override
    protected void initData() {
        mLargeModel.getSignDay(params(), new LargeModel.OnSignDay() {
            @Override
            public void signDay(SignDayBean signDayBean) {
                // With no dates no tab is added, no log is requested and the empty view stays.
                if (signDayBean.getDateList() == null || signDayBean.getDateList().isEmpty()) {
                    return;
                }
                String today = TimeUtils.getCurrentDate();
                // indexOf gives -1 when today is absent, and max turns it into 0; e.g. dates
                // [d1,d2,d3] with today equal to d2 selects 1, and a today outside the list
                // selects 0. Today's format must match the server's strings exactly.
                int selected = Math.max(signDayBean.getDateList().indexOf(today), 0);
                for (int i = 0; i < signDayBean.getDateList().size(); i++) {
                    // Only the tab added with true is selected, which fires onTabSelected and
                    // loads that day.
                    mTabLayout.addTab(mTabLayout.newTab().setText(signDayBean.getDateList().get(i)), i == selected);
                }
            }
        });
    }

    private void httpSignLog(String date) {
        HttpParams httpParams = params();
        httpParams.put("date", date);
        mLargeModel.getHasSignList(httpParams, new LargeModel.OnHasSignList() {
            @Override
            public void hasSignList(HasSignListBean hasSignListBean) {
                // Replaces the whole list; BaseQuickAdapter treats a null list as empty.
                mAdapter.setNewData(hasSignListBean.getSignLogList());
            }
        });
    }

    /**
     * Built fresh for each request, so the "date" added in httpSignLog never reaches the date-list
     * request.
     */
    private HttpParams params() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(this));
        httpParams.put("activityId", mActId);
        return httpParams;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
