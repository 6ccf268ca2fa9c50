/*
 * Renders a searched user as a row with a name and a remote avatar. Glide fetches item.headImg
 * asynchronously into the row's image view and shows the error icon both while loading and when
 * the load fails.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;

public class RcyProjectPeopleAdapter extends BaseQuickAdapter<SearchUserBean.UserListBean,BaseViewHolder> {

    public RcyProjectPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.UserListBean item) {
        helper.setText(R.id.tv_name,item.name);
        // convert runs again for recycled rows, and each call issues a new load into the same
        // ImageView, which Glide uses to drop any earlier request still pending for that view.
        Glide.with(mContext)
                .load(item.headImg)
                .error(R.mipmap.error_icon)
                .transform(new RoundedCorners(10))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.error_icon)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
