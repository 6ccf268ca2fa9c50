/*
 * Shows the stored screenshots grouped by shot date, lets the user switch into an edit mode and
 * delete the selected items, and opens any item in a full-screen viewer. initView builds the
 * groups with groupData and hands them to the adapter. The edit button toggles isEdit and the
 * bottom bar. Deleting removes the selected files through HikUtils and then regroups.
 * picsHeaderBeanList is the one grouped list: groupData rebuilds it in place and
 * deleteSelectedPics reads its selection flags.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikPicsManageAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikPicsManageAdapter.HikPicsBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikPicsManageAdapter.HikPicsHeaderBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils.HikScreenshotInfoBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class HikPicsManagerActivity extends BaseActivity {


  /**
   * groupData clears and refills this list and returns this same object, so the adapter is handed
   * it both at start and after each deletion.
   */
  List<HikPicsHeaderBean> picsHeaderBeanList = new ArrayList<>();
  private RecyclerView recyclerView;
  private TextView titleTv;
  private TextView rightTv;
  private LinearLayout bottomLL;

  private HikPicsManageAdapter hikPicsManageAdapter;

  /**
   * Starts false, so the adapter is first told it is not in edit mode.
   */
  private boolean isEdit;

  @Override protected int getLayoutId() {
    return R.layout.act_hik_pics_manage;
  }

  @Override protected void initView() {
    titleTv = (TextView) findViewById(R.id.tv_title);
    titleTv.setText("图像管理");
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    rightTv = (TextView) findViewById(R.id.tv_right);
    rightTv.setText("编辑");
    bottomLL = (LinearLayout) findViewById(R.id.ll_bottom);

    List<HikPicsHeaderBean> list = groupData();
    hikPicsManageAdapter = new HikPicsManageAdapter(this, list);

    hikPicsManageAdapter.setOnMyItemClickListner(new HikPicsManageAdapter.OnMyItemClickListner() {
      @Override public void OnMyItemClickListner(HikPicsBean hikPicsBean) {
        toZoomSnapShot(hikPicsBean);
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(hikPicsManageAdapter);

    hikPicsManageAdapter.setEdit(isEdit);
    hikPicsManageAdapter.notifyDataSetChanged();
  }

  @Override protected void initListener() {

  }

  @Override protected void initData() {

  }

  /**
   * 截图数据整理成日期的组合形式
   */
  private List<HikPicsHeaderBean> groupData() {
    // Clearing first lets each call rebuild the shared list in place instead of appending
    // duplicate groups.
    picsHeaderBeanList.clear();

    List<HikScreenshotInfoBean> screenshotInfoList =
        HikUtils.getInstant().getScreenshotList();

    List<String> dateStrList = new ArrayList<>();
    // Walks the screenshots in list order and makes one header per distinct date string, in
    // first-seen order; for example, dates A, B, A give [A: shots 1 and 3, B: shot 2]. An empty
    // screenshot list gives an empty result.
    for (HikScreenshotInfoBean screenshotInfoBean : screenshotInfoList) {
      if (dateStrList.contains(screenshotInfoBean.getShotDateStr())) {
        HikPicsBean hikPicsBean = new HikPicsBean();
        // Every bean starts unselected, so regrouping after a deletion leaves nothing selected.
        hikPicsBean.setSelected(false);
        hikPicsBean.setInfoBean(screenshotInfoBean);
        picsHeaderBeanList.get(dateStrList.indexOf(screenshotInfoBean.getShotDateStr()))
            .getPicBeanList()
            .add(hikPicsBean);
      } else {
        HikPicsBean hikPicsBean = new HikPicsBean();
        hikPicsBean.setSelected(false);
        hikPicsBean.setInfoBean(screenshotInfoBean);

        List<HikPicsBean> hikPicsBeanList = new ArrayList<>();
        hikPicsBeanList.add(hikPicsBean);

        HikPicsHeaderBean hikPicsHeaderBean = new HikPicsHeaderBean();
        hikPicsHeaderBean.setDateStr(screenshotInfoBean.getShotDateStr());
        hikPicsHeaderBean.setPicBeanList(hikPicsBeanList);

        picsHeaderBeanList.add(hikPicsHeaderBean);
        // keeps dateStrList index-aligned with picsHeaderBeanList
        dateStrList.add(screenshotInfoBean.getShotDateStr());
      }
    }

    return picsHeaderBeanList;
  }

  @OnClick(R.id.ll_back) public void onBackClick(View v) {
    finish();
  }

  /**
   * Each tap flips the mode. The button label swaps between its two texts, the bottom share/delete
   * bar shows only in edit mode, and the adapter gets the new mode and redraws everything.
   */
  @OnClick(R.id.tv_right) public void onEditBtnClick(View v) {
    if (isEdit) {
      rightTv.setText("编辑");
      bottomLL.setVisibility(View.GONE);

      isEdit = false;
      hikPicsManageAdapter.setEdit(isEdit);
      hikPicsManageAdapter.notifyDataSetChanged();
    } else {
      rightTv.setText("取消");
      bottomLL.setVisibility(View.VISIBLE);

      isEdit = true;
      hikPicsManageAdapter.setEdit(isEdit);
      hikPicsManageAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({ R.id.ll_share, R.id.ll_delete }) public void onBottomClick(View v) {
    switch (v.getId()) {
      case R.id.ll_share:
        // 分享
        ToastUtils.showShort("分享功能开发中...");
        break;
      case R.id.ll_delete:
        deleteSelectedPics();
        break;
    }
  }

  /**
   * Collects the file paths of the selected beans across all groups. If none are selected, nothing
   * is deleted or redrawn.
   */
  private void deleteSelectedPics() {
    List<String> strings = new ArrayList<>();
    for (HikPicsHeaderBean hikPicsHeaderBean : picsHeaderBeanList) {
      for (HikPicsBean hikPicsBean : hikPicsHeaderBean.getPicBeanList()) {
        if (hikPicsBean.isSelected()) {
          strings.add(hikPicsBean.getInfoBean().getFilePath());
        }
      }
    }

    if (strings.size() > 0) {
      // After deleting, it rebuilds the groups from HikUtils' screenshot list and gives them to
      // the adapter. isEdit is not changed, so the screen stays in edit mode.
      HikUtils.getInstant().deleteScreenshots(strings);
      List<HikPicsHeaderBean> hikPicsHeaderBeen = groupData();
      hikPicsManageAdapter.setNewData(hikPicsHeaderBeen);
    }
  }

  /**
   * 大图查看
   */
  private void toZoomSnapShot(HikPicsBean hikPicsBean) {

    // The viewer receives every screenshot, not only the tapped item's date group, and each one is
    // marked as a video or an image.
    ArrayList<AlbumFile> pathList = new ArrayList<>();

    List<HikScreenshotInfoBean> screenshotInfoList =
        HikUtils.getInstant().getScreenshotList();

    // pos ends as the index of the tapped file's path in that full list. If no path matches, pos
    // stays 0 and the viewer opens at the first entry.
    int pos = 0;

    for (int i = 0; i < screenshotInfoList.size(); i++) {

      HikScreenshotInfoBean screenshotInfoBean = screenshotInfoList.get(i);

      if (pos == 0 && screenshotInfoBean.getFilePath()
          .equals(hikPicsBean.getInfoBean().getFilePath())) {
        pos = i;
      }

      AlbumFile albumFile = new AlbumFile();
      albumFile.setPath(screenshotInfoBean.getFilePath());
      albumFile.setMediaType(screenshotInfoBean.isVideo() ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE);

      pathList.add(albumFile);
    }

    Intent intent = new Intent(this, ZoomSnapShotActivity.class);
    intent.putExtra("picpath_list", pathList);
    intent.putExtra("picpath_pos", pos);
    startActivity(intent);
  }
}
