/*
 * A RelativeLayout that holds four PlayWindowContainer player windows in a two-by-two grid and
 * keeps one of them selected through currentIndex. Play, stop, capture and info requests go to the
 * selected window. Events from all four windows come back through the two callback methods and are
 * passed on, by event code, to one OnHikPlayerContentListener. In single mode the selected window
 * is stretched to the whole area and raised above the others together with the two overlay views.
 * toggleMode reuses the size stored by the last layoutViews call.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikVideoInfoBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.PlayerStatus;

public class HikPlayerContentRL extends RelativeLayout implements PlayWindowContainer.OnClickListener,
		PlayWindowContainer.OnHikPlayCallback {

	protected PlayWindowContainer frameLayout0;
	protected PlayWindowContainer frameLayout1;
	protected PlayWindowContainer frameLayout2;
	protected PlayWindowContainer frameLayout3;

	private AutoHideNameView autoHideNameView;
	private AutoHideView autoHideView;

	/**
	 * True means the selected window fills the whole area and the others sit behind it; initView
	 * starts it as true.
	 */
	private boolean isSingle;// 为单窗口非单窗口模式
	/**
	 * Index 0 to 3 of the selected window, matching the indices given by setIndex in initView.
	 */
	private int currentIndex;
	private boolean needWatermaker;

	private int width;// 宽
	private int height;// 高

	/**
	 * Maps currentIndex to its window; any value outside 0 to 3 falls back to frameLayout0.
	 */
	private PlayWindowContainer currentPlayFrameLayout() {
		if (currentIndex == 0) {
			return frameLayout0;
		} else if (currentIndex == 1) {
			return frameLayout1;
		} else if (currentIndex == 2) {
			return frameLayout2;
		} else if (currentIndex == 3) {
			return frameLayout3;
		}
		return frameLayout0;
	}

	/**
	 * May stay null; every forwarding call below checks it before use.
	 */
	private OnHikPlayerContentListener listener;

	public interface OnHikPlayerContentListener {
		void OnGetPlayUrlCallback(final int index);
		void OnStartPlayCallback(final int index, boolean success, String message);
		void OnStopPlayCallback(final int index, boolean success, String message);

		void OnStartVoiceCallback(final int index, boolean success, String message);
		void OnStopVoiceCallback(final int index, boolean success, String message);
		void OnSoundEnableCallback(final int index, boolean success, String message);

		void OnStartRecordCallback(final int index, boolean success, String cameraId, String path);
		void OnStopRecordCallback(final int index, boolean success, String cameraId, String path);

		void OnCaptruePictureCallback(final int index, boolean success, final int type, String cameraId, String path);
		void OnfavoriteBtnClickCallback(String cameraId, String cameraName);
	}

	public HikPlayerContentRL(@NonNull Context context) {
		this(context, null);
	}

	public HikPlayerContentRL(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HikPlayerContentRL(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * 初始化HikPlayerContentRL
	 * 
	 */
	private void initView() {
		// The layout must be inflated into this view before the findViewById lookups, or they find
		// nothing.
		inflate(getContext(), R.layout.relative_hik_player_content, this);

		frameLayout0 = (PlayWindowContainer) findViewById(R.id.frame_layout0);
		frameLayout1 = (PlayWindowContainer) findViewById(R.id.frame_layout1);
		frameLayout2 = (PlayWindowContainer) findViewById(R.id.frame_layout2);
		frameLayout3 = (PlayWindowContainer) findViewById(R.id.frame_layout3);
		autoHideNameView = (AutoHideNameView) findViewById(R.id.auto_hide_name_view);
		autoHideView = (AutoHideView) findViewById(R.id.auto_hide_view);

		// These indices come back in callbacks and from getIndex, so they must match the mapping
		// in currentPlayFrameLayout.
		frameLayout0.setIndex(0);
		frameLayout1.setIndex(1);
		frameLayout2.setIndex(2);
		frameLayout3.setIndex(3);

		currentIndex = 0;
		frameLayout0.setSelect(true);
		isSingle = true;

		// All four windows report to this one object, and the index argument tells them apart.
		frameLayout0.setHikPlayCallback(this);
		frameLayout1.setHikPlayCallback(this);
		frameLayout2.setHikPlayCallback(this);
		frameLayout3.setHikPlayCallback(this);

		frameLayout0.setOnClickListener(this);
		frameLayout1.setOnClickListener(this);
		frameLayout2.setOnClickListener(this);
		frameLayout3.setOnClickListener(this);

		autoHideView.setOnActionListener(new AutoHideView.OnActionListener() {
			@Override
			public void stopPlayBtnClick() {
				stopPlay();
			}

			@Override
			public void openSoundBtnClick(Boolean isOpen) {

			}

			@Override
			public void favoriteBtnClick() {
				if (listener != null) {
					// Uses the bean of the selected window, so the favorite always refers to the
					// camera currently selected.
					HikVideoInfoBean hikVideoInfoBean = getCurrentVideoInfoBean();
					listener.OnfavoriteBtnClickCallback(hikVideoInfoBean.getCameraId(), hikVideoInfoBean.getCameraName());
				}
			}
		});
	}

	// 注销所有的播放器
	public void onDestroy() {
		frameLayout0.onDestroy();
		frameLayout1.onDestroy();
		frameLayout2.onDestroy();
		frameLayout3.onDestroy();
	}

	/**
	 * 调整有多少窗口时，重新布局
	 */
	public void layoutViews(int width , int height) {
		this.height = height;
		this.width = width;
		// Each grid cell is one pixel less than half the size, so 1080 by 720 gives cells of 539
		// by 359.
		int w = width/2 - 1;
		int h = (height)/2  - 1;

		ViewGroup.LayoutParams layoutParams;

		layoutParams = frameLayout0.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height =  h ;
		frameLayout0.setLayoutParams(layoutParams);

		layoutParams = frameLayout1.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height =  h ;
		frameLayout1.setLayoutParams(layoutParams);

		layoutParams = frameLayout2.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height =  h ;
		frameLayout2.setLayoutParams(layoutParams);

		layoutParams = frameLayout3.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height =  h ;
		frameLayout3.setLayoutParams(layoutParams);

		// The selected window first gets the quarter size like the others and is then overridden
		// to full size. The overlays are raised after the window so they stay visible on top of
		// it.
		if(isSingle) {
			layoutParams = currentPlayFrameLayout().getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			currentPlayFrameLayout().setLayoutParams(layoutParams);

			currentPlayFrameLayout().bringToFront();
			autoHideView.bringToFront();
			autoHideNameView.bringToFront();
		}


	}

	/**
	 * 单/四窗口切换显示
	 */
	public void toggleMode() {
		// Works from the stored width and height, so it only lays out correctly after layoutViews
		// has been called with real sizes.
		isSingle = !isSingle;
		layoutViews(width , height);
	}

	/**
	 * 是否需要生成水印
	 * @param needWatermaker
	 */
	public void setNeedWatermaker(boolean needWatermaker) {
		this.needWatermaker = needWatermaker;

		frameLayout0.setNeedWatermarker(needWatermaker);
		frameLayout1.setNeedWatermarker(needWatermaker);
		frameLayout2.setNeedWatermarker(needWatermaker);
		frameLayout3.setNeedWatermarker(needWatermaker);
	}

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setListener(OnHikPlayerContentListener listener) {
		this.listener = listener;
	}

	public void setActivity(Activity activity) {
		frameLayout0.setActivity(activity);
		frameLayout1.setActivity(activity);
		frameLayout2.setActivity(activity);
		frameLayout3.setActivity(activity);
	}

	/**
	 * 功能操作
	 */
	public void startRealPlay(String cameraId, boolean startStream, String protocalType, String cameraIndexCode, String appKey, String appSecret){
		currentPlayFrameLayout().startRealPlay(cameraId, startStream, protocalType, cameraIndexCode, appKey, appSecret);
		// The name overlay is given the index code, not a camera name.
		autoHideNameView.setCameraName(cameraIndexCode);
	}

	public void stopPlay(){
		currentPlayFrameLayout().stopPlay();
	}

	public void stopPlayAll(){
		// The selected window is stopped once here and then again in the loop over all four.
		currentPlayFrameLayout().stopPlay();
		frameLayout0.stopPlay();
		frameLayout1.stopPlay();
		frameLayout2.stopPlay();
		frameLayout3.stopPlay();
	}

	public void forceStopPlayAll(){
		frameLayout0.forceStopPlay();
		frameLayout1.forceStopPlay();
		frameLayout2.forceStopPlay();
		frameLayout3.forceStopPlay();
	}

	public void capturePicture(){
		currentPlayFrameLayout().capturePicture();
	}

	public HikVideoInfoBean getCurrentVideoInfoBean(){
		return currentPlayFrameLayout().getCurrentVideoInfoBean();
	}

	/**
	 * getDeviceCodes
	 */
	public String getDeviceCodes() {
		// Joins the codes of all four windows in window order with no separator and skips nulls.
		// For example "A", null, "B", null gives "AB", and all null gives an empty string.
		String codeString = "";
		String code = frameLayout0.getCameraIndexCode();
		if (code != null) codeString += code;
		code = frameLayout1.getCameraIndexCode();
		if (code != null) codeString += code;
		code = frameLayout2.getCameraIndexCode();
		if (code != null) codeString += code;
		code = frameLayout3.getCameraIndexCode();
		if (code != null) codeString += code;

		return codeString;
	}

	public String getCameraId(){
		return currentPlayFrameLayout().getCameraId();
	}

	@Override
	public void OnHikPlayCallback(final int index, PlayWindowContainer playWindowContainer, boolean success, int event, String message) {
		// Event 0 is start play, 1 stop play, 10 and 11 sound on and off, 20 and 21 voice start
		// and stop; any other code is dropped.
		if(event == 0) {
			if (listener != null) {
				listener.OnStartPlayCallback(index, success, message);
			}
		}else if (event == 1) {
			if (listener != null) {
				listener.OnStopPlayCallback(index, success, message);
			}
		} else if (event == 10 || event == 11) {
			if (listener != null) {
				listener.OnSoundEnableCallback(index, success, message);
			}
			// Runs even with no listener, so the sound button shows open for 10 and closed for 11.
			autoHideView.setSoundOpen(event == 10);

		} else if (event == 20) {
			if (listener != null) {
				listener.OnStartVoiceCallback(index, success, message);
			}// 开启语音
		} else if (event == 21) {
			if (listener != null) {
				listener.OnStopVoiceCallback(index, success, message);
			}
		}
	}

	@Override
	public void OnHikRecordCallback(final int index, PlayWindowContainer playWindowContainer, boolean success, int event, String path, String cameraId) {
		// Codes 0, 1 and 2 are all picture captures, and the code is passed on as the capture
		// type; 10 and 11 are record start and stop.
		if(event == 0 || event == 1 || event == 2){
			if (listener != null) {
				listener.OnCaptruePictureCallback(index, success, event, cameraId, path);
			}
		} else if(event == 10){// 开始录像
			if (listener != null) {
				listener.OnStartRecordCallback(index, success, cameraId, path);
			}
		} else if(event == 11){// 停止录像
			if (listener != null) {
				listener.OnStopRecordCallback(index, success, cameraId, path);
			}
		}
	}

	@Override
	public void onSingleClick(final PlayWindowContainer container) {
		// A click on the selected window asks the listener for a play URL if that window is Free,
		// and otherwise toggles the overlays. A click on any other window only selects it.
		if (container.getIndex() == currentIndex) {
			if(container.getPlayerStatus() == PlayerStatus.Free){
				if (listener != null) {
					listener.OnGetPlayUrlCallback(container.getIndex());
				}
			}else {
				reSelectPlayWindowContainer(container);
			}
		} else {
			didSelectPlayWindowContainer(container);
		}
	}

	/**
	 * 选中新的播放器播放窗口
	 */
	private void didSelectPlayWindowContainer(PlayWindowContainer container) {
		// All four are cleared first so exactly one window stays selected.
		frameLayout0.setSelect(false);
		frameLayout1.setSelect(false);
		frameLayout2.setSelect(false);
		frameLayout3.setSelect(false);

		container.setSelect(true);
		// Runs while currentIndex still points to the old window, so the window being left is
		// muted before the index moves.
		currentPlayFrameLayout().enableSound(false);

		currentIndex = container.getIndex();
	}

	/**
	 * 重新选中当前的播放窗口
	 */
	private void reSelectPlayWindowContainer(PlayWindowContainer container) {
		// Both overlays are shown or hidden together, based on the visibility of autoHideView
		// alone.
		if (autoHideView.isVisible()) {
			autoHideView.hide();
			autoHideNameView.hide();
		} else {
			autoHideView.show();
			autoHideNameView.show();
		}
	}
}
