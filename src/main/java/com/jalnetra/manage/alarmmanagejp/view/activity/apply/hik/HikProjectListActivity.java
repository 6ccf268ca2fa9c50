/*
 * Lists the projects returned by SchoolModel.getProjectList. A tap opens HikcameraListActivity for
 * that project, and the camera it returns is passed back to this screen's caller. initData reads
 * isRecord from the launching intent and sends it with the request. On success it replaces
 * projectList and the adapter data; on failure it shows the message as a toast. isRecord goes
 * unchanged to the camera screen, and request code 999 links that launch to onActivityResult.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.HIkProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikProjectRecAdapter;

import java.util.List;

/**
 * 资源列表
 */
public class HikProjectListActivity extends BaseActivity {

  private TextView titleTV;
  private RecyclerView projectRecyclerView;
  private HikProjectRecAdapter projectRecAdapter;
  private SchoolModel schoolModel;
  /**
   * Null until the request succeeds. The click handler indexes it by adapter position, so it has
   * to stay the same list that was given to setNewData.
   */
  private List<HIkProjectListResponse.HikProjectListModel> projectList;
  private int isRecord;

  @Override
  protected int getLayoutId() {
    return R.layout.act_hik_project_list;
  }

  @Override
  protected void initView() {
    titleTV = (TextView) findViewById(R.id.tv_title);
    titleTV.setText("资源列表");
    projectRecyclerView = (RecyclerView) findViewById(R.id.rec_hik_project_List);
    projectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    projectRecAdapter =
        new HikProjectRecAdapter(this, R.layout.hik_project_item, projectList);
    projectRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HIkProjectListResponse.HikProjectListModel projectlistModel =
            projectList.get(position);
        String projectId = projectlistModel.getProjectId();
        String projectName = projectlistModel.getProjectName();

        getCameraList(projectId,projectName);
      }
    });
    projectRecyclerView.setAdapter(projectRecAdapter);
  }

  @Override
  protected void initData() {
    // Defaults to 0 when the caller sent no isRecord extra.
    isRecord = this.getIntent().getIntExtra("isRecord", 0);
    schoolModel = new SchoolModel(this);
    JSONObject json = new JSONObject();
    json.put("isRecord", isRecord);
    schoolModel.getProjectList(json, new SchoolModel.OnSchoolModelListener() {
      @Override public void onSchoolModelListener(boolean isLoadComplete, Object response) {
        // On success the response is cast to the project list; on failure it is treated as a
        // message string.
        if (isLoadComplete) {
          projectList = (List<HIkProjectListResponse.HikProjectListModel>) response;
          projectRecAdapter.setNewData(projectList);
        } else {
          ToastUtils.showShort((String) response);
        }
      }
    });
  }

  @Override
  protected void initListener() {

  }

  private void getCameraList(String projectId, String projectName) {
    Intent intent = new Intent(HikProjectListActivity.this,HikcameraListActivity.class);
    intent.putExtra("projectId",projectId);
    intent.putExtra("projectName",projectName);
    intent.putExtra("isRecord",isRecord);
    startActivityForResult(intent,999);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request 999 is forwarded. A cancelled camera screen leaves this list
    // open so the user can pick again.
    if (resultCode == RESULT_OK && requestCode == 999) {
      // The camera screen's result intent is passed on unchanged, so the caller receives its
      // camera extras.
      setResult(RESULT_OK,data);
      finish();
    }
  }

  @OnClick(R.id.ll_back)
  public void backBtnClick(View v) {
    finish();
  }
}
