/*
 * Lists the nearby Baidu POIs that SignInActivity passes in its intent, and returns the tapped
 * row's position to the caller. initView reads the list and attaches an empty adapter, and
 * initData hands that list to the adapter and redraws.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.Poi;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvPoiListAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

import java.util.List;

public class PoiListActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.lv_poi)
    ListView mLvPoi;
    private List<Poi> mPoiList;
    private LvPoiListAdapter mPoiListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_list;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mTvTitle.setText("附近地址");
        // Reads a parcelable list stored under SignInActivity's POI_LIST_TAG key, and initData
        // later gives this list to the adapter.
        mPoiList = getIntent().getParcelableArrayListExtra(SignInActivity.POI_LIST_TAG);
        mPoiListAdapter = new LvPoiListAdapter(this);
        mLvPoi.setAdapter(mPoiListAdapter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index goes back, so the caller must look it up in its own copy of the
                // list, in the same order as this one.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The result code 200 is how the caller tells a chosen row apart from leaving with
                // the back button.
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPoiListAdapter.setPoiList(mPoiList);
        mPoiListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back is the only click handled here; it finishes without setting a result.
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
