/*
 * Renders one flat list that mixes favorite-folder header rows with camera rows, using a single
 * layout whose header and camera sections are shown or hidden per item. A caller builds
 * HikFaviteCustomBean entries, marks headers with the section flag, and fills the favorite model
 * for headers or the camera model for the rest. setCurrentFavoriteId stores the selected folder
 * and the add-or-edit mode, and convert reads both on each bind to decide which folder name to
 * highlight.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikFavoriteListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;

import java.util.List;

public class HikFaviteFolderRecAdapter extends BaseQuickAdapter<HikFaviteFolderRecAdapter.HikFaviteCustomBean, HikFaviteFolderRecAdapter.ViewHolder> {
    /**
     * Id of the folder drawn in red; it is compared against each header's favorite id while not in
     * add-or-edit mode.
     */
    private String currentFavoriteId;
    /**
     * When true, no header is highlighted, so every folder name is drawn in black.
     */
    private boolean addOrEdit;

    public HikFaviteFolderRecAdapter(Context mContext, List<HikFaviteCustomBean> data) {
        super(R.layout.hik_favorite_header, data);
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets type 0 whatever its item. Later positions get 1 for headers and 2
        // for camera rows, although convert picks its branch from the item's flag, not from this
        // type.
        if (position == 0) {
            return 0;
        }
        return getItem(position).isSectionHeader ? 1 : 2;
    }

    @Override
    protected void convert(ViewHolder helper, HikFaviteCustomBean item) {
        if (item.isSectionHeader) {
            // INVISIBLE rather than GONE keeps the hidden camera section's space in the row.
            helper.headerLL.setVisibility(View.VISIBLE);
            helper.cameraLL.setVisibility(View.INVISIBLE);
            // When addOrEdit is false, currentFavoriteId must already be set, because equals is
            // called on it. A header whose favorite id equals it turns red, and all other headers
            // stay black.
            if (!addOrEdit && currentFavoriteId.equals(item.getFavoriteListModel().getFavoriteId())) {
                helper.mFavoriteNameTv.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                helper.mFavoriteNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            helper.mFavoriteNameTv.setText(item.getFavoriteListModel().getFavoriteName());
        } else {
            // Camera rows read only cameraListModel, so a non-header bean must have it set.
            helper.headerLL.setVisibility(View.INVISIBLE);
            helper.cameraLL.setVisibility(View.VISIBLE);
            helper.mCameraNameTv.setText(item.getCameraListModel().getCameraName());
        }
    }

    /**
     * Does not refresh the list; rows pick up the new values only when they are next bound.
     */
    public void setCurrentFavoriteId(String currentFavoriteId, boolean addOrEdit) {
        this.currentFavoriteId = currentFavoriteId;
        this.addOrEdit = addOrEdit;
    }

    /**
     * One list entry, either a folder header or a camera row, as chosen by isSectionHeader.
     */
    public static class HikFaviteCustomBean {
        private HikFavoriteListResponse.HikFavoriteListModel favoriteListModel;
        private HikcameraListResponse.HikCameraListModel cameraListModel;


        private boolean isSectionHeader;

        public boolean isSectionHeader() {
            return isSectionHeader;
        }

        public void setSectionHeader(boolean sectionHeader) {
            isSectionHeader = sectionHeader;
        }

        public HikFavoriteListResponse.HikFavoriteListModel getFavoriteListModel() {
            return favoriteListModel;
        }

        public void setFavoriteListModel(HikFavoriteListResponse.HikFavoriteListModel favoriteListModel) {
            this.favoriteListModel = favoriteListModel;
        }

        public HikcameraListResponse.HikCameraListModel getCameraListModel() {
            return cameraListModel;
        }

        public void setCameraListModel(HikcameraListResponse.HikCameraListModel cameraListModel) {
            this.cameraListModel = cameraListModel;
        }
    }

    static class ViewHolder extends BaseViewHolder {
        LinearLayout headerLL;
        LinearLayout cameraLL;
        TextView mFavoriteNameTv;
        TextView mCameraNameTv;

        public ViewHolder(View view) {
            super(view);
            headerLL = view.findViewById(R.id.ll_header);
            cameraLL = view.findViewById(R.id.ll_camera);
            mFavoriteNameTv = view.findViewById(R.id.tv_hik_favorite_name);
            mCameraNameTv = view.findViewById(R.id.tv_hik_camera_name);
        }
    }

}
