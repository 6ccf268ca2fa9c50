/*
 * Hosts one shared WebView for the app's pages and links it to native code: pages load by GET or
 * POST, Java calls JavaScript functions, and a Java object is exposed to page scripts. Each
 * display call re-installs a download listener and a page client. A download gets a file name
 * under the public Downloads directory, is fetched on a background task behind a loading dialog,
 * and is then opened with an external viewer. Page lifecycle events and reaching the bottom of the
 * page go to an optional listener, and the public methods that use the WebView first check it for
 * null, its state before init and after dispose.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.OpenFileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.videolan.vlc.util.LogUtils;

public class WebViewPanel extends WebViewBase {
    private onButtonListener onButtonListener;
    private OnLoadDownHtmlSuccess onLoadDownHtmlSuccess;
    RelativeLayout loadingPaper;
    public LoadingDialog mLoadingDialog;
    private static final String TAG = "WebViewPanel";
    private static WebViewPanel _instance = null;

    /**
     * The panel is created on the first call, and every later call returns that same instance, so
     * one init serves all callers until dispose.
     */
    public static WebViewPanel getInst() {
        if (_instance == null) {
            _instance = new WebViewPanel();
        }
        return _instance;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * The base init runs first, then the WebView is created and configured, so initWebView never
     * sees a null view.
     */
    public void init(LinearLayout webViewLayout, Context activityContext) {
        super.init(webViewLayout, activityContext);
        setWebViewLayout(webViewLayout);
        createWebView();
        initWebView(webView);
    }

    /**
     * Takes over a WebView that already exists instead of creating one, and clears its cache and
     * history so content from earlier use is not shown or navigated back to.
     */
    public void init(WebView wwebView, Context activityContext) {
        this.webView = wwebView;
        this.activity = activityContext;
        this.webView.clearCache(true);
        this.webView.clearHistory();
        initWebView(this.webView);
    }

    public void setLoadingPaper(RelativeLayout loadingPaper) {
        this.loadingPaper = loadingPaper;
    }

    /**
     * 定位回调
     *
     * @param address
     */
    public void locationCallback(final String address, final String lon, final String lat) {
        if (webView == null)
            return;


        // Calls the page's locationCallback at once, with the address escaped so a quote inside it
        // cannot end the single-quoted JavaScript string.
        webView.post(new Runnable() {
            @Override
            public void run() {

                webView.loadUrl("javascript:locationCallback('" + escapeJs(address) + "','" + lon + "','" + lat + "')");

            }
        });

        // The Handler is bound to the calling thread's Looper, so this method must be called from
        // a thread that has one, such as the main thread.
        Handler handlerloc = new Handler();
        handlerloc.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        // After 500 ms the same values are also written into the form fields named
                        // fieldname_dqwz, fieldname_jd and fieldname_wd, the first element of each
                        // name.
                        String eValuestr = "javascript:" + "document.getElementsByName('fieldname_dqwz')[0].value='" + escapeJs(address) + "';" + "document.getElementsByName('fieldname_jd')[0].value='" + lon + "';" + "document.getElementsByName('fieldname_wd')[0].value='" + lat + "';";
                        webView.evaluateJavascript(eValuestr, null);
                    }
                });

            }
        }, 500);

    }

    public void callJs(final String name) {
        if (webView == null)
            return;

        webView.post(new Runnable() {
            @Override
            public void run() {

                // Calls a page function with no arguments. For example, a name of refresh gives
                // javascript:refresh().
                webView.loadUrl("javascript:" + name + "()");

            }
        });
    }

    @Override
    public void displayWebView(String url, JsCallback callback) {
        // When url is null, nothing new is loaded, but the page callbacks are still installed on
        // the current view.
        super.displayWebView(url, callback);
        if (this.webView == null)
            return;

        webView.setVisibility(View.VISIBLE);
        if (url != null) {
            LogUtils.i("WebView", url);
            webView.loadUrl(url);
        }
        setWebviewCallback();
    }

    public void displayWebView(String url, JsCallback callback, byte[] bytes) {
        super.displayWebView(url, callback);
        if (this.webView == null)
            return;

        webView.setVisibility(View.VISIBLE);
        LogUtils.i("WebView", url);
        // Loads the page by HTTP POST with bytes as the request body, unlike the overload above,
        // which loads by GET.
        webView.postUrl(url, bytes);
        setWebviewCallback();
    }

    public void addJsApi(AndroidInterface androidInterface) {
        if (this.webView != null)
            webView.addJavascriptInterface(androidInterface, "android");
    }

    private void setWebviewCallback() {

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                // When the guessed name is empty or contains .bin, the code takes the text after
                // filename= in Content-Disposition. The offset 9 is the length of filename=, so
                // "attachment; filename=report.pdf" gives report.pdf. With no such header, the
                // download is dropped.
                if (fileName == null || fileName.length() == 0 || fileName.contains(".bin")) {
                    int i = contentDisposition == null ? -1 : contentDisposition.indexOf("filename=");
                    if (i == -1) {
                        return;
                    }
                    fileName = contentDisposition.substring(i + 9);
                }


                String decodeFileName = "";
                try {
                    // Names sent percent-encoded are decoded as UTF-8, so %E6%8A%A5.pdf becomes
                    // the real characters. If the result is empty, the URL is handed to the system
                    // browser.
                    decodeFileName = URLDecoder.decode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    starturl(url);
                }
                if (TextUtils.isEmpty(decodeFileName)) {
                    starturl(url);
                    return;

                }
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String dest = downloadDir.getAbsolutePath() + File.separator + decodeFileName;

                File file = new File(dest);
                // A decoded name such as ../x can resolve outside Downloads. Such files are
                // skipped without any message.
                if (!isInsideDirectory(downloadDir, file)) {
                    return;
                }
                // An older file with the same name is deleted first, so the new download replaces
                // it. Both branches start the same background task with the URL and path.
                if (file.exists()) {
                    file.delete();
                    new DownloadTask().execute(url, dest);
                } else {
                    new DownloadTask().execute(url, dest);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in rather than loading in the
                // WebView. NEW_TASK is added because activity is only a Context and may not be an
                // Activity.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return true;
                }
                LogUtils.i("shouldOverrideUrlLoading" + url);
                // Normal cache mode is restored for new pages, because the back key switches the
                // view to cache-only mode.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error cancels the load, so the page does not show.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.i("onPageStarted" + url);
                if (onButtonListener != null) {
                    onButtonListener.onStartHtml(url);
                }
                if (loadingPaper != null) {
                    // The shared code flag is 0 only until the first page start, so the loading
                    // panel is shown once rather than on every navigation.
                    if (code == 0) {
                        loadingPaper.setVisibility(View.VISIBLE);
                        code = 1;
                    }

                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Listener order on each finish is onWillJumpHtml, the base handling, then
                // onJumpHtml, then the success callback.
                if (onButtonListener != null) {
                    onButtonListener.onWillJumpHtml(url);
                }
                super.onPageFinished(view, url);
                LogUtils.i("onPageFinished" + url);
                if (onButtonListener != null) {
                    onButtonListener.onJumpHtml(url);
                }
                if (loadingPaper != null) {
                    loadingPaper.setVisibility(View.GONE);
                }

                if (onLoadDownHtmlSuccess != null) {
                    onLoadDownHtmlSuccess.onLoadDownHtmlSuccess();
                }

                if (webView != null) {
                    // setOnScrollChangeListener exists only from API 23. Each finished page
                    // installs a new listener that replaces the last one.
                    if (Build.VERSION.SDK_INT >= 23) {
                        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Fires OnButtonCallBack on every scroll event that ends at the
                                // bottom, so it can fire more than once per page.
                                if (!webView.canScrollVertically(1)) {// canScrollVertically(1)的值表示是否能向下滚动，false表示已经滚动到底部
                                    if (onButtonListener != null) {
                                        onButtonListener.OnButtonCallBack();
                                    }
                                }
                            }
                        });
                    }
                }
            }


        });
    }

    /**
     * Both paths are made canonical, which resolves .. and links. The separator is added so that a
     * sibling folder such as Downloads2 does not match Downloads by prefix. If resolving fails,
     * the file counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for each quote is
     * not doubled again. For example, a'b\c becomes a\'b\\c. Null returns null, which joins into
     * the script as the text null.
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 用系统浏览器打开网页
     */
    private void starturl(String url) {
        // Hands the URL to any app that can browse it, usually the system browser, as the method's
        // own comment says.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);

    }

    @Override
    public void dispose() {
        // The page is blanked and the history cleared before the view is detached and destroyed.
        // The field is then set to null, so later calls on this panel return early.
        super.dispose();
        this.currentTime = 0;
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();

            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    public void dealwithKeyCode(int keyCode, KeyEvent event) {
        if (this.webView == null)
            return;

        // Going back uses cache-only mode so the previous page shows from cache without a reload.
        // Without history the key is ignored here, and the caller is not told.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            webView.goBack();
            return;
        }
    }

    public void quickCallJs(String methodName, ValueCallback<String> valueCallback, String... params) {
        StringBuilder call = new StringBuilder();
        call.append("javascript:" + methodName);
        if (params != null && params.length != 0) {
            call.append("(").append(TextUtils.concat(params)).append(")");
        } else {
            call.append("()");
        }
    }

    public void callJs(final String MethodName, final String json) {
        if (webView == null)
            return;
        // A null json sends nothing. Otherwise the json is passed as one quoted string, so {"a":1}
        // gives javascript:fn('{"a":1}').
        if (json == null)
            return;
        LogUtil.i("tag", json);

        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + MethodName + "('" + escapeJs(json) + "')");

            }
        });
    }

    public void callJs(final String MethodName, final String json, final ValueCallback<String> valueCallback) {
        if (webView == null)
            return;
        if (json == null)
            return;
        LogUtil.i("tag", json);

        webView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript takes the script without the javascript: prefix and passes
                // the function's return value, as a JSON string, to valueCallback on the UI
                // thread.
                webView.evaluateJavascript(MethodName + "('" + escapeJs(json) + "')", valueCallback);

            }
        });
    }

    /**
     * The first parameter is the URL and the second the destination path. success stays false
     * unless the whole body is copied, and onPostExecute reads that result.
     */
    private class DownloadTask extends AsyncTask<String, Void, Void> {
        private String url;
        private String destPath;
        private boolean success;

        @Override
        protected Void doInBackground(String... params) {
            LogUtil.i("doInBackground. url:{}, dest:{}", params[0] + params[1]);
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            url = params[0];
            destPath = params[1];

            InputStream inputStream;
            try {
                URL downloadUrl = new URL(params[0]);
                connection = (HttpURLConnection) downloadUrl.openConnection();
                // Connecting and each read give up after 15 seconds, and the body is copied
                // through a 10 KB buffer until read returns -1.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(params[1]);
                byte[] buffer = new byte[10 * 1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                success = true;
            } catch (IOException e) {
                Log.e(TAG, "download failed", e);
            } finally {
                // The connection and the file stream are closed whether or not the copy fails. A
                // failure while closing the stream is ignored.
                if (connection != null)
                    connection.disconnect();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Log.i("tag", "开始下载");
            // The dialog is created on the first download and then reused by later downloads.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(activity);
            }
            mLoadingDialog.setText("正在下载..");
            mLoadingDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            LogUtil.i("onPostExecute", "完成下载" + destPath);

            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // On failure the partial file is deleted and a toast is shown. On success, an intent
            // built by OpenFileUtils opens the file.
            if (!success) {
                new File(destPath).delete();
                ToastUtils.showLongToast(activity.getApplicationContext(), "下载失败");
                return;
            }
            activity.startActivity(OpenFileUtils.openFile(activity.getApplicationContext(), destPath));
        }

    }

    public interface OnLoadDownHtmlSuccess {
        void onLoadDownHtmlSuccess();
    }

    public void setOnLoadDownHtmlSuccess(OnLoadDownHtmlSuccess onLoadDownHtmlSuccess) {
        this.onLoadDownHtmlSuccess = onLoadDownHtmlSuccess;
    }

    public void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    /**
     * OnButtonCallBack fires when the page is scrolled to the bottom, and onJumpHtml fires after a
     * page finishes. The two default methods are optional hooks for page start and for the moment
     * just before onJumpHtml.
     */
    public interface onButtonListener {
        void OnButtonCallBack();

        /**
         * 网页加载完成
         */
        void onJumpHtml(String url);

        /**
         * 网页将加载
         */
        default void onWillJumpHtml(String url) {
        }

        /***
         * 正在加载网页
         */
        default void onStartHtml(String url) {
        }
    }

    public onButtonListener getOnButtonListener() {
        return onButtonListener;
    }

    public void setOnButtonListener(onButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    /**
     * The system DownloadManager runs the download over Wi-Fi only and never on metered networks.
     * It shows a notification on completion and saves under public Downloads with a file name
     * guessed from the URL and headers.
     */
    private void downloadBySystem(final String url, String contentDisposition, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  //通知栏显示下载进度

        request.setAllowedOverMetered(false);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);//可以漫游
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        LogUtil.i("fileName:{}", fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  fileName);
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        ToastUtils.showLongToast(activity.getApplicationContext(), "下载开始！详情请看通知栏！");
    }


    /**
     * Maps the URL's file extension to a MIME type, for example pdf to application/pdf. It returns
     * null when the extension is missing or unknown.
     */
    private String getMIMEType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
