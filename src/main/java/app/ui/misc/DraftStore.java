package app.ui.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renviren.RenvirenApp;

import app.prefs.LoginTokenStore;

/**
 * What the app keeps between launches: saved drafts, the creation draft id, which guides were
 * shown, the accepted agreement, and the ad timings.
 */
public final class DraftStore {
    private static final String DRAFTS = "drafts";
    private static final String STATE = "app_state";

    private DraftStore() {
    }

    private static SharedPreferences prefs(String name) {
        return RenvirenApp.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences state() {
        return prefs(STATE);
    }

    private static void put(String key, boolean value) {
        state().edit().putBoolean(key, value).apply();
    }

    private static void put(String key, long value) {
        state().edit().putLong(key, value).apply();
    }

    // drafts (json by key)

    public static void save(String key, String json) {
        prefs(DRAFTS).edit().putString(key, json).apply();
    }

    public static String load(String key) {
        return prefs(DRAFTS).getString(key, null);
    }

    public static void remove(String key) {
        prefs(DRAFTS).edit().remove(key).apply();
    }

    /** Drops every saved draft. */
    public static void clear() {
        prefs(DRAFTS).edit().clear().apply();
    }

    // the creation being edited; 0 when none

    public static long getDraftId() {
        return state().getLong("draft_id", 0);
    }

    public static void saveDraftId(long id) {
        put("draft_id", id);
    }

    public static void clearDraftId() {
        state().edit().remove("draft_id").apply();
    }

    // guides

    public static boolean isSaveGuideDone() {
        return state().getBoolean("guide_save", false);
    }

    public static void setSaveGuideDone(boolean done) {
        put("guide_save", done);
    }

    public static boolean isUploadGuideDone() {
        return state().getBoolean("guide_upload", false);
    }

    public static boolean isCanvasGuideShown() {
        return state().getBoolean("guide_canvas", false);
    }

    public static void setCanvasGuideDone(boolean done) {
        put("guide_canvas", done);
    }

    public static boolean isGuideShown() {
        return state().getBoolean("guide_creation", false);
    }

    public static boolean isCreationGuideShown() {
        return isGuideShown();
    }

    public static void setGuideShown(boolean shown) {
        put("guide_creation", shown);
    }

    // agreement and launch

    public static void saveAgreement(boolean agree) {
        put("agreement", agree);
    }

    /** Whether the user agreed to the terms at an earlier launch (then the agreement is not shown again). */
    public static boolean isFirstLaunch() {
        return state().getBoolean("agreement", false);
    }

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(LoginTokenStore.getLoginToken());
    }

    /** The server's splash-ad change stamp stored last; -1 when none. */
    public static long getLaunchTime() {
        return state().getLong("ad_change_time", -1);
    }

    public static void saveAdChangeTime(long time) {
        put("ad_change_time", time);
    }

    // ads

    public static boolean isAdEnabled() {
        return state().getBoolean("ad_enabled", true);
    }

    public static void setAdEnabled(boolean enabled) {
        put("ad_enabled", enabled);
    }

    public static void setAdShown(boolean shown) {
        put("ad_shown", shown);
    }

    public static long getLastAdTime() {
        return state().getLong("last_ad_time", 0);
    }

    public static void setLastAdTime(long time) {
        put("last_ad_time", time);
    }

    // location sent with requests; "" when unknown

    public static String getLocation(boolean orEmpty) {
        String s = state().getString("location", null);
        return s == null && orEmpty ? "" : s;
    }

    public static String getCity(boolean orEmpty) {
        String s = state().getString("city", null);
        return s == null && orEmpty ? "" : s;
    }
}
