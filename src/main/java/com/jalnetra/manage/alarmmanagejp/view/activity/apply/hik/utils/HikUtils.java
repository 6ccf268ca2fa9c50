/*
 * Keeps three JSON lists in shared preferences and builds timestamped file paths in the app's
 * external Pictures and Movies folders. The lists are screenshot/recording records and recent
 * cover images for live view and for playback. The single instance loads all three once in its
 * constructor. After that, each add or delete changes the in-memory list, removes the matching
 * file from disk, then writes the whole list back as JSON. Cover lists hold one entry per camera
 * id, are capped at MAX_SIZE and are returned newest first, and a successful cover write posts an
 * EventBus message so listeners can refresh.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class HikUtils {
    private static final String TAG = "MyUtils";

    /**
     * Lazily created shared instance, so every caller of getInstant works on the same in-memory
     * lists.
     */
    private static HikUtils hikUtils;

    /**
     * Screenshot and recording records in insertion order, oldest first; never null once the
     * constructor has finished.
     */
    private List<HikScreenshotInfoBean> screenshotList;
    /**
     * Recent live-view covers, oldest first, with at most one entry per camera id;
     * saveRealplayCover evicts from the front.
     */
    private List<HikRecentlyCoverInfoBean> realplayCoverList;
    /**
     * Recent playback covers, kept by the same rules as realplayCoverList.
     */
    private List<HikRecentlyCoverInfoBean> playbackCoverList;

    /**
     * Cap for each cover list: adding an eleventh entry evicts the oldest one and deletes its
     * image file.
     */
    private static final int MAX_SIZE = 10;
    Gson gson = new Gson();

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static HikUtils getInstant() {
        if (hikUtils == null) {
            synchronized (HikUtils.class) {
                if (hikUtils == null)
                    hikUtils = new HikUtils();
            }
        }

        return hikUtils;
    }

    public HikUtils() {
        String screenShotJSONStr = SharedPreferencesUtils.getInstant().getHikScreenShot();
        String realplayCoverJSONStr = SharedPreferencesUtils.getInstant().getHikRealplay();
        String playbackCoverJSONStr = SharedPreferencesUtils.getInstant().getHikPlayback();

        // Gson returns null for a null input. A malformed string throws, which stops parsing at
        // that list, so that list and any parsed after it stay null.
        try {
            screenshotList = gson.fromJson(screenShotJSONStr, new TypeToken<List<HikScreenshotInfoBean>>() {
            }.getType());
            realplayCoverList = gson.fromJson(realplayCoverJSONStr, new TypeToken<List<HikRecentlyCoverInfoBean>>() {
            }.getType());
            playbackCoverList = gson.fromJson(playbackCoverJSONStr, new TypeToken<List<HikRecentlyCoverInfoBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Lists that are still null, because nothing was stored or parsing failed, become empty so
        // later methods can iterate and add without null checks.
        if (screenshotList == null)
            screenshotList = new ArrayList<>();
        if (realplayCoverList == null)
            realplayCoverList = new ArrayList<>();
        if (playbackCoverList == null)
            playbackCoverList = new ArrayList<>();
    }

    /**
     * Builds a new .jpg path in the app-specific external Pictures folder, named from the current
     * time down to the millisecond.
     */
    public static String getCaptureImagePath(Context context) {
        //外部存储私有文件夹
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String filePath = dir.getAbsolutePath() + File.separator + getFileName("") + ".jpg";

        Log.i(TAG, "getCaptureImagePath: " + filePath);
        return filePath;
    }

    /**
     * Same scheme as getCaptureImagePath, but with an .mp4 extension in the app-specific Movies
     * folder.
     */
    public static String getLocalRecordPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);

        String localRecordPath = dir.getAbsolutePath() + File.separator + getFileName("") + ".mp4";
        Log.i(TAG, "getLocalRecordPath: " + localRecordPath);
        return localRecordPath;
    }

    /**
     * Returns the prefix, an underscore, then 17 digits: year (4), month (2), day (2), 24-hour
     * hour (2), minute (2), second (2) and millisecond (3). Calendar.MONTH counts from 0, so the
     * +1 gives 1 to 12. With the empty prefix the path helpers pass, the name starts with "_", and
     * two calls in the same millisecond return the same name.
     */
    public static String getFileName(String prefix) {
        Calendar now = Calendar.getInstance();
        return prefix + "_" +
                String.format(Locale.CHINA, "%04d%02d%02d%02d%02d%02d%03d",
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1,
                        now.get(Calendar.DATE),
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        now.get(Calendar.SECOND),
                        now.get(Calendar.MILLISECOND));
    }

    /**
     * Walks down the chain of wrapped contexts from the view's context until it reaches an
     * Activity. A view whose context wraps the Activity still resolves. The method throws
     * IllegalStateException if the chain ends at a context that is not a wrapper before any
     * Activity is found.
     */
    @NonNull
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("View " + view + " is not attached to an Activity");
    }

    /**
     * Unlike the capture path, the name comes from the caller with no timestamp, so the same
     * fileName always maps to the same .png path.
     */
    public static String getWatermarkerImagePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String filePath = dir.getAbsolutePath() + File.separator + fileName + ".png";
        return filePath;
    }

    /**
     * Returns the stored list itself, oldest first, so changes made by a caller alter the state
     * that the next save writes.
     */
    public List<HikScreenshotInfoBean> getScreenshotList() {
        return screenshotList;
    }

    /**
     * Returns a reversed copy, newest first; changing the returned list leaves the stored one
     * untouched.
     */
    public List<HikRecentlyCoverInfoBean> getRealplayCoverList() {
        List<HikRecentlyCoverInfoBean> list = new ArrayList<>(realplayCoverList);
        Collections.reverse(list);
        return list;
    }

    public List<HikRecentlyCoverInfoBean> getPlaybackCoverList() {
        List<HikRecentlyCoverInfoBean> list = new ArrayList<>(playbackCoverList);
        Collections.reverse(list);
        return list;
    }

    /**
     * Appends a record stamped with today's date and persists the whole list; the result of the
     * write is discarded.
     */
    public void saveScreenShot(boolean isVideo, String filePath) {
        HikScreenshotInfoBean infoBean = new HikScreenshotInfoBean();
        infoBean.setVideo(isVideo);
        infoBean.setFilePath(filePath);
        infoBean.setShotDateStr(getShotDateStr());

        screenshotList.add(infoBean);

        saveScreenShot();
    }

    /**
     * For each path, removes the first matching record and deletes its file. Paths with no record
     * are skipped and no file is deleted for them. Null or empty input returns true without
     * writing; otherwise the result of the preference write is returned.
     */
    public boolean deleteScreenshots(List<String> filePathList) {
        if (filePathList == null || filePathList.size() == 0)
            return true;

        for (String filePath : filePathList) {
            for (HikScreenshotInfoBean infoBean : screenshotList) {
                if (infoBean.getFilePath().equals(filePath)) {
                    // The break right after remove means the for-each iterator is never advanced
                    // over the changed list.
                    screenshotList.remove(infoBean);
                    deleleFile(filePath);
                    break;
                }
            }
        }

        return saveScreenShot();
    }

    /**
     * Single-path form of deleteScreenshots, with the same matching, file deletion and return
     * value.
     */
    public boolean deleteScreenshot(String filePath) {
        if (filePath == null || filePath.length() == 0)
            return true;

        for (HikScreenshotInfoBean infoBean : screenshotList) {
            if (infoBean.getFilePath().equals(filePath)) {
                screenshotList.remove(infoBean);
                deleleFile(filePath);
                break;
            }
        }

        return saveScreenShot();
    }

    /**
     * Serializes the entire list, replacing whatever was stored before.
     */
    private boolean saveScreenShot() {
        String json = gson.toJson(screenshotList);
        return SharedPreferencesUtils.getInstant().setHikScreenShot(json);
    }

    /**
     * Replaces any earlier cover for the same camera: the old entry and its file go, then the new
     * entry is appended as the newest. With 10 covers, a new camera makes 11 and the entry at
     * index 0 is evicted, leaving 10. A camera already present keeps the count at 10 with no
     * eviction. A null cameraId changes nothing.
     */
    public void saveRealplayCover(String filePath, String cameraId, String cameraName, boolean needHeartbeat, String capability) {
        if (cameraId == null)
            return;

        for (HikRecentlyCoverInfoBean realplayCover : realplayCoverList) {
            if (cameraId.equals(realplayCover.getCameraId())) {
                deleleFile(realplayCover.getFilePath());
                realplayCoverList.remove(realplayCover);
                break;
            }
        }

        HikRecentlyCoverInfoBean infoBean = new HikRecentlyCoverInfoBean();
        // Type 0 marks a live-view cover and matches the value saveRealplay posts.
        infoBean.setType(0);
        infoBean.setFilePath(filePath);
        infoBean.setCameraId(cameraId);
        infoBean.setCameraName(cameraName);
        infoBean.setCapability(capability);
        infoBean.setNeedHeartbeat(needHeartbeat);

        realplayCoverList.add(infoBean);

        // Only one entry is dropped per call, which holds the size at MAX_SIZE as long as it was
        // within the cap before the add.
        if (realplayCoverList.size() > MAX_SIZE) {
            HikRecentlyCoverInfoBean info = realplayCoverList.remove(0);
            deleleFile(info.getFilePath());
        }

        saveRealplay();
    }

    /**
     * Same matching and file deletion as deleteScreenshots, applied to the live-view covers; a
     * successful write also posts the change event.
     */
    public boolean deleteRealplays(List<String> filePathList) {
        if (filePathList == null || filePathList.size() == 0)
            return true;

        for (String filePath : filePathList) {
            for (HikRecentlyCoverInfoBean infoBean : realplayCoverList) {
                if (infoBean.getFilePath().equals(filePath)) {
                    realplayCoverList.remove(infoBean);
                    deleleFile(filePath);
                    break;
                }
            }
        }

        return saveRealplay();
    }

    /**
     * Single-path form of deleteRealplays.
     */
    public boolean deleteRealplay(String filePath) {
        if (filePath == null || filePath.length() == 0)
            return true;

        for (HikRecentlyCoverInfoBean infoBean : realplayCoverList) {
            if (infoBean.getFilePath().equals(filePath)) {
                realplayCoverList.remove(infoBean);
                deleleFile(filePath);
                break;
            }
        }

        return saveRealplay();
    }

    /**
     * The change event is posted only when the preference write reports success, so subscribers
     * reread only after the stored list has changed.
     */
    private boolean saveRealplay() {
        String json = gson.toJson(realplayCoverList);
        boolean result = SharedPreferencesUtils.getInstant().setHikRealplay(json);

        if (result)
            postRecentlyCoverListChangedNoti(0);

        return result;
    }

    /**
     * Mirrors saveRealplayCover for the playback list, tagging entries with type 1.
     */
    public void savePlaybackCover(String filePath, String cameraId, String cameraName, boolean needHeartbeat, String capability) {
        if (cameraId == null)
            return;

        for (HikRecentlyCoverInfoBean playbackCover : playbackCoverList) {
            if (cameraId.equals(playbackCover.getCameraId())) {
                deleleFile(playbackCover.getFilePath());
                playbackCoverList.remove(playbackCover);
                break;
            }
        }

        HikRecentlyCoverInfoBean infoBean = new HikRecentlyCoverInfoBean();
        infoBean.setType(1);
        infoBean.setFilePath(filePath);
        infoBean.setCameraId(cameraId);
        infoBean.setCameraName(cameraName);
        infoBean.setCapability(capability);
        infoBean.setNeedHeartbeat(needHeartbeat);

        playbackCoverList.add(infoBean);

        if (playbackCoverList.size() > MAX_SIZE) {
            HikRecentlyCoverInfoBean info = playbackCoverList.remove(0);
            deleleFile(info.getFilePath());
        }

        savePlayback();
    }

    /**
     * Same matching and file deletion as deleteRealplays, applied to the playback covers.
     */
    public boolean deletePlaybacks(List<String> filePathList) {
        if (filePathList == null || filePathList.size() == 0)
            return true;

        for (String filePath : filePathList) {
            for (HikRecentlyCoverInfoBean infoBean : playbackCoverList) {
                if (infoBean.getFilePath().equals(filePath)) {
                    playbackCoverList.remove(infoBean);
                    deleleFile(filePath);
                    break;
                }
            }
        }

        return savePlayback();
    }

    /**
     * Single-path form of deletePlaybacks.
     */
    public boolean deletePlayback(String filePath) {
        if (filePath == null || filePath.length() == 0)
            return true;

        for (HikRecentlyCoverInfoBean infoBean : playbackCoverList) {
            if (infoBean.getFilePath().equals(filePath)) {
                playbackCoverList.remove(infoBean);
                deleleFile(filePath);
                break;
            }
        }

        return savePlayback();
    }

    /**
     * Persists the playback covers and, on success, posts the event with type 1.
     */
    private boolean savePlayback() {
        String json = gson.toJson(playbackCoverList);
        boolean result = SharedPreferencesUtils.getInstant().setHikPlayback(json);

        if (result)
            postRecentlyCoverListChangedNoti(1);

        return result;
    }

    /**
     * Posts a "recentlyCoverListChanged" MessageEvent on the default bus; subscribers tell live
     * view (0) from playback (1) by its value.
     */
    private void postRecentlyCoverListChangedNoti(int type) {
        MessageEvent messageEvent = new MessageEvent<>("recentlyCoverListChanged", type);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Returns the File.delete result, which every caller ignores, so a missing file or a failed
     * delete never stops the list update.
     */
    private boolean deleleFile(String filePath) {
        return new File(filePath).delete();
    }

    /**
     * Day-level date only, so all shots taken on the same day carry the same string.
     */
    private String getShotDateStr() {
        DateTime now = DateTime.now();
        return now.toString("yyyy/MM/dd");
    }

    /**
     * One stored screenshot or recording; Gson serializes it into the screenshot preference, and
     * filePath is the key the delete methods match on.
     */
    public class HikScreenshotInfoBean {

        private boolean isVideo;
        private String filePath;
        private String shotDateStr;

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setShotDateStr(String shotDateStr) {
            this.shotDateStr = shotDateStr;
        }

        public String getShotDateStr() {
            return shotDateStr;
        }
    }

    /**
     * One stored recent cover. cameraId keys the replace-on-save rule and filePath the deletes;
     * cameraIndexCode is never set by the save methods in this class.
     */
    public class HikRecentlyCoverInfoBean {
        //image type: 0: realplay, 1: playback
        private int type;
        private String cameraId;
        private String filePath;
        private String cameraName;
        private String cameraIndexCode;

        private String capability;
        private boolean needHeartbeat;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public String getCameraId() {
            return cameraId;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getCameraName() {
            return cameraName;
        }

        public String getCapability() {
            return capability;
        }

        public void setCapability(String capability) {
            this.capability = capability;
        }

        public String getCameraIndexCode() {
            return cameraIndexCode;
        }

        public void setCameraIndexCode(String cameraIndexCode) {
            this.cameraIndexCode = cameraIndexCode;
        }

        public boolean isNeedHeartbeat() {
            return needHeartbeat;
        }

        public void setNeedHeartbeat(boolean needHeartbeat) {
            this.needHeartbeat = needHeartbeat;
        }
    }
}
