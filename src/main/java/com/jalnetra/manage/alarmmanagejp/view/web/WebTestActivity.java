/*
 * Shows a web page in a shared WebViewPanel, with a red immersive status bar and a back image.
 * initView wires the back image and status bar and creates the H5Model. initListener binds the
 * singleton panel to the mLLWeb container and loads the URL passed in the intent. The panel's
 * page-jump callback shows or hides the back image. The hardware back key steps back through the
 * web view's history before it closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.H5Bean;
import com.jalnetra.manage.alarmmanagejp.model.H5Model;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;
import com.lzy.okgo.model.HttpParams;

public class WebTestActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ll_web)
    LinearLayout mLLWeb;
    @InjectView(R.id.act_study_back_img)
    ImageView mImgBack;

    /**
     * Created in initView, so http must only run after initView or this is still null.
     */
    private H5Model h5Model;


    @Override
    protected int getLayoutId() {
        return R.layout.act_study;
    }

    @Override
    protected void initView() {
        mImgBack.setOnClickListener(this);
        ImmersionBar.with(this)
                .barColor(R.color.red)
                .init();
        h5Model = new H5Model(this);

    }

    @Override
    protected void initListener() {
        // Attaches the shared panel to this screen's container and activity before its listener is
        // set and a page is loaded.
        WebViewPanel.getInst().init(mLLWeb, this);
        WebViewPanel.getInst().setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void OnButtonCallBack() {

            }

            @Override
            public void onJumpHtml(String url) {
                // The back button is only shown on the index page
                mImgBack.setVisibility(url.contains("index")?View.VISIBLE:View.GONE);
            }
        });
        // The page is the "url" extra that the opener puts.
        WebViewPanel.getInst().displayWebView(getIntent().getStringExtra("url"), new WebViewBase.JsCallback() {
            @Override
            public void onCallback(String url) {

            }
        });

    }

    /**
     * Requests H5 info with a fixed loginid parameter. When the response arrives, it rebinds the
     * panel and loads an entry page with the stored login name appended as its loginid query
     * value.
     */
    private void http() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("loginid", "testuser");
        h5Model.getH5Info(httpParams, new H5Model.OnH5InfoListener() {
            @Override
            public void H5Info(H5Bean h5Bean) {
                // The panel is a singleton, so it is re-initialised here in case another screen
                // has bound it since.
                WebViewPanel.getInst().init(mLLWeb, WebTestActivity.this);
                WebViewPanel.getInst().setOnButtonListener(new WebViewPanel.onButtonListener() {
                    @Override
                    public void OnButtonCallBack() {

                    }

                    @Override
                    public void onJumpHtml(String url) {

                    }
                });
                WebViewPanel.getInst().displayWebView("http://training.example/webtraining/wap/html/login/entry.html?loginid=" + SharedPreferencesUtils.getInstant().getLoginName(), new WebViewBase.JsCallback() {
                    @Override
                    public void onCallback(String url) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the back image is handled, and it simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_study_back_img:
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
              // Navigate back inside the web view before leaving the screen
              if(WebViewPanel.getInst().getWebView().canGoBack()){
                  WebViewPanel.getInst().getWebView().goBack();
              }else
                   finish();
                // Returning true in both branches consumes the back key, so super never sees it.
                return true;
        }
        // Every key other than back falls through to the default handling.
        return super.onKeyUp(keyCode, event);
    }
}
