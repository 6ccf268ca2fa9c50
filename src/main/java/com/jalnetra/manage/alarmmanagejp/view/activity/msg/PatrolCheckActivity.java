/*
 * Shows the check items of one patrol record, lets the user mark each as normal or abnormal and
 * attach a compressed photo, and submits the marks. initView reads the record id, the name and the
 * personnel status from the intent and sets up the model and adapter. initData asks Patrolmodel
 * for the items, and onGetCheckResult stores them in mItemList. That one list is handed to the
 * adapter, written by the row click handler and the photo step, and read by submit. A photo goes
 * from the Album picker through headPortraitZip, which compresses it into mZipPicPath and saves
 * the path on the row. The submit reply comes back in onAddCheckResult.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyPatrolCheckAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolAddCheckResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolGetCheckResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolUpCheckResultBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.ZZoomImageViewActivity;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatrolCheckActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnGetCheckResultListener, Patrolmodel.OnUpCheckResultListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.bt_cancel)
    Button mBtCancel;
    @InjectView(R.id.ll_bt)
    LinearLayout mLlBt;
    @InjectView(R.id.rcy_check)
    RecyclerView mRcyCheck;
    /**
     * 巡更记录ID
     */
    private long mLogId;
    private Patrolmodel mPatrolmodel;
    /**
     * Intent extra keys a caller uses to pass the record id, the name shown in mTvDes and the
     * personnel status.
     */
    public static final String CHECK_LOGID = "check_logid";
    public static final String CHECK_NAME = "check_name";
    public static final String CHECK_STATUS = "check_status";
    /**
     * 为 0 时隐藏提交和取消按钮
     */
    private int mPersonnelStatus;
    private RcyPatrolCheckAdapter mAdapter;
    /**
     * Null until onGetCheckResult runs; the same list is passed to the adapter, so the row
     * handlers and submit work on the beans the rows are drawn from.
     */
    private List<PatrolGetCheckResultBean.ItemListBean> mItemList;
    /**
     * Holds the last compressed file path; each row keeps its own copy in its path field.
     */
    private String mHeadPicPath = "";
    private String mZipPicPath;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing status becomes -1, and only 0 hides the buttons, so a missing status still
        // shows them.
        mPersonnelStatus = intent.getIntExtra(CHECK_STATUS,-1);
        // A missing id becomes -1, which initData rejects.
        mLogId = intent.getLongExtra(CHECK_LOGID,-1);
        String checkName = intent.getStringExtra(CHECK_NAME);
        mTvBackTo.setText("返回");
        mTvTitle.setText("巡更检查");
        mTvDes.setText(checkName);
        mPatrolmodel = new Patrolmodel(this);
        // INVISIBLE rather than GONE, so the button row keeps its space while hidden.
        if (mPersonnelStatus == 0) {
            mLlBt.setVisibility(View.INVISIBLE);
        } else {
            mLlBt.setVisibility(View.VISIBLE);
        }
        mRcyCheck.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RcyPatrolCheckAdapter(R.layout.item_rcy_patrol_check);
        mRcyCheck.setAdapter(mAdapter);
        // Target directory for compressed photos.
        mZipPicPath = FileUtils.getFilePath(this,"alarmmanagejpPic");
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Radio taps write 0 for normal or 1 for abnormal into the row, which is the value
                // submit later sends.
                if (view.getId() == R.id.rb_normal) {
                    mItemList.get(position).result = 0;
                } else if (view.getId() == R.id.rb_abnormal) {
                    mItemList.get(position).result = 1;
                } else if (view.getId() == R.id.iv_cancel) {
                    // Only a row that has a photo is cleared and redrawn; setting path to null
                    // lets the next image tap open the picker again.
                    if (!TextUtils.isEmpty(mItemList.get(position).path)) {
                        mItemList.get(position).path = null;
                        mAdapter.setNewData(mItemList);
                    }
                } else if (view.getId() == R.id.iv_pic) {
                    // With no photo yet, the tap opens the picker for this row; otherwise the
                    // saved file opens full screen through the zz_iv_path extra.
                    if (mItemList.get(position).path == null) {
                        headPortrait(position);
                    } else {
                        Intent intent = new Intent(PatrolCheckActivity.this, ZZoomImageViewActivity.class);
                        intent.putExtra("zz_iv_path",mItemList.get(position).path);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The result callback captures pos, so the picked file lands on the row that was tapped;
     * cancelling leaves the row unchanged.
     */
    private void headPortrait(final int pos) {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")    // Title.
                .build();
        Album.image(this)
                .singleChoice()
                .widget(widget)
                .camera(true) // Whether the camera function is turned on. 是否打开相机功能
                .columnCount(4) // The number of columns of the list.列表的列数
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {

                        // Single choice means only the first entry is read; an empty path shows an
                        // error toast and nothing is compressed.
                        if (TextUtils.isEmpty(result.get(0).getPath())) {
                            ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
                        } else {
                            headPortraitZip(pos,result.get(0).getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * Compresses the picked image at quality 50 into mZipPicPath and stores the new file's path on
     * the row. If compression throws, an error toast is shown and the row keeps its previous
     * path.
     */
    private void headPortraitZip(int position,String p) {
        try {
            mHeadPicPath = new Compressor(this)
                    .setQuality(50)
                    .setDestinationDirectoryPath(mZipPicPath)
                    .compressToFile(new File(p))
                    .getAbsolutePath();
            mItemList.get(position).path = mHeadPicPath;
            mAdapter.setNewData(mItemList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), "图片压缩失败");
        }
    }

    @Override
    protected void initData() {
        // A missing or negative id stops here, so mItemList stays null and submit only shows its
        // no-items toast.
        if (mLogId < 0) {
            ToastUtils.showShortToast(getApplicationContext(), "巡更记录ID获取错误");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The id goes as a decimal string, e.g. 42 becomes "42".
        httpParams.put("logId",""+mLogId);
        mPatrolmodel.getCheckResult(httpParams,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_check;
    }

    @Override
    public void onGetCheckResult(PatrolGetCheckResultBean bean) {
        mItemList = bean.itemList;
        // An empty or null list clears the rows; submit still checks mItemList itself, so nothing
        // is sent in either case.
        if (mItemList != null && mItemList.size() >0) {
            mAdapter.setNewData(mItemList);
        } else {
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                submit();
                break;
            // Cancel, like back, closes without sending anything.
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    /**
     * Builds one CheckBean per row from itemId and result, in list order, and sends the list as a
     * JSON string under itemInfo; the photo paths on the rows are not part of this request.
     */
    private void submit() {
        PatrolUpCheckResultBean  bean = new PatrolUpCheckResultBean();
        List<PatrolUpCheckResultBean.CheckBean> checkBeanList = new ArrayList<>();
        if (mItemList != null && mItemList.size() >0 ) {
            for (PatrolGetCheckResultBean.ItemListBean item : mItemList) {
                checkBeanList.add(new PatrolUpCheckResultBean.CheckBean(item.itemId,item.result));
            }
            bean.itemInfo = checkBeanList;
            String itemInfoJson = JSON.toJSONString(bean.itemInfo);
            HttpParams httpParams = new HttpParams();
            httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
            httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
            httpParams.put("itemInfo",""+itemInfoJson);
            mPatrolmodel.upCheckResult(httpParams,this);
        } else {
            ToastUtils.showShortToast(getApplicationContext(),"无检查项 或 未巡查");
        }
    }

    @Override
    public void onAddCheckResult(PatrolAddCheckResultBean bean) {
        // Success closes the screen; any other code shows the server's resultDesc and keeps the
        // buttons for another try.
        if (bean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(),  "提交成功");
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(),  bean.resultDesc);
        }
    }
}
