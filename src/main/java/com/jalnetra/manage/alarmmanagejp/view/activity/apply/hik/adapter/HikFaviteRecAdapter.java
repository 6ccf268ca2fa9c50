/*
 * Shows favorite folders as section headers, each followed by its cameras, using the section
 * adapter's separate layouts for header rows and content rows. Header entries carry a title string
 * and content entries wrap a camera model. The adapter routes each entry to convertHead or convert
 * according to the constructor that built it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;

import java.util.List;

public class HikFaviteRecAdapter extends BaseSectionQuickAdapter<HikFaviteRecAdapter.HikFavoriteSectionModel, HikFaviteRecAdapter.ViewHolder> {
    /**
     * layoutResId is the camera row layout and must contain tv_hik_favorite_camera;
     * sectionHeadResId is the header layout and must contain tv_hik_favorite_name.
     */
    public HikFaviteRecAdapter(Context mContext, @LayoutRes int layoutResId, int sectionHeadResId, List<HikFavoriteSectionModel> data) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convertHead(ViewHolder helper, HikFavoriteSectionModel item) {
        helper.setText(R.id.tv_hik_favorite_name, item.header);
    }

    @Override
    protected void convert(ViewHolder helper, HikFavoriteSectionModel item) {
        // t is the wrapped camera model, which is set only by the content constructor, so this
        // applies only to non-header entries.
        helper.setText(R.id.tv_hik_favorite_camera, item.t.getCameraName());
    }

    static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * favoriteId and the expand flag are extra state held on each entry for callers; the adapter's
     * binding does not read them.
     */
    public static class HikFavoriteSectionModel extends SectionEntity<HikcameraListResponse.HikCameraListModel> {
        private String favoriteId;
        private boolean expand;

        /**
         * Header constructor: pass isHeader as true, and header becomes the section title.
         */
        public HikFavoriteSectionModel(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public HikFavoriteSectionModel(HikcameraListResponse.HikCameraListModel t) {
            super(t);
        }

        public void setFavoriteId(String favoriteId) {
            this.favoriteId = favoriteId;
        }

        public String getFavoriteId() {
            return favoriteId;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

}
