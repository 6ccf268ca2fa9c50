/*
 * Shows a task's handling history as a vertical timeline: each row gives the time, title and
 * content of one handling step plus a grid of its attached files. Connector lines above and below
 * each row are hidden at the ends of the list so the timeline starts and stops cleanly. Each
 * holder owns its own file list and grid adapter. Binding rebuilds that list from the step's
 * files, and tapping an image in the grid opens a zoom viewer over the whole list at the tapped
 * index.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskInfoResponse;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskDetailAdapter extends BaseQuickAdapter<SchoolTaskInfoResponse.SchoolTaskHandleListBean, SchoolTaskDetailAdapter.ViewHolder> {


    public SchoolTaskDetailAdapter(Context context, int layoutResId, @Nullable List<SchoolTaskInfoResponse.SchoolTaskHandleListBean> data) {
        super(layoutResId, data);
        // Fills the base adapter's inherited context field.
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolTaskInfoResponse.SchoolTaskHandleListBean item) {

        helper.mTvDate.setText(item.getHandleTime());

        helper.mTvTitle.setText(item.getTitle());

        helper.mTvMsg.setText(item.getContent());

        // Position decides the connector lines: the first row hides its top line, the last hides
        // its bottom line, and a single-row list hides both; e.g. with 3 steps only the middle row
        // shows both.
        int pos = helper.getAdapterPosition();
        if (pos == 0) {
            helper.topLine.setVisibility(View.INVISIBLE);
        } else {
            helper.topLine.setVisibility(View.VISIBLE);
        }
        if (pos == (getData().size() - 1)) {
            helper.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            helper.bottomLine.setVisibility(View.VISIBLE);
        }

        helper.setHandleFileList(item.getHandleFileList());

    }

    static class ViewHolder extends BaseViewHolder {

        private TextView mTvDate,
                mTvTitle,
                mTvMsg;
        private RecyclerView picRecyclerView;

        private View topLine, bottomLine;
        private AddCameraAdapter cameraAdapter;
        /**
         * Rebuilt on each bind and handed to the grid adapter in setHandleFileList, so a grid
         * position indexes the same entry here for the click handler.
         */
        private ArrayList<AlbumFile> albumFiles;


        public ViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvMsg = (TextView) itemView.findViewById(R.id.tv_msg);

            picRecyclerView = (RecyclerView) itemView.findViewById(R.id.school_report_recy2);
            albumFiles = new ArrayList<>();


            // Fully qualified: BaseQuickAdapter has its own nested OnItemClickListener
            cameraAdapter = new AddCameraAdapter(itemView.getContext(), new com.yanzhenjie.album.impl.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ReUpDataListener listener, int position) {

                    switch (view.getId()) {
                        case R.id.iv_album_content_image:

                            // Only entries of media type 1 or 2 open the viewer; it receives every
                            // file plus the tapped index to start from.
                            if (albumFiles.get(position).getMediaType() == 1 || albumFiles.get(position).getMediaType() == 2) {
                                Intent intent = new Intent(view.getContext(), ZoomSnapShotActivity.class);
                                intent.putExtra("picpath_list", albumFiles);
                                intent.putExtra("picpath_pos", position);
                                view.getContext().startActivity(intent);

                            }
                            break;
                    }
                }

            }, false);
            // Five thumbnails per grid row.
            picRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            picRecyclerView.setAdapter(cameraAdapter);


        }

        public void setHandleFileList( List<SchoolTaskInfoResponse.SchoolTaskHandleFileListBean> list){

            // Cleared first because holders are reused; without it a reused row would keep the
            // previous step's files.
            albumFiles.clear();

            // Two passes put every type "1" file before every type "2" file, whatever the server
            // order, and other types are dropped; e.g. [2a, 1b, 3c, 1d] becomes [1b, 1d, 2a].
            for(SchoolTaskInfoResponse.SchoolTaskHandleFileListBean schoolTaskFileListBean:list){
                if("1".equals(schoolTaskFileListBean.getFileType())){
                    AlbumFile file = new AlbumFile();
                    file.setPath(schoolTaskFileListBean.getFilePath());
                    file.setMediaType(1);
                    albumFiles.add(file);
                }
            }

            for(SchoolTaskInfoResponse.SchoolTaskHandleFileListBean schoolTaskFileListBean:list){

                if("2".equals(schoolTaskFileListBean.getFileType())){
                    AlbumFile file = new AlbumFile();
                    file.setPath(schoolTaskFileListBean.getFilePath());
                    file.setMediaType(2);
                    albumFiles.add(file);
                }
            }


            // A step with no usable files hides the grid with GONE, so it takes no space.
            if (albumFiles.size()>0) {
                picRecyclerView.setVisibility(View.VISIBLE);
                cameraAdapter.notifyDataSetChanged(albumFiles);
            } else {
                picRecyclerView.setVisibility(View.GONE);
            }



        }



    }

}
