/*
 * Lists temporary personnel by name, one row each, using the item_lv_poi row layout and its
 * tv_name text view.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPersonnelBean;

import java.util.List;

/**
 * 临时人员姓名列表：每行一个姓名
 */
public class LvSelectNameAdapter extends BaseAdapter {

    private Context mContext;
    private List<SignTemporaryPersonnelBean.TempListBean> mList;

    public LvSelectNameAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the list only; the caller must refresh the view.
     */
    public void setList(List<SignTemporaryPersonnelBean.TempListBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position, so ids follow the order of the list.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated once and then reused; only its name text is rewritten.
            view = View.inflate(mContext, R.layout.item_lv_poi, null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(mList.get(position).name);
        return view;
    }
}
