/*
 * Binds each menu group to a row holding its name, a divider and a nested grid of the group's
 * children. convert reads the group list from getData to decide whether to show the divider. It
 * then builds a fresh RcyApplyAdapter for the children and attaches it to the row's inner
 * RecyclerView. The nested holder looks up the name, grid and divider views once per row view, so
 * convert reaches them through fields instead of searching again.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.LoginBean;

import java.util.List;

public class RcyApplyTopAdapter extends BaseQuickAdapter<LoginBean.MenuBean, RcyApplyTopAdapter.ViewHolder> {

    public RcyApplyTopAdapter(Context mContext, int layoutResId, @Nullable List<LoginBean.MenuBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder helper, final LoginBean.MenuBean bean) {
        // The divider is hidden only on the row bound to the last group and shown on every other
        // row.
        List<LoginBean.MenuBean> items = getData();
        // The test compares references, so only the exact instance stored last in the list
        // matches; with three groups, only the bean at index 2 hides its divider.
        if (bean == items.get(items.size() - 1))
            helper.line.setVisibility(View.GONE);
        else
            helper.line.setVisibility(View.VISIBLE);
        helper.mTvName.setText(bean.getName());
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's children; with six children the four-column grid lays
        // out two rows, four then two.
        RcyApplyAdapter rcyApplyAdapter = new RcyApplyAdapter(mContext, R.layout.item_rcy_apply, bean.getChildrens());
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        helper.mRcy.setLayoutManager(manager);
        helper.mRcy.setAdapter(rcyApplyAdapter);
    }


    static class ViewHolder extends BaseViewHolder {
        TextView mTvName;
        RecyclerView mRcy;
        RelativeLayout line;

        public ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.fra_apply_item_name);
            mRcy = (RecyclerView) view.findViewById(R.id.fra_apply_recycler);
            line = (RelativeLayout) view.findViewById(R.id.fra_apply_item_line);
        }
    }
}
