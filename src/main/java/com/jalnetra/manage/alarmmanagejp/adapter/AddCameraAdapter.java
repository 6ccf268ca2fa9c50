/*
 * Binds a list of picked album files to image or video cells and, in upload mode, compresses each
 * new file and sends it through ShotModel.sc_upload. A caller first passes the list to
 * notifyDataSetChanged(List) and sets the listener and upload flag. The RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder. On the first binding in upload mode, images are
 * compressed at once and videos asynchronously. The holder's uphttpData then uploads the result,
 * shows progress and marks the AlbumFile with its server path. The adapter and both holder types
 * share mSentFiles, and each holder keeps its file and model so resetUpData can send the file
 * again.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.SCUploadBean;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ProcessImageView;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.impl.ReUpDataListener;
import com.yanzhenjie.album.util.AlbumUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videocompressor.VideoCompress;

/**
 * Lists picked album files as image cells (media type 1) or video cells (any other type). In
 * upload mode, the first binding of a file compresses it and then uploads it.
 */
public class AddCameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current list from the last notifyDataSetChanged(List) call; it is null until then, and
     * getItemCount reports zero while it is null.
     */
    private List<AlbumFile> mAlbumFiles;
    /**
     * Upload mode flag, read when a holder is created and on every binding, so it should be set
     * before the list is shown.
     */
    private boolean isUpData = false;
    /**
     * Previous list, diffed against the new one; after each non-empty update it refers to the
     * caller's list object itself rather than a copy.
     */
    private List<AlbumFile> mOldFiles = new ArrayList<>();
    /**
     * Files whose compression and upload have started. A later binding only shows them, so a file
     * is sent once; a failed upload leaves the list, and the next binding sends it again.
     */
    private List<AlbumFile> mSentFiles = new ArrayList<>();

    /**
     * Controls the delete icon on ordinary image cells and on all video cells; it stays true with
     * the one-argument constructor.
     */
    private boolean isDelect = true;

    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Upload model for uploads started from onBindViewHolder, built once per adapter.
     */
    private ShotModel mAppModel;

    private UpDataListener mUpDataListener;
    /**
     * Sets only the inflater and the upload model; mContext, the click listener and isDelect are
     * filled in by the three-argument constructor.
     */
    public AddCameraAdapter(@NonNull Context context) {
        mInflater = LayoutInflater.from(context);
        mAppModel = new ShotModel(context);
    }

    public AddCameraAdapter(Context context, OnItemClickListener itemClickListener,boolean isDelect) {
        this(context);
        mContext = context;
        mItemClickListener = itemClickListener;
        this.isDelect = isDelect;
    }

    /**
     * Null stores null and sends no notification, and an empty list triggers a full refresh.
     * Otherwise, old items missing from the new list are reported removed and new items missing
     * from the old list are reported changed. A full refresh follows in every non-null, non-empty
     * case.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        this.mAlbumFiles = albumFiles;
        if (mAlbumFiles == null)
            return;
        if (mAlbumFiles.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        // mOldFiles starts empty, so the first non-empty update skips the diff and only refreshes.
        if (mOldFiles.size() > 0) {
            for (int i = 0; i < mOldFiles.size(); i++) {
                // Matching relies on AlbumFile equality through List.contains.
                if (!mAlbumFiles.contains(mOldFiles.get(i))) { // 不包含，item被删除了。
                    notifyItemRemoved(i);
                    mOldFiles.remove(i);
                }
            }

            for (int i = 0; i < mAlbumFiles.size(); i++) {
                if (!mOldFiles.contains(mAlbumFiles.get(i))) { // 不包含，item有变化。
                    notifyItemChanged(i);
                }
            }
        }
        notifyDataSetChanged();
        mOldFiles = albumFiles;
    }

    /**
     * Only holders created after this call receive the listener, because it is handed over in
     * onCreateViewHolder.
     */
    public void setUpDataListener(UpDataListener mUpDataListener) {
        this.mUpDataListener = mUpDataListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Media type 1 maps to the image cell and every other type to the video cell; this needs
        // mAlbumFiles to be non-null, which holds whenever the item count is above zero.
        if (mAlbumFiles.get(position).getMediaType() == 1)
            return 1;
        else
            return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // The current isUpData value becomes the holder's isLoading, and isDelect is
                // copied in; holders created earlier keep the values they got.
                ImageViewHolder  imageViewHolder =  new ImageViewHolder(mInflater.inflate(R.layout.item_content_image, parent, false), mItemClickListener, isUpData,isDelect);

                if (mUpDataListener != null)
                    imageViewHolder.setUpDataListener(mUpDataListener);
                return  imageViewHolder;
            }
            case 2: {
                VideoViewHolder videoViewHolder = new VideoViewHolder(mInflater.inflate(R.layout.item_content_video, parent, false), mItemClickListener, isUpData,isDelect);
                if (mUpDataListener != null)
                                    videoViewHolder.setUpDataListener(mUpDataListener);
                return videoViewHolder;
            }
            default: {
                // Unreachable while getItemViewType returns only 1 or 2.
                throw new AssertionError("This should not be the case.");
            }
        }
    }

    /**
     * Affects holders created after the call and every later binding.
     */
    public void setIsUpData(boolean isUpData) {
        this.isUpData = isUpData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1: {
                // The add cell shows only the add icon and breaks out before any loading or
                // upload, so it never enters mSentFiles.
                if (mAlbumFiles.get(position).isAdd()) {
                    ((ImageViewHolder)holder).mIvDelete.setVisibility(View.GONE);
                    ((ImageViewHolder)holder).mImageAdd.setVisibility(View.VISIBLE);
                    break;
                }else {
                    // With isDelect on, ordinary image cells show the delete icon; with it off,
                    // neither icon shows.
                    if(isDelect){
                        ((ImageViewHolder)holder).mIvDelete.setVisibility(View.VISIBLE);
                        ((ImageViewHolder)holder).mImageAdd.setVisibility(View.GONE);
                    }else {
                        ((ImageViewHolder)holder).mIvDelete.setVisibility(View.GONE);
                        ((ImageViewHolder)holder).mImageAdd.setVisibility(View.GONE);
                    }
                }
                // An unsent file is recorded first, then compressed synchronously by
                // headPortraitZip before uphttpData draws and uploads it; a file already recorded
                // is only redrawn.
                if (isUpData && !mSentFiles.contains(mAlbumFiles.get(position))){
                    mSentFiles.add(mAlbumFiles.get(position));
                    ((ImageViewHolder) holder).uphttpData(mAppModel, headPortraitZip(mAlbumFiles.get(position)));//压缩图片
                }else {
                    ((ImageViewHolder) holder).setData(mAlbumFiles.get(position));
                }
                break;
            }
            case 2: {
                // Video cells do not check isAdd; an unsent video is recorded, then handed to
                // videoZip, which uploads once compression succeeds or fails.
                if (isUpData && !mSentFiles.contains(mAlbumFiles.get(position))){
                    mSentFiles.add(mAlbumFiles.get(position));
                    videoZip(mAlbumFiles.get(position), (VideoViewHolder)holder);//压缩视频
                }else {
                    ((VideoViewHolder) holder).setData(mAlbumFiles.get(position));
                }
                break;
            }
            default: break;
        }
    }

    /**
     * 压缩视频
     */
    private void videoZip(final AlbumFile album, final VideoViewHolder holder) {
        // Uploaded files skip compression; uphttpData then only redraws them and returns before
        // any upload.
        if (album.isUpLoad()) {//已经上传，不需要压缩和上传
            holder.uphttpData(new ShotModel(mContext), album);
            return;
        }
        try {
            // The output name is output_ followed by the current time in milliseconds, inside the
            // folder FileUtils.getFilePath gives for that name.
            final String filePath = FileUtils.getFilePath(mContext, "alarmmanagejpPic") + File.separator + "output_" + System.currentTimeMillis() + ".mp4";

            VideoCompress.compressVideoLow(album.getPath(), filePath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    // The AlbumFile now points at the compressed copy, so this upload and any
                    // later resetUpData send the smaller file.
                    album.setPath(filePath);
                    holder.uphttpData(mAppModel, album);
                }

                @Override
                public void onFail() {
                    // If compression fails, the original path is uploaded unchanged.
                    holder.uphttpData(mAppModel, album);
                }

                @Override
                public void onProgress(float percent) {
                }
            });

        } catch (Exception e) {
            // Any exception while building the path or starting compression also falls back to
            // uploading the original.
            e.printStackTrace();
            holder.uphttpData(mAppModel, album);
        }
    }
    /**
     * Compresses at quality 50 into the app folder and points the AlbumFile at the result,
     * returning the same object it received. On any exception the path stays as it was, so the
     * original gets uploaded.
     */
    private AlbumFile headPortraitZip(final AlbumFile imageFile) {
        try {
            String filePath = FileUtils.getFilePath(mContext, "alarmmanagejpPic");

            File newFile = new Compressor(mContext)
                    .setDestinationDirectoryPath(filePath)
                    .setQuality(50)
                    .compressToFile(new File(imageFile.getPath()));
            imageFile.setPath(newFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles == null ? 0 : mAlbumFiles.size();
    }

    /**
     * Show image.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , ReUpDataListener {

        /**
         * Image view that also draws upload progress, completion and failure.
         */
        private ProcessImageView mIvImage;
        private ImageView mIvDelete;
        private ImageView mImageAdd;
        private boolean isLoading = false;
        /**
         * File and model from the last uphttpData call; resetUpData does nothing until appModel
         * has been set here.
         */
        private AlbumFile mAlbumFile;
        private ShotModel appModel;
        private final OnItemClickListener mItemClickListener;

        private UpDataListener mUpDataListener;
        private boolean isDelect ;
        /**
         * Delete icon visibility is set here and again on binding; the add icon is set only on
         * binding.
         */
        ImageViewHolder(View itemView, OnItemClickListener itemClickListener, boolean isLoading,boolean isDelect) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            this.mIvImage =  itemView.findViewById(R.id.iv_album_content_image);
            this.mIvDelete = itemView.findViewById(R.id.iv_album_content_delete_image);
            this.mImageAdd = itemView.findViewById(R.id.add_image);
            this.isLoading = isLoading;

            this.mIvDelete.setOnClickListener(this);
            this.mIvImage.setOnClickListener(this);
            this.mIvDelete.setVisibility(isDelect ? View.VISIBLE : View.GONE);
            this.isDelect = isDelect;
        }

        public void setUpDataListener(UpDataListener upDataListener) {
            this.mUpDataListener = upDataListener;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public void setData(AlbumFile albumFile) {
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
        }

        /**
         * Shows the file first and returns without uploading if it is already marked uploaded. An
         * upload succeeds only when the response parses with code 0 and a non-null file path;
         * anything else counts as failure.
         */
        public void uphttpData(ShotModel appModel, final AlbumFile albumFile){
            mAlbumFile = albumFile;
            this.appModel = appModel;
            setData(albumFile);
            if (albumFile.isUpLoad()) return;
            HttpParams params = new HttpParams();
            params.put("file", new File(albumFile.getPath()));

            /**
             * 上传通用图片
             */
            appModel.sc_upload(params, new OnCallbackBean(){
                @Override
                public void callingback(int percent) {
                    super.callingback(percent);
                    // Forwards the model's upload percentage to the cell's progress drawing.
                    mIvImage.setProgress(percent);
                }

                @Override
                public void callback(String json, int id) {
                    super.callback(json, id);

                    SCUploadBean data = JSON.parseObject(json, SCUploadBean.class);
                    if(data != null && data.getCode() == 0 && data.getData() != null && data.getData().getFilePath() != null ){
                        // Storing the server path and the uploaded flag on the shared AlbumFile
                        // makes later uphttpData calls for it skip the upload.
                        albumFile.setmUploadPath(data.getData().getFilePath());
                        albumFile.setUpLoad(true);
                        if (mUpDataListener != null) mUpDataListener.UpData(albumFile);
                        mIvImage.setComplite();
                    }else {
                        mSentFiles.remove(albumFile);
                        mIvImage.setFailed();
                    }
                }

                @Override
                public void onError(String json, int id) {
                    super.onError(json, id);
                    mSentFiles.remove(albumFile);
                    mIvImage.setFailed();
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Passes the clicked view so the listener can tell the delete icon from the image,
            // with the adapter position at click time.
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, this, getAdapterPosition());
        }

        /**
         * Resends the file kept by uphttpData without checking its uploaded flag and without
         * touching mSentFiles, so a failure here leaves the file recorded as sent, and later
         * bindings only redraw it.
         */
        @Override
        public void resetUpData() {
            if (appModel == null) return;
            final AlbumFile albumFile = mAlbumFile;
            HttpParams params = new HttpParams();
            params.put("file", new File(mAlbumFile.getPath()));
            /**
             * 上传通用图片
             */
            appModel.sc_upload(params, new OnCallbackBean(){
                @Override
                public void callingback(int percent) {
                    super.callingback(percent);
                    mIvImage.setProgress(percent);
                }

                @Override
                public void callback(String json, int id) {
                    super.callback(json, id);

                    SCUploadBean data = JSON.parseObject(json, SCUploadBean.class);
                    if(data != null && data.getCode() == 0 && data.getData() != null && data.getData().getFilePath() != null ){
                        albumFile.setmUploadPath(data.getData().getFilePath());
                        albumFile.setUpLoad(true);
                        if (mUpDataListener != null) mUpDataListener.UpData(albumFile);
                        mIvImage.setComplite();
                    }else {
                        mIvImage.setFailed();
                    }
                }

                @Override
                public void onError(String json, int id) {
                    super.onError(json, id);
                    mIvImage.setFailed();
                }
            });
        }
    }

    /**
     * Show video.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  , ReUpDataListener{

        private ProcessImageView mIvImage;
        private TextView mTvDuration;
        private ImageView mIvDelete;
        private boolean isLoading = false;
        private AlbumFile mAlbumFile;
        private ShotModel appModel;
        private final OnItemClickListener mItemClickListener;

        private UpDataListener mUpDataListener;
        private boolean isDelect ;
        /**
         * Unlike image cells, video delete visibility is fixed here and is not changed on binding.
         */
        VideoViewHolder(View itemView, OnItemClickListener itemClickListener,boolean isLoading,boolean isDelect) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            this.mIvImage =  itemView.findViewById(R.id.iv_album_content_image);
            this.mTvDuration = itemView.findViewById(R.id.tv_duration);
            this.mIvDelete = itemView.findViewById(R.id.iv_album_content_delete_image);
            this.isLoading = isLoading;
            this.isDelect = isDelect;

            this.mIvImage.setOnClickListener(this);

            this.mIvDelete.setVisibility(isDelect ? View.VISIBLE : View.GONE);
            this.mIvDelete.setOnClickListener(this);
        }

        /**
         * The duration text comes from AlbumUtils.convertDuration applied to the file's duration.
         */
        void setData(AlbumFile albumFile) {
            Album.getAlbumConfig().getAlbumLoader().load(mIvImage, albumFile);
            mTvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
            if (!isLoading) return;
        }

        public void setUpDataListener(UpDataListener upDataListener) {
            this.mUpDataListener = upDataListener;
        }


        /**
         * Same flow as the image holder's uphttpData; the file may already point at the compressed
         * copy made by videoZip.
         */
        public void uphttpData(ShotModel appModel, final AlbumFile albumFile){
            mAlbumFile = albumFile;
            this.appModel = appModel;
            setData(albumFile);
            if (albumFile.isUpLoad()) return;
            HttpParams params = new HttpParams();
            params.put("file", new File(albumFile.getPath()));

            /**
             * 上传通用图片
             */
            appModel.sc_upload(params, new OnCallbackBean(){
                @Override
                public void callingback(int percent) {
                    super.callingback(percent);
                    mIvImage.setProgress(percent);
                }

                @Override
                public void callback(String json, int id) {
                    super.callback(json, id);

                    SCUploadBean data = JSON.parseObject(json, SCUploadBean.class);
                    if(data != null && data.getCode() == 0 && data.getData() != null && data.getData().getFilePath() != null ){
                        albumFile.setmUploadPath(data.getData().getFilePath());
                        albumFile.setUpLoad(true);
                        if (mUpDataListener != null) mUpDataListener.UpData(albumFile);
                        mIvImage.setComplite();
                    }else {
                        // A rejected response removes the video from mSentFiles, just as for
                        // images, so the next binding runs videoZip again.
                        mSentFiles.remove(albumFile);
                        mIvImage.setFailed();
                    }
                }

  
                @Override
                public void onError(String json, int id) {
                    super.onError(json, id);
                    mSentFiles.remove(albumFile);
                    mIvImage.setFailed();
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) mItemClickListener.onItemClick(v, this, getAdapterPosition());
        }

        /**
         * 重新上传
         */
        @Override
        public void resetUpData() {
            if (appModel == null) return;
            final AlbumFile albumFile = mAlbumFile;
            HttpParams params = new HttpParams();
            params.put("file", new File(mAlbumFile.getPath()));
            /**
             * 上传通用图片
             */
            appModel.sc_upload(params, new OnCallbackBean(){
                @Override
                public void callingback(int percent) {
                    super.callingback(percent);
                    mIvImage.setProgress(percent);
                }

                @Override
                public void callback(String json, int id) {
                    super.callback(json, id);

                    SCUploadBean data = JSON.parseObject(json, SCUploadBean.class);
                    if(data != null && data.getCode() == 0 && data.getData() != null && data.getData().getFilePath() != null ){
                        albumFile.setmUploadPath(data.getData().getFilePath());
                        albumFile.setUpLoad(true);
                        if (mUpDataListener != null) mUpDataListener.UpData(albumFile);
                        mIvImage.setComplite();
                    }else {
                        mIvImage.setFailed();
                    }
                }

                @Override
                public void onError(String json, int id) {
                    super.onError(json, id);
                    mIvImage.setFailed();
                }
            });
        }
    }

    /**
     * Called by a holder after each successful upload, with the AlbumFile already carrying its
     * server path and uploaded flag.
     */
    public interface UpDataListener{
        void UpData(AlbumFile mAlbumFile);
    }
}
