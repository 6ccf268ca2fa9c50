/*
 * Client for a face cloud REST service: it gets an access token with the configured key pair, then
 * posts JSON requests to register a face, look up a user or search the group for a face. Every
 * public request goes through call. When no token is cached, call fetches one first and then runs
 * post. The token lives in one field of the single shared instance from getInstance. OkHttp runs
 * the requests on its own threads, and results and errors reach the listener on the main thread
 * through the Handler.
 */
package com.fl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.fl.exception.FaceError;
import com.fl.model.AccessToken;
import com.fl.model.RegResult;
import com.fl.utils.OnResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 百度人脸云（REST v3）客户端：取 access_token，注册人脸、查询用户、1:N 识别。
 * 应答在主线程回调；error_code 不为 0 时回调 onError。
 */
public class APIService {
    private static final String HOST = "http://aip.baidubce.com";
    private static final String TOKEN_URL = HOST + "/oauth/2.0/token";
    private static final String USER_ADD_URL = HOST + "/rest/2.0/face/v3/faceset/user/add";
    private static final String USER_GET_URL = HOST + "/rest/2.0/face/v3/faceset/user/get";
    private static final String SEARCH_URL = HOST + "/rest/2.0/face/v3/search";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance; every caller shares this instance and its cached token.
     */
    private static APIService instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cached token for every request. It is null until the first fetch succeeds, and set back to
     * null when a request fails with code 110 or 111, so the next call fetches a new one.
     */
    private String accessToken;

    /**
     * Synchronized so two threads racing on the first call cannot create two clients with separate
     * token caches.
     */
    public static synchronized APIService getInstance() {
        if (instance == null) instance = new APIService();
        return instance;
    }

    /**
     * Requests a token with the client-credentials grant. On success it caches the token before
     * posting onResult to the main thread, so a request queued from the listener already finds it.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        String url = TOKEN_URL + "?grant_type=client_credentials&client_id=" + ak + "&client_secret=" + sk;
        // OkHttp requires a body for a POST, so an empty one is sent.
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(listener, new FaceError(-1, "网络请求失败: " + e.getMessage(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both parsing and
                // the error path.
                final String body = response.body().string();
                JSONObject json = JSONObject.parseObject(body);
                String token = json == null ? null : json.getString("access_token");
                // A body that parses to null, or has no access_token, fails with code 110. The
                // message is the service's error_description, or the raw body when nothing parsed.
                if (token == null) {
                    error(listener, new FaceError(110, json == null ? body : json.getString("error_description"), 0));
                    return;
                }
                accessToken = token;
                final AccessToken result = new AccessToken(token, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        });
    }

    /** 用照片文件注册人脸 */
    public void reg(OnResultListener<RegResult> listener, File file, String uid, String username) {
        // The file is read and encoded on the calling thread, before anything is queued.
        regFirst(listener, base64(file), uid, username);
    }

    /** 注册用户的第一张人脸 */
    public void regFirst(OnResultListener<RegResult> listener, String base64, String uid, String username) {
        // Builds the user-add request with the image inline as Base64 in the configured group, and
        // username stored as the user's info text.
        JSONObject params = new JSONObject();
        params.put("image", base64);
        params.put("image_type", "BASE64");
        params.put("group_id", Config.groupID);
        params.put("user_id", uid);
        params.put("user_info", username);
        call(USER_ADD_URL, params, listener);
    }

    /** 给已注册用户添加更多人脸 */
    public void regOther(OnResultListener<RegResult> listener, String base64, String uid, String username) {
        // Sends the same user-add request as regFirst for the given uid.
        regFirst(listener, base64, uid, username);
    }

    /** 在本组里识别照片中的人，限定为 uid */
    public void verify(OnResultListener<RegResult> listener, File file, String uid) {
        // Searches the configured group list with the photo, passing uid as well. The response
        // JSON comes back unparsed in RegResult.
        JSONObject params = new JSONObject();
        params.put("image", base64(file));
        params.put("image_type", "BASE64");
        params.put("group_id_list", Config.groupID);
        params.put("user_id", uid);
        call(SEARCH_URL, params, listener);
    }

    /** 查询用户是否已注册（未注册为错误码 223103） */
    public void getUserInfo(OnResultListener<RegResult> listener, String uid) {
        // A lookup failure, like any nonzero error_code, arrives through onError rather than
        // onResult.
        JSONObject params = new JSONObject();
        params.put("user_id", uid);
        params.put("group_id", Config.groupID);
        call(USER_GET_URL, params, listener);
    }

    /**
     * Gate for every request: with no cached token it first fetches one with the Config key pair
     * and then posts; a token failure goes to the request's own listener.
     */
    private void call(final String url, final JSONObject params, final OnResultListener<RegResult> listener) {
        if (accessToken == null) {
            initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken result) {
                    post(url, params, listener);
                }

                @Override
                public void onError(FaceError error) {
                    // Already on the main thread here, because the token failure was delivered
                    // through error().
                    listener.onError(error);
                }
            }, null, Config.apiKey, Config.secretKey);
        } else {
            post(url, params, listener);
        }
    }

    private void post(String url, JSONObject params, final OnResultListener<RegResult> listener) {
        // The token goes in the query string; the body is the JSON params.
        Request request = new Request.Builder().url(url + "?access_token=" + accessToken)
                .post(RequestBody.create(JSON_TYPE, params.toJSONString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(listener, new FaceError(-1, "网络请求失败: " + e.getMessage(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JSONObject json = JSONObject.parseObject(body);
                // A body that parses to null counts as error -1. A missing error_code reads as 0
                // and counts as success.
                int errorCode = json == null ? -1 : json.getIntValue("error_code");
                if (errorCode != 0) {
                    // Only the cached token is dropped; this request is not retried.
                    if (errorCode == 110 || errorCode == 111) accessToken = null;
                    // log_id is passed on for tracing, or 0 when the body did not parse.
                    error(listener, new FaceError(errorCode, json == null ? body : json.getString("error_msg"), json == null ? 0 : json.getLongValue("log_id")));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole body is passed on unparsed, so callers extract what they need.
                        listener.onResult(new RegResult(body));
                    }
                });
            }
        });
    }

    /**
     * Shared by both listener types; it posts onError to the main thread so listeners can update
     * views directly.
     */
    private void error(final OnResultListener<?> listener, final FaceError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * Reads the whole file into a buffer sized from file.length(), looping because read may return
     * fewer bytes than requested. NO_WRAP keeps line breaks out of the JSON image field. An I/O
     * error yields an empty string instead of an exception.
     */
    private static String base64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
