/*
 * Runs the event-report screen: the user picks an event type from a list loaded from the server,
 * types a description, attaches photos or a video, then submits. Views are looked up in initView,
 * and initListener and initData use them, so those lookups must run first. mUpAlbumFiles is the
 * single attachment list shared by the album picker, the grid adapter, the zoom viewer and submit.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.AddCameraAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolEventListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.impl.ReUpDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件上报: an event picked from the server's reportable events, a description and photos or
 * videos. Submitting stores the event as a new alarm of the project given by the extras
 * projectId/projectName, or of the user's own project when they are absent.
 */
public class SchoolEventReportActivity extends BaseActivity implements View.OnClickListener {

    private SchoolModel schoolModel;
    private long projectId;

    private TextView eventTv;
    private EditText contentEd;
    private RecyclerView mRecy;

    private List<SchoolEventListResponse.SchoolEventBean> eventList = new ArrayList<>();
    private SchoolEventListResponse.SchoolEventBean event;
    private AddCameraAdapter mAddCameraAdapter;
    private ArrayList<AlbumFile> mUpAlbumFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_event_report;
    }

    @Override
    protected void initView() {
        TextView titleTV = findViewById(R.id.tv_title);
        String projectName = getIntent().getStringExtra("projectName");
        titleTV.setText(projectName == null ? "事件上报" : projectName);
        eventTv = findViewById(R.id.tv_event_type);
        contentEd = findViewById(R.id.ed_event_content);
        mRecy = findViewById(R.id.school_report_recy);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        eventTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 0 is the default when the extra is absent; submit treats 0 as no project and leaves
        // projectId out of the request.
        projectId = getIntent().getLongExtra("projectId", 0);
        schoolModel = new SchoolModel(this);
        initCamera();
        // The event types arrive asynchronously, and selectEvent refuses to open the picker until
        // this callback succeeds. On success the object is the event list; on failure it is a
        // message string shown as a toast.
        schoolModel.getSchoolEventList(new JSONObject(), new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {
                if (isSuccess) {
                    eventList = (List<SchoolEventListResponse.SchoolEventBean>) object;
                } else {
                    ToastUtils.showShort((String) object);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_event_type) {
            selectEvent();
        } else if (id == R.id.tv_camera) {
            selectAlbum();
        } else if (id == R.id.btn_save) {
            submit();
        }
    }

    private void selectEvent() {
        if (eventList == null || eventList.isEmpty()) {
            ToastUtils.showShort("事件类型未初始化完成");
            return;
        }
        List<String> names = new ArrayList<>();
        for (SchoolEventListResponse.SchoolEventBean bean : eventList) {
            names.add(bean.getEventName());
        }
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes names, which was built in the same order as eventList, so it
                // maps straight back to the bean: choosing the third name selects
                // eventList.get(2).
                event = eventList.get(options1);
                eventTv.setText(event.getEventName());
            }
        }).build();
        picker.setPicker(names);
        picker.show();
    }

    private void initCamera() {
        // The layout manager and adapter are created only once. Later calls, made after the album
        // returns a new selection, only hand the current list to the adapter.
        if (mAddCameraAdapter == null) {
            mRecy.setLayoutManager(new GridLayoutManager(this, 3));
            mAddCameraAdapter = new AddCameraAdapter(this, new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, ReUpDataListener reUpDataListener, int position) {
                    // The delete icon removes that position from the shared list and tells the
                    // adapter that only this row went away.
                    if (itemView.getId() == R.id.iv_album_content_delete_image) {
                        mUpAlbumFiles.remove(position);
                        mAddCameraAdapter.notifyItemRemoved(position);
                    } else if (mUpAlbumFiles.get(position).getUpLoadType() == 3) {
                        reUpDataListener.resetUpData();
                    } else {
                        Intent intent = new Intent(SchoolEventReportActivity.this, ZoomSnapShotActivity.class);
                        // A new ArrayList copy is passed to the viewer, together with the position
                        // to show first.
                        intent.putExtra("picpath_list", new ArrayList<>(mUpAlbumFiles));
                        intent.putExtra("picpath_pos", position);
                        startActivity(intent);
                    }
                }
            }, true);
            mRecy.setAdapter(mAddCameraAdapter);
            mAddCameraAdapter.setIsUpData(true);
        }
        mAddCameraAdapter.notifyDataSetChanged(mUpAlbumFiles);
    }

    private void selectAlbum() {
        // Allows at most 9 picks, at most 1 of them a video, plus camera capture. The current
        // attachments are pre-checked, so reopening the album edits the existing selection instead
        // of adding to it.
        Album.album(this)
                .multipleChoice()
                .columnCount(4)
                .selectCount(9)
                .selectVideoCount(1)
                .camera(true)
                .checkedList(mUpAlbumFiles)
                .widget(Widget.newDarkBuilder(this).title("").build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mUpAlbumFiles = result;
                        initCamera();
                    }
                })
                .start();
    }

    /**
     * Sends eventId, content, projectId (when given) and fileList, a JSON string of the uploaded
     * files' type and path; nothing is sent while a file is still uploading.
     */
    private void submit() {
        // Checks run in order: an event is chosen, the description is not empty, then every
        // attachment is uploaded. The first failure shows a toast and sends nothing.
        if (event == null) {
            ToastUtils.showShort("请选择事件类型");
            return;
        }
        String content = contentEd.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入事件描述");
            return;
        }
        JSONArray array = new JSONArray();
        for (AlbumFile file : mUpAlbumFiles) {
            // An empty upload path means that file has not finished uploading; one such file
            // blocks the whole submission even when the others are ready.
            if (TextUtils.isEmpty(file.getmUploadPath())) {
                ToastUtils.showShort("正在上传文件，请稍后提交..");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", file.getMediaType());
            map.put("path", file.getmUploadPath());
            array.add(map);
        }
        JSONObject object = new JSONObject();
        object.put("eventId", event.getEventId());
        object.put("content", content);
        if (projectId != 0) {
            object.put("projectId", projectId);
        }
        // fileList is sent as a single string holding a JSON array, not as a nested array. Two
        // files become one string of two {type, path} objects, and no attachments give the string
        // [].
        object.put("fileList", array.toJSONString());
        schoolModel.reportSchoolEvent(object, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {
                // The server's message is shown in both outcomes; the screen closes only on
                // success, so after a failure the user can correct the form and resend.
                ToastUtils.showShort((String) object);
                if (isSuccess) {
                    finish();
                }
            }
        });
    }
}
