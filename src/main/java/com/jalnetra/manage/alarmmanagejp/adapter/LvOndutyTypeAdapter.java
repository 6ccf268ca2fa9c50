/*
 * Shows duty-status beans in checked list rows, one row per bean, with each check taken from the
 * bean's select flag.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.jalnetra.manage.alarmmanagejp.bean.OndutyTypeBean;

import java.util.List;

/**
 * 值班状态列表：每行一个状态名称，当前选中的状态打勾
 */
public class LvOndutyTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setOndutyTypeList is called; getCount reports 0 in the meantime.
     */
    private List<OndutyTypeBean> mOndutyTypeList;

    public LvOndutyTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller must call notifyDataSetChanged to refresh the rows.
     */
    public void setOndutyTypeList(List<OndutyTypeBean> ondutyTypeList) {
        mOndutyTypeList = ondutyTypeList;
    }

    @Override
    public int getCount() {
        return mOndutyTypeList == null ? 0 : mOndutyTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        return mOndutyTypeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The root of the platform checked-item layout is itself a CheckedTextView, so the row
            // is cast directly below.
            view = View.inflate(mContext, android.R.layout.simple_list_item_checked, null);
        }
        // Text and check are both set every time, so a recycled row carries no state from its
        // previous position.
        OndutyTypeBean bean = mOndutyTypeList.get(position);
        ((CheckedTextView) view).setText(bean.typeName);
        ((CheckedTextView) view).setChecked(bean.select);
        return view;
    }
}
