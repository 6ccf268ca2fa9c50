/*
 * Shows one work record, chosen by the id in the launching Intent, together with its attachments
 * and handling steps. initView reads the id and builds the ShotModel. onResume requests the
 * detail, and the callback parses the JSON into shotDetailBean and fills the text views and a
 * thumbnail grid; for the DEAL and HASDEAL states it also fills a handling timeline.
 * shotDetailBean is shared state: the phone and handle actions do nothing until a response has set
 * it. The handle button first asks the server through ShotModel.check whether handling may go
 * ahead, and only then opens ShotDealActivity and closes this screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.ShotDetailBean;
import com.jalnetra.manage.alarmmanagejp.bean.shot.CheckInfoBean;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.CircleImageView;
import com.jalnetra.manage.alarmmanagejp.view.widget.ProcessImageView;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.List;

public class ShotDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.act_shot_detail_org_tv) TextView mTvOrgName;
    @InjectView(R.id.act_shot_detail_title_tv) TextView mTvTitle;
    @InjectView(R.id.ll_back) LinearLayout mLlBack;
    @InjectView(R.id.tv_title) TextView mTitle;
    @InjectView(R.id.act_shot_detail_type_tv) TextView mTvType;
    @InjectView(R.id.act_shot_detail_name_tv) TextView mTvName;
    @InjectView(R.id.act_shot_detail_tel_tv) TextView mTvTel;
    @InjectView(R.id.act_shot_detail_time_tv) TextView mTvTime;
    @InjectView(R.id.act_shot_detail_content_tv) TextView mTvDetail;
    @InjectView(R.id.act_shot_detail_img_recy) RecyclerView mRecyImg;
    @InjectView(R.id.act_shot_detail_handle_recy) RecyclerView mTimeRecy;
    @InjectView(R.id.act_shot_detail_handle_btn) Button mBtnHandle;
    @InjectView(R.id.textView22)
    TextView mTvTip;
    @InjectView(R.id.view3)
    View view3;
    @InjectView(R.id.view2)
    View view2;
    /**
     * Read from the "id" extra; it is -1 when the extra is absent and is still sent to the server
     * as is.
     */
    private long workId;
    /**
     * Latest parsed detail response, replaced on every onResume fetch; it is null until the first
     * response arrives.
     */
    private ShotDetailBean shotDetailBean;
    private ShotModel mShotModel;
    private String tel;

    @Override
    protected int getLayoutId() {
        return R.layout.act_shot_detail;
    }

    @Override
    protected void initView() {
        mTitle.setText("详情");
        workId = getIntent().getLongExtra("id", -1);
        mShotModel = new ShotModel(this);
        // Team members have the handle button hidden here, and no later code makes it visible
        // again.
        if (SharedPreferencesUtils.getInstant().getUserJob() == Defind.User.JobTeamMember){
            mBtnHandle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData re-reads the record each time the screen becomes
        // visible, for example on return from the image viewer or the dialer.
        httpDetail();
    }

    /**
     * Sends workId together with the stored access token and the TokenUtils token string. The
     * callback stores the parsed bean before drawing it, so onClick sees the same data that is on
     * screen.
     */
    private void httpDetail() {
        HttpParams params = new HttpParams();
        params.put("workId", workId);
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        mShotModel.detail(params, new OnCallbackBean() {
            @Override
            public void callback(String msg, int code) {
                super.callback(msg, code);
                // fastjson returns null for an empty body, and initData then returns without
                // changing the screen.
                shotDetailBean = JSON.parseObject(msg, ShotDetailBean.class);
                initData(shotDetailBean);
            }
        });
    }

    /**
     * Overload of the empty initData() hook. getWork() and getFile() are used without null checks,
     * so a non-null bean must carry both.
     */
    private void initData(ShotDetailBean detailBean) {
        if (detailBean == null){
            return;
        }
        // Appending "" turns each value into a String, so a null field shows as the text null.
        mTitle.setText(detailBean.getWork().getTitle()+"");
        mTvOrgName.setText(detailBean.getWork().getOrgName()+"");
        mTvTitle.setText(detailBean.getWork().getTitle()+"");
        mTvName.setText(detailBean.getWork().getPersonnelName()+"");
        mTvTel.setText(detailBean.getWork().getPersonnelPhone()+"");
        mTvType.setText(detailBean.getWork().getTypeDesc()+"");
        mTvTime.setText(TimeUtils.getLongTime11(detailBean.getWork().getFeedbackTime()));
        // Content gets an explicit empty check, so a null value shows as blank, unlike the fields
        // above.
        mTvDetail.setText(TextUtils.isEmpty(detailBean.getWork().getContent()) ? "" : detailBean.getWork().getContent());
        // Five thumbnails per row.
        mRecyImg.setLayoutManager(new GridLayoutManager(this, 5));
        // The click listener below captures this list, so the position it receives indexes the
        // same list the adapter shows.
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        for (ShotDetailBean.FileBean f : detailBean.getFile()) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(f.getPath());
            albumFile.setMediaType(f.getType());
            albumFiles.add(albumFile);
        }
        AddCameraAdapter mAddCameraAdapter = new AddCameraAdapter(this, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReUpDataListener reUpDataListener, int position) {
                // Only taps on the thumbnail image open the viewer, and only for media type 1 or
                // 2. The whole list and the tapped position are passed, so the viewer starts at
                // that item.
                if (view.getId() == R.id.iv_album_content_image){
                    if (albumFiles.get(position).getMediaType() == 1 || albumFiles.get(position).getMediaType() == 2){
                        // 放大图片
                        Intent intent = new Intent(ShotDetailActivity.this, ZoomSnapShotActivity.class);
                        intent.putExtra("picpath_list", albumFiles);
                        intent.putExtra("picpath_pos", position);
                        startActivity(intent);
                    }
                }
            }
        },false);
        // The list is handed over before the adapter is attached to mRecyImg.
        mAddCameraAdapter.notifyDataSetChanged(albumFiles);
        mRecyImg.setAdapter(mAddCameraAdapter);
        // DEAL keeps the button and relabels it. HASDEAL hides the button. Any other state hides
        // the tip and both views and draws no timeline.
        if (detailBean.getWork().getState() == Defind.ShotType.DEAL) {
            mTvTip.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            mBtnHandle.setText("继续处理");
            initTimeLine(detailBean.getHandle());
        }else if (detailBean.getWork().getState() == Defind.ShotType.HASDEAL){
            mTvTip.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            mBtnHandle.setVisibility(View.GONE);
            initTimeLine(detailBean.getHandle());
        }else {
            view3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // All three clickable views route to onClick, which dispatches by view id.
        mLlBack.setOnClickListener(this);
        mBtnHandle.setOnClickListener(this);
        mTvTel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_shot_detail_tel_tv:
                //打电话
                if (shotDetailBean == null) {
                    break;
                }
                Intent intent = new Intent();
                // ACTION_CALL dials at once rather than opening the dialer, which Android allows
                // only with the CALL_PHONE permission; a refused start is reported to the user.
                intent.setAction(Intent.ACTION_CALL);
                // The number comes from the stored bean, not from the text shown in mTvTel.
                intent.setData(Uri.parse("tel:" + shotDetailBean.getWork().getPersonnelPhone()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(getApplicationContext(), "无法拨打电话，请检查拨打电话权限");
                }
                break;
            case R.id.act_shot_detail_handle_btn:
                //处理
                checkHasDeal();
                break;
        }
    }

    /**
     * Gate before handling: it sends the record's own id from the bean, as a string, rather than
     * workId, along with the same tokens as httpDetail.
     */
    private void checkHasDeal() {
        if (shotDetailBean == null) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("workId",shotDetailBean.getWork().getId()+"");
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        mShotModel.check(params, new OnCallbackBean() {
            @Override
            public void callback(String msg, int code) {
                super.callback(msg, code);
                // A null parse does nothing; otherwise getCheck() is used without a null check.
                CheckInfoBean bean = JSON.parseObject(msg, CheckInfoBean.class);
                if (bean == null){
                    return;
                }
                // On success ShotDealActivity receives the type description and the record id, and
                // this screen finishes. On failure the server's message is shown in a long toast.
                if (bean.getCheck().isSuccess()){
                    //成功，继续
                    Intent intent = new Intent(ShotDetailActivity.this, ShotDealActivity.class);
                    intent.putExtra("type",shotDetailBean.getWork().getTypeDesc()+"");
                    intent.putExtra("id",shotDetailBean.getWork().getId());
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.showLongToast(getApplicationContext(),""+bean.getCheck().getMsg());
                }
            }
        });
    }

    /**
     * Builds a vertical list with one row per handling step. A null or empty list leaves mTimeRecy
     * without an adapter, so no timeline appears.
     */
    private void initTimeLine(List<ShotDetailBean.HandleBean> processList) {
        if (processList == null || processList.size() < 1){
            return;
        }
        // num is captured so that convert can recognise the last row.
        final int num = processList.size();
        BaseQuickAdapter adapter = new BaseQuickAdapter<ShotDetailBean.HandleBean, BaseViewHolder>(R.layout.recy_shot_time_line, processList) {
            @Override
            protected void convert(BaseViewHolder helper, ShotDetailBean.HandleBean item) {
                helper.setText(R.id.recy_timeline_time_tv, TimeUtils.getLongTime11(item.getHandleTime()));
                TextView tvNum = helper.getView(R.id.recy_timeline_nub_tx);

                CircleImageView processImageView = helper.getView(R.id.recy_timeline_people_img);
                TextView tvContent = helper.getView(R.id.recy_timeline_content_tx);
                TextView tvDetail = helper.getView(R.id.recy_timeline_name_tv);
                TextView tvResult = helper.getView(R.id.recy_timeline_dec_tv);

                tvContent.setText(item.getHandleType() + "");
                tvDetail.setText(item.getHandlerName() + " | " + item.getHandlerPost());
                tvResult.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());

                Glide.with(ShotDetailActivity.this).load(item.getHandlerImg()).placeholder(R.mipmap.error_icon).into(processImageView);
                // indexOf finds the item's first index in processList rather than using the
                // holder's position. With three steps, the step at index 0 gets the highlighted
                // first dot and the step at index 2 loses its connecting line.
                int position = processList.indexOf(item);
                if (position == 0) {
                    tvNum.setBackgroundResource(R.drawable.ic_first_dot);
                    ViewGroup.LayoutParams layoutParams = tvNum.getLayoutParams();
                    // LayoutParams sizes are raw pixels, so the dot is 30 by 30 pixels on any
                    // screen density.
                    layoutParams.height = 30;
                    layoutParams.width = 30;
                    tvNum.setLayoutParams(layoutParams);
                    tvNum.setTextColor(getResources().getColor(R.color.white));
                }
                if (position == num - 1) {
                    helper.setVisible(R.id.recy_line, false);
                }
                RecyclerView mRecyImg = helper.getView(R.id.recy_timeline_camera_recy);
                final BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ShotDetailBean.HandleBean.FileListBean, BaseViewHolder>(R.layout.item_content_image, item.getFileList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShotDetailBean.HandleBean.FileListBean item) {
                        Glide.with(ShotDetailActivity.this).load(item.getPath()).into((ProcessImageView) helper.getView(R.id.iv_album_content_image));
                        helper.setVisible(R.id.iv_album_content_delete_image, false);
                    }
                };
                // A new list for each bound row, captured by this row's click listener, so a tap
                // opens this step's attachments and not those of the record.
                ArrayList<AlbumFile> albumFiles = new ArrayList<>();
                AddCameraAdapter mAddCameraAdapter = new AddCameraAdapter(ShotDetailActivity.this, new com.yanzhenjie.album.impl.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, ReUpDataListener reUpDataListener, int position) {
                        if (view.getId() == R.id.iv_album_content_image){
                            if (albumFiles.get(position).getMediaType() == 1 || albumFiles.get(position).getMediaType() == 2){
                                // 放大图片
                                Intent intent = new Intent(ShotDetailActivity.this, ZoomSnapShotActivity.class);
                                intent.putExtra("picpath_list", albumFiles);
                                intent.putExtra("picpath_pos", position);
                                startActivity(intent);
                            }
                        }
                    }
                },false);
                mRecyImg.setLayoutManager(new GridLayoutManager(mContext,5));
                mRecyImg.setAdapter(mAddCameraAdapter);
                // Only rows with files pass a list to the adapter; a row without files keeps the
                // adapter as it was constructed.
                if (item.getFileList() != null && item.getFileList().size() > 0){
                    for (ShotDetailBean.HandleBean.FileListBean f : item.getFileList()) {
                        AlbumFile albumFile = new AlbumFile();
                        albumFile.setPath(f.getPath());
                        albumFile.setMediaType(f.getType());
                        albumFiles.add(albumFile);
                    }
                    mAddCameraAdapter.notifyDataSetChanged(albumFiles);
                }
            }
        };
        // Not reversed, so the steps run top to bottom in processList order.
        mTimeRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mTimeRecy.setAdapter(adapter);
    }


}
