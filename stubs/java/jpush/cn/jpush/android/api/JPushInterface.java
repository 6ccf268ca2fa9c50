// Stand-in for JPush (not served here): no push service runs here. The alias, the tags and the
// stopped flag are kept in the app's preferences, as the SDK keeps them on the device; a tag
// bind check answers from the stored tags in the log, since no push receiver exists.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_STOPPED = "push_stopped";

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, new HashSet<>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> stored = tags(context);
        stored.addAll(tags);
        saveTags(context, stored);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> stored = tags(context);
        stored.removeAll(tags);
        saveTags(context, stored);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        Log.i(TAG, "sequence " + sequence + ": tag " + tag + " bound = " + tags(context).contains(tag));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static void saveTags(Context context, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, tags).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
