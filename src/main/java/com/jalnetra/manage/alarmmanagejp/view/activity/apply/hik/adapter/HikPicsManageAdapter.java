/*
 * Shows captured pictures and videos grouped by date: each outer row displays a date and hosts a
 * nested four-column grid adapter for that date's items. The outer adapter holds the edit flag and
 * the item-click listener. On each bind it pushes the flag into the inner adapter and replaces
 * that adapter's data. Grid taps toggle an item's selection while editing and otherwise go to the
 * listener, so selection state lives on the HikPicsBean objects the caller supplies.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

public class HikPicsManageAdapter extends BaseQuickAdapter<HikPicsManageAdapter.HikPicsHeaderBean, HikPicsManageAdapter.ViewHolder> {

    /**
     * Receives the tapped picture only when not in edit mode.
     */
    public interface OnMyItemClickListner {
        void OnMyItemClickListner(HikPicsBean picsBean);
    }

    private Context context;
    /**
     * Read at tap time and copied into each inner adapter on bind. A change reaches visible rows
     * only after they are rebound.
     */
    private boolean isEdit;
    private OnMyItemClickListner onMyItemClickListner;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnMyItemClickListner(OnMyItemClickListner onMyItemClickListner) {
        this.onMyItemClickListner = onMyItemClickListner;
    }

    public HikPicsManageAdapter(Context context, @Nullable List<HikPicsHeaderBean> data) {
        super(R.layout.item_hik_pics_header, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, HikPicsHeaderBean item) {
        holder.dateTv.setText(item.getDateStr());
        // The inner adapter, grid manager and click handler are created once per outer view holder
        // and kept on it. A recycled holder reuses them, and only its data is swapped below.
        if (holder.adapter == null) {
            HikPicsAdapter adapter = new HikPicsAdapter(context, null);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // the holder may be reused for another header, so read from the inner adapter's current data
                    HikPicsBean picsBean = (HikPicsBean) adapter.getItem(position);
                    // In edit mode a tap flips the item's selected flag and redraws that inner
                    // grid so the check mark follows; the outer listener is not called.
                    if (isEdit) {
                        picsBean.setSelected(!picsBean.isSelected());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (onMyItemClickListner != null) {
                            onMyItemClickListner.OnMyItemClickListner(picsBean);
                        }
                    }
                }
            });
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(adapter);
            holder.adapter = adapter;
        }
        // The flag is set before setNewData so that the redraw triggered by replacing the data
        // already uses the current edit mode.
        holder.adapter.setEdit(isEdit);
        holder.adapter.setNewData(item.getPicBeanList());
    }


    static class ViewHolder extends BaseViewHolder {
        TextView dateTv;
        RecyclerView recyclerView;
        HikPicsAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            dateTv = view.findViewById(R.id.tv_date);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * One date group: the date label shown in the outer row and the items placed in its grid.
     */
    public static class HikPicsHeaderBean {
        String dateStr;
        List<HikPicsBean> picBeanList;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public List<HikPicsBean> getPicBeanList() {
            return picBeanList;
        }

        public void setPicBeanList(List<HikPicsBean> picBeanList) {
            this.picBeanList = picBeanList;
        }
    }

    /**
     * A captured file plus its selection flag. The flag is stored on the bean rather than the
     * view, so it persists across rebinds.
     */
    public static class HikPicsBean {
        HikUtils.HikScreenshotInfoBean infoBean;
        boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public HikUtils.HikScreenshotInfoBean getInfoBean() {
            return infoBean;
        }

        public void setInfoBean(HikUtils.HikScreenshotInfoBean infoBean) {
            this.infoBean = infoBean;
        }
    }


    /**
     * Grid adapter for one date group; its edit flag decides whether selection marks are drawn.
     */
    static class HikPicsAdapter extends BaseQuickAdapter<HikPicsBean, HikPicsAdapter.ViewHolder> {

        Context context;
        private boolean isEdit;

        public HikPicsAdapter(Context context, @Nullable List<HikPicsBean> data) {
            super(R.layout.item_hik_pics, data);
            this.context = context;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        @Override
        protected void convert(ViewHolder holder, HikPicsBean item) {
            // Videos show the play overlay and load their cover through the album library's
            // configured loader. Pictures are decoded straight from the file path through a file
            // Uri.
            if (item.getInfoBean().isVideo()) {
                holder.playImg.setVisibility(View.VISIBLE);
                Album.getAlbumConfig().getAlbumLoader().load(holder.coverImg, item.getInfoBean().getFilePath());
            } else {
                holder.playImg.setVisibility(View.INVISIBLE);
                File file = new File(item.getInfoBean().getFilePath());
                holder.coverImg.setImageURI(Uri.fromFile(file));
            }
            // The select mark shows only when editing and the item is selected. Outside edit mode
            // it is hidden, even for items still flagged as selected.
            if (isEdit) {
                if (item.isSelected()) {
                    holder.selectImg.setVisibility(View.VISIBLE);
                } else {
                    holder.selectImg.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.selectImg.setVisibility(View.INVISIBLE);
            }
        }

        static class ViewHolder extends BaseViewHolder {
            ImageView coverImg, playImg, selectImg;

            public ViewHolder(View itemView) {
                super(itemView);
                coverImg = itemView.findViewById(R.id.iv_cover);
                playImg = itemView.findViewById(R.id.iv_play);
                selectImg = itemView.findViewById(R.id.iv_select);
            }
        }
    }
}
