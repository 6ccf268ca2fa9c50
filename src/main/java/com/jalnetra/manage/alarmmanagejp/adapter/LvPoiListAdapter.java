/*
 * Lists located places by name using the app's item_lv_poi row layout.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.location.Poi;
import com.jalnetra.manage.alarmmanagejp.R;

import java.util.List;

/**
 * 附近地址列表：每行一个地点名称
 */
public class LvPoiListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Poi> mPoiList;

    public LvPoiListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list without refreshing; call notifyDataSetChanged afterwards.
     */
    public void setPoiList(List<Poi> poiList) {
        mPoiList = poiList;
    }

    @Override
    public int getCount() {
        // Zero rows until a list is set.
        return mPoiList == null ? 0 : mPoiList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPoiList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated once and then reused; only its name text is rewritten.
            view = View.inflate(mContext, R.layout.item_lv_poi, null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(mPoiList.get(position).getName());
        return view;
    }
}
