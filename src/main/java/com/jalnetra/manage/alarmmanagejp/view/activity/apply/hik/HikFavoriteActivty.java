/*
 * Lets the user manage camera favorite folders or pick a folder to save one camera into, depending
 * on the addOrEdit intent flag. initView reads the flag and cameraId and binds the adapter to
 * favoriteList. initData then creates SchoolModel and loads the folders, which dealFavoriteList
 * flattens into that same list. Adding, renaming and deleting a folder start from dialogs, call
 * SchoolModel, post a change event on EventBus and reload the list. Saving the camera, or a camera
 * row's swipe action, posts the same event and closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikFavoriteListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikFaviteFolderRecAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.InputAlertDialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HikFavoriteActivty extends BaseActivity {

    private SwipeMenuRecyclerView favoriteRecyclerView;
    /**
     * Flat list shared with the adapter: one header row per folder, followed by one row per camera
     * in that folder. Tap and swipe positions index straight into it.
     */
    private List<HikFaviteFolderRecAdapter.HikFaviteCustomBean> favoriteList;
    private HikFaviteFolderRecAdapter faviteFolderRecAdapter;
    private SchoolModel schoolModel;
    /**
     * Camera to be saved, taken from the intent. It is only used by the save button and
     * isFavorite, and the save button is hidden in manage mode.
     */
    private String cameraId;
    /**
     * Row last tapped, or the first row after a load if nothing was tapped yet. Its folder is the
     * save target, and a camera row works too because it carries its folder's model.
     */
    private HikFaviteFolderRecAdapter.HikFaviteCustomBean currentFavoriteModel;
    /**
     * True means manage mode, with the save button hidden. False means choosing a folder for
     * cameraId, which is the default when the extra is absent.
     */
    private boolean addOrEdit;
    private TextView titleTV;
    private ImageView rightBtn;
    private TextView saveBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hik_favorite;
    }

    @Override
    protected void initView() {
        addOrEdit=getIntent().getBooleanExtra("addOrEdit",false);
        cameraId=getIntent().getStringExtra("cameraId");
        titleTV=findViewById(R.id.tv_title);
        rightBtn=findViewById(R.id.iv_extra);
        // The header's extra icon becomes the add-folder button, handled in onViewClick.
        rightBtn.setImageResource(R.drawable.ic_add_white);
        saveBtn=findViewById(R.id.tv_save);
        if(addOrEdit){
            titleTV.setText("收藏管理");
            saveBtn.setVisibility(View.GONE);
        }else{
            titleTV.setText("收藏至");
        }
        favoriteRecyclerView=findViewById(R.id.rec_hik_favorite_List);
        favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe menu creator and listener are installed before the adapter is set on the view.
        createSwipeMenu();
        favoriteList=new ArrayList<>();
        faviteFolderRecAdapter=new HikFaviteFolderRecAdapter(this,favoriteList);
        // The highlight starts at id "0". In selection mode a tap replaces it with the tapped
        // row's folder id.
        faviteFolderRecAdapter.setCurrentFavoriteId("0",addOrEdit);
        faviteFolderRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position can index favoriteList directly because the adapter was
                // built on this list and setNewData is later given the same list.
                HikFaviteFolderRecAdapter.HikFaviteCustomBean bean=favoriteList.get(position);
                currentFavoriteModel=bean;
                // Only in selection mode does the highlight move and redraw. In manage mode the
                // tap just records the row.
                if(!addOrEdit){
                    HikFaviteFolderRecAdapter ad=(HikFaviteFolderRecAdapter)adapter;
                    ad.setCurrentFavoriteId(bean.getFavoriteListModel().getFavoriteId(),addOrEdit);
                    ad.notifyDataSetChanged();
                }
            }
        });
        favoriteRecyclerView.setAdapter(faviteFolderRecAdapter);
    }

    private void createSwipeMenu(){
        SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // viewType 0 gets no menu, 1 gets edit then delete, and any other value gets
                // delete only. This order matters because the click listener maps button 0 to edit
                // and button 1 to delete.
                if(viewType==0){
                    return;
                }
                SwipeMenuItem deleteItem=new SwipeMenuItem(HikFavoriteActivty.this);
                deleteItem.setBackgroundColor(0xffFF0000);//设置item的背景色
                deleteItem.setText("删除");//显示的文字
                deleteItem.setWidth(150);//设置宽
                deleteItem.setHeight(-1);//自适应高度
                if(viewType==1){
                    SwipeMenuItem editItem=new SwipeMenuItem(HikFavoriteActivty.this);
                    editItem.setBackgroundColor(0xff888888);//设置item的背景色
                    editItem.setText("编辑");//显示的文字
                    editItem.setWidth(150);//设置宽
                    editItem.setHeight(-1);//自适应高度
                    rightMenu.addMenuItem(editItem);
                    rightMenu.addMenuItem(deleteItem);
                }else{
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        };
        //将创建的Menu设置给RecyclerView
        favoriteRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //禁止左右滑动
        favoriteRecyclerView.setItemViewSwipeEnabled(false);
        SwipeMenuItemClickListener swipeMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the menu before acting, since the action may reload the list or finish
                // the screen.
                menuBridge.closeMenu();
                // The adapter position selects the row in favoriteList, while getPosition is the
                // index of the tapped button inside the menu.
                int index=menuBridge.getAdapterPosition();
                HikFaviteFolderRecAdapter.HikFaviteCustomBean bean=favoriteList.get(index);
                int position=menuBridge.getPosition();
                // For header rows, button 0 opens the rename dialog and button 1 opens the delete
                // confirmation.
                if(bean.isSectionHeader()){
                    if(position==0){
                        showEditFavoriteAlert(bean.getFavoriteListModel().getFavoriteId(),bean.getFavoriteListModel().getFavoriteName());
                    }else if(position==1){
                        showDeleteFavoriteAlert(bean.getFavoriteListModel().getFavoriteId(),bean.getFavoriteListModel().getFavoriteName());
                    }
                }else{
                    // For camera rows, any button sends the row's folder and camera ids with add
                    // set to false, so a success shows the removal toast.
                    saveCameraToFavorite(bean.getFavoriteListModel().getFavoriteId(),bean.getCameraListModel().getCameraId(),false);
                }
            }
        };
        favoriteRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Every request goes through schoolModel, so no request can be made before this line runs.
        schoolModel=new SchoolModel(this);
        getFavoriteList();
    }

    /**
     * Sends favoriteId and cameraId to joinFavorite. The add flag only chooses the success toast.
     * On success the change event is posted and the activity finishes. On failure obj is shown as
     * a message string.
     */
    private void saveCameraToFavorite(String favoriteId,String cameraId,boolean add){
        JSONObject params = new JSONObject();
        params.put("favoriteId", favoriteId);
        params.put("cameraId", cameraId);
        schoolModel.joinFavorite(params, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if(isSuccess){
                    if(add){
                        ToastUtils.showShort("收藏监控点完成");
                    }else{
                        ToastUtils.showShort("取消监控点完成");
                    }
                    postFavoriteChangedNoti();
                    finish();
                }else{
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * Requests all folders with an empty parameter object. On success obj is cast to the folder
     * list and flattened; on failure it is shown as text.
     */
    private void getFavoriteList(){
        JSONObject params = new JSONObject();
        schoolModel.getFavoriteList(params, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if(isSuccess){
                    List<HikFavoriteListResponse.HikFavoriteListModel> list=(List<HikFavoriteListResponse.HikFavoriteListModel>)obj;
                    dealFavoriteList(list);
                }else{
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * Clearing first keeps a reload from duplicating rows. Example: folder A with cameras c1 and
     * c2, plus folder B with none, becomes [A header, A/c1, A/c2, B header]. Each camera row keeps
     * its folder's model so swipe actions can read the folder id.
     */
    private void dealFavoriteList(List<HikFavoriteListResponse.HikFavoriteListModel> list){
        favoriteList.clear();
        for(HikFavoriteListResponse.HikFavoriteListModel model:list){
            HikFaviteFolderRecAdapter.HikFaviteCustomBean favite=new HikFaviteFolderRecAdapter.HikFaviteCustomBean();
            favite.setSectionHeader(true);
            favite.setFavoriteListModel(model);
            favoriteList.add(favite);
            for(HikcameraListResponse.HikCameraListModel cameraModel:model.getCameraList()){
                HikFaviteFolderRecAdapter.HikFaviteCustomBean camera=new HikFaviteFolderRecAdapter.HikFaviteCustomBean();
                camera.setSectionHeader(false);
                camera.setFavoriteListModel(model);
                camera.setCameraListModel(cameraModel);
                favoriteList.add(camera);
            }
        }
        // Keeps an earlier selection across reloads. Only when nothing is selected yet is row 0, a
        // header, chosen, and nothing is chosen if the list is empty.
        if(currentFavoriteModel==null&&favoriteList.size()>0){
            currentFavoriteModel=favoriteList.get(0);
        }
        // Passing the same list object keeps the adapter's data and favoriteList aligned for
        // position lookups.
        faviteFolderRecAdapter.setNewData(favoriteList);
    }

    /**
     * A null or empty name is rejected with a toast before any request. On success the event is
     * posted and the list reloaded.
     */
    private void addFavorite(String name){
        if(name==null||name.length()==0){
            ToastUtils.showShort("收藏夹名称不能为空");
            return;
        }
        JSONObject params=new JSONObject();
        params.put("favoriteName",name);
        schoolModel.addFavorite(params, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if(isSuccess){
                    postFavoriteChangedNoti();
                    getFavoriteList();
                }else{
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * A missing id returns silently, while an empty name gets a toast. Both id and new name are
     * sent.
     */
    private void editFavorite(String favoriteId,String name){
        if(favoriteId==null||favoriteId.length()==0) return;
        if(name==null||name.length()==0){
            ToastUtils.showShort("收藏夹名称不能为空");
            return;
        }
        JSONObject params=new JSONObject();
        params.put("favoriteId",favoriteId);
        params.put("favoriteName",name);
        schoolModel.editFavorite(params, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if(isSuccess){
                    postFavoriteChangedNoti();
                    getFavoriteList();
                }else{
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * The name is only checked for emptiness; only favoriteId is sent to the server.
     */
    private void deleteFavorite(String favoriteId,String name){
        if(favoriteId==null||favoriteId.length()==0) return;
        if(name==null||name.length()==0){
            ToastUtils.showShort("收藏夹名称不能为空");
            return;
        }
        JSONObject params=new JSONObject();
        params.put("favoriteId",favoriteId);
        schoolModel.deleteFavorite(params, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if(isSuccess){
                    postFavoriteChangedNoti();
                    getFavoriteList();
                }else{
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    private void showAddFavoriteAlert(){
        // Input dialog with a hint. OK dismisses it and hands the typed value to addFavorite,
        // which does the validation.
        InputAlertDialogUtil.showDialog(this, "新建收藏夹", null, true, "请输入收藏夹名称", new InputAlertDialogUtil.OnAlertDialogListener() {
            @Override
            public void OnOkBtnClickListener(AlertDialog dialog, String value) {
                dialog.dismiss();
                addFavorite(value);
            }

            @Override
            public void OnCancelBtnClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void showEditFavoriteAlert(String favoriteId,String favoriteName){
        // The current name appears in the title, and OK passes the folder id with the typed name
        // to editFavorite.
        InputAlertDialogUtil.showDialog(this, "修改收藏夹名称："+favoriteName, null, true, "请输入新名称", new InputAlertDialogUtil.OnAlertDialogListener() {
            @Override
            public void OnOkBtnClickListener(AlertDialog dialog, String value) {
                dialog.dismiss();
                editFavorite(favoriteId,value);
            }

            @Override
            public void OnCancelBtnClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void showDeleteFavoriteAlert(String favoriteId,String favoriteName){
        // The dialog has no input field and warns that the folder's cameras are deleted too. OK
        // ignores value and passes the existing name, so deleteFavorite's name check depends only
        // on the folder having one.
        InputAlertDialogUtil.showDialog(this, "删除收藏夹名称："+favoriteName, "该操作也会删除该收藏夹下的所有监控点", false, null, new InputAlertDialogUtil.OnAlertDialogListener() {
            @Override
            public void OnOkBtnClickListener(AlertDialog dialog, String value) {
                dialog.dismiss();
                deleteFavorite(favoriteId,favoriteName);
            }

            @Override
            public void OnCancelBtnClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a MessageEvent keyed by this string with no payload on the default EventBus, so
     * subscribers can refresh their favorites.
     */
    private  void postFavoriteChangedNoti(){
        MessageEvent messageEvent=new MessageEvent<List>("postFavoriteChangedNoti",null);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Looks for cameraId in the camera list of the selected row's folder. The caller must ensure
     * currentFavoriteModel is not null.
     */
    private boolean isFavorite(){
        List<HikcameraListResponse.HikCameraListModel> cList = currentFavoriteModel.getFavoriteListModel().getCameraList();
        for(HikcameraListResponse.HikCameraListModel model:cList){
            if(model.getCameraId().equals(cameraId)){
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tv_save,R.id.iv_extra})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_extra:
                showAddFavoriteAlert();
                break;
            case R.id.tv_save:
                //校验是否已经收藏过此监控点
                if(currentFavoriteModel!=null){
                    if(isFavorite()){
                        ToastUtils.showShort("监控点已经收藏在该文件夹，无需再次收藏");
                    }else{
                        // Saves into the folder of the selected row, whether that row is a header
                        // or a camera.
                        saveCameraToFavorite(currentFavoriteModel.getFavoriteListModel().getFavoriteId(),cameraId,true);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ll_back})
    public void backBtnClick(View view){
        // Leaves without posting any change event.
        finish();
    }
}
