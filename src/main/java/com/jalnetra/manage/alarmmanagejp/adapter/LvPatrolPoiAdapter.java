/*
 * Lists map search results, with each row showing the place name on its first line and the address
 * on its second.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 巡更点位置搜索结果：每行显示地点名称和地址
 */
public class LvPatrolPoiAdapter extends BaseAdapter {
    /**
     * Null until setPoiInfoList is called; getCount reports 0 in the meantime.
     */
    private List<PoiInfo> mPoiInfoList;
    private Context mContext;

    public LvPatrolPoiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setPoiInfoList(List<PoiInfo> poiInfoList) {
        this.mPoiInfoList = poiInfoList;
    }

    @Override
    public int getCount() {
        return mPoiInfoList == null ? 0 : mPoiInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPoiInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Platform two-line layout; its text1 and text2 views are filled below.
            view = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
        }
        // getItem and getView assume position lies inside the current list.
        PoiInfo poiInfo = mPoiInfoList.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(poiInfo.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(poiInfo.address);
        return view;
    }
}
