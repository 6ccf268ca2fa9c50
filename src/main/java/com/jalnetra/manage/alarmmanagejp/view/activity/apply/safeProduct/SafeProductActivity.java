/*
 * Shows a web page inside the activity, taking the address from the "url" intent extra, and lets
 * the page's file inputs be filled from the camera or a file picker. initListener sets up the
 * WebViewPanel, loads the page and installs mWebChromeClient, whose file-chooser hooks store the
 * page's pending callback and open a choice dialog. The result comes back through
 * onActivityResult, or through onRequestPermissionsResult when camera permission is asked first.
 * Each path answers the stored callback once and clears it, and cancelFileChooser answers null on
 * cancel or denial. Page jumps refresh the header title, and the back button walks the web history
 * before closing.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.safeProduct;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

import java.io.File;

public class SafeProductActivity extends BaseActivity {
    private TextView mTvTitle;

    String url;
    private WebView webViewl;
    private WebViewPanel webViewPanel = new WebViewPanel();
    private ImageView mImageView;

    /**上传图片*/
    private static final int REQUEST_CODE_ALBUM = 101;
    /**
     * Request codes that route results: 101 and 102 reach onActivityResult from the picker and the
     * camera, and 103 reaches onRequestPermissionsResult for the camera permission.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 103;

    private String mCameraPhotoPath;
    /**
     * Absolute path of the file the camera was told to write, set before launching so the camera
     * result can build a Uri from it.
     */
    private String mCurrentPhotoPath;
    private String mLastPhothPath;
    /**
     * Pending page callbacks: mUploadMessage for the single-Uri openFileChooser hooks,
     * mFilePathCallback for onShowFileChooser. Each stays set until answered and is nulled
     * afterwards.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe_product;
    }

    @Override
    protected void initView() {
        mTvTitle=findViewById(R.id.tv_title);
        webViewl=findViewById(R.id.web);
        mImageView=findViewById(R.id.iv_extra);
        mImageView.setImageResource(R.mipmap.oa_home_right);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The panel is initialised before displayWebView loads the page. The chrome client is set
        // after both so that it is the one in effect, since WebView keeps only the last client
        // set.
        url = getIntent().getStringExtra("url");
        webViewPanel.init(webViewl, this);
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void OnButtonCallBack() {
            }

            @Override
            public void onStartHtml(String url) {
            }

            @Override
            public void onWillJumpHtml(String url) {
            }

            @Override
            public void onJumpHtml(String url) {
                // Runs on each page jump so the header follows the page being shown.
                getWebTitle();
            }
        });

        webViewPanel.displayWebView(url, new WebViewBase.JsCallback() {
            @Override
            public void jsToAndroid(String data) {
            }

            @Override
            public void onCallback(String data) {}
        });

        webViewPanel.getWebView().setWebChromeClient(mWebChromeClient);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @SuppressWarnings("all")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier request is answered with null first,
            // because an unanswered WebView chooser callback can block later choosers. Returning
            // true tells WebView that this client will deliver the result.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            uploadPicture();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            uploadPicture();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            uploadPicture();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            uploadPicture();
        }

    };

    private void getWebTitle() {
        if (webViewl != null) {
            // The one-second delay gives the new page time to set its title. Titles containing
            // "http" or "www", such as an address shown when a page sets no title, are skipped so
            // the header keeps its previous text.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String title = webViewl.getTitle();
                    if (!title.contains("http") && !title.contains("www")) {
                        mTvTitle.setText(title);
                    }
                }
            }, 1000);
        }
    }

    @OnClick(R.id.iv_extra)
    public void rightImgViewClick(){
        // Goes to the main screen and closes this one, so going back from there does not return to
        // the web page.
        Intent intent = new Intent(SafeProductActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.ll_back})
    public void onBackBtnClick() {
        // On the site's work home page, back closes the activity directly instead of stepping
        // through history. Elsewhere it goes back one page while history exists and closes
        // otherwise.
        if (webViewl.getUrl().contains("https://monitor.safety.example/m/index.html#!/work/index/workindex")) {
            finish();
            return;
        }
        if (webViewl.canGoBack()) {
            webViewl.goBack();
        } else {
            finish();
        }
    }

    /**
     * 上传图片
     */
    public void uploadPicture() {
        // Only cancelling the dialog answers the callback here. Choosing a button leaves it
        // pending until the camera, picker or permission result arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择文件上传方式");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // 如果不选则直接返回
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFileChooser();
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without camera permission the request is made, and onRequestPermissionsResult
                // then continues with takePhoto or cancels.
                if (ActivityCompat.checkSelfPermission(SafeProductActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(SafeProductActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                }
            }
        });
        builder.setNegativeButton("文件", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseAlbumPic();
            }
        });
        // 应用Builder的设置
        builder.create().show();
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo always goes to the same file in the app's own pictures folder, so each capture
        // replaces the last one.
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "upload.png".toString());
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(SafeProductActivity.this, "com.jalnetra.manage.alarmmanagejp.fileProvider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile));
        }
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
    }

    private void chooseAlbumPic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // A result with no pending callback, e.g. one that was already answered, is dropped.
            if (mUploadMessage == null && mFilePathCallback == null) {
                return;
            }
            // 两种方式都会调用
            if (resultCode != Activity.RESULT_OK) {
                // 如果不选则直接返回
                cancelFileChooser();
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                switch (requestCode) {
                    // 系统图库返回
                    case REQUEST_CODE_ALBUM:
                        if (intent != null) {
                            uri = intent.getData();
                        }
                        break;
                    // 系统相机返回
                    case REQUEST_CODE_CAMERA:
                        // The camera writes to EXTRA_OUTPUT, so the returned intent is not read
                        // and the Uri is rebuilt from the saved path. The scan broadcast makes the
                        // new file visible to media apps.
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                            File file = new File(mCurrentPhotoPath);
                            Uri localUri = Uri.fromFile(file);
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            this.sendBroadcast(localIntent);
                            uri = Uri.fromFile(file);
                            mLastPhothPath = mCurrentPhotoPath;
                        }
                        break;
                }
                // 这个不执行掉不了上传文件
                if (mUploadMessage != null) {
                    // Each callback is answered once and then nulled, so a later result or cancel
                    // cannot answer it again.
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri});
                    mFilePathCallback = null;
                }
            }
        }
    }

    /**
     * Answers the pending file-chooser callback with null, so the page can open the chooser again.
     */
    private void cancelFileChooser() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // An empty result array (an interrupted request) or a denial answers the page with
            // null, so its file input is not left waiting.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                cancelFileChooser();
            }
        }
    }
}
