/*
 * Shows a vertical list of the menu entries read from the saved login JSON, under a fixed title
 * with the back button hidden. The overload of initView that takes a View binds the list and
 * empty-state views. The no-argument overload then parses the login and sets the adapter, so it
 * must run second.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyApplyTopAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.LoginBean;
import com.jalnetra.manage.alarmmanagejp.model.OAModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

import java.util.List;

public class ApplyFragment extends Fragment {

    private View mInflate;
    private RecyclerView mApplyRecycler;
    private RelativeLayout mEmpty;
    private OAModel oaModel;
    private WebViewPanel webViewPanel;
    private List<LoginBean.MenuBean> menu;

    public static ApplyFragment newInstance() {
        ApplyFragment fragment = new ApplyFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model is created on every onCreateView call, even when the cached view is returned.
        oaModel = new OAModel(getActivity());
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_apply, container, false);
            initView(mInflate);
            // Runs after the view binding because it uses mApplyRecycler.
            initView();
        }
        return mInflate;
    }

    private void initView(View mInflate) {
        ((LinearLayout) mInflate.findViewById(R.id.ll_back)).setVisibility(View.GONE);
        ((TextView) mInflate.findViewById(R.id.tv_title)).setText("应用");
        mApplyRecycler = (RecyclerView)mInflate.findViewById(R.id.fra_apply_recycler);
        mEmpty = (RelativeLayout)mInflate.findViewById(R.id.fra_apply_empty);
    }

    private RcyApplyTopAdapter mRcyApplyTopAdapter;
    private void initView(){
        Gson gson = new Gson();
        // Requires the stored login JSON to parse into a LoginBean that has a data section,
        // because getData().getMenu() is called on the result.
        LoginBean loginBean = gson.fromJson(SharedPreferencesUtils.getInstant().getLogin(), LoginBean.class);
        mApplyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The switch is on a constant, so the default branch always runs.
        switch(4){
            default:
                mRcyApplyTopAdapter = new RcyApplyTopAdapter(getActivity(),R.layout.item_rcy_top_apply,loginBean.getData().getMenu());
                mApplyRecycler.setAdapter(mRcyApplyTopAdapter);
                break;
        }
    }

    /**
     * Swaps visibility so that only the empty-state layout is shown and the list is hidden.
     */
    private void showEmpty(){
        mEmpty.setVisibility(View.VISIBLE);
        mApplyRecycler.setVisibility(View.GONE);
    }
}
