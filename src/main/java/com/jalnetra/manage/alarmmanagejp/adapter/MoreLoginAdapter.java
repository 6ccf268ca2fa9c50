/*
 * Lists remembered accounts by login name, one row each.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;

import java.util.List;

/**
 * 记住的账号列表，每行显示一个登录名
 */
public class MoreLoginAdapter extends BaseAdapter {
    private Context mContext;
    private List<RemmberUserEntity> mList;

    public MoreLoginAdapter(Context context) {
        mContext = context;
    }

    /**
     * Setting the list also refreshes the view, so callers need no separate notify.
     */
    public void setList(List<RemmberUserEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so setList(null) empties the view.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position in the current list.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_more_login, null);
        }
        ((TextView) view.findViewById(R.id.tv_loginname)).setText(mList.get(position).getLoginName());
        return view;
    }
}
