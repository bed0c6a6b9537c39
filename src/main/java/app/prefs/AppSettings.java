/*
 * Static getters and setters for app-wide values kept in the private "app_settings"
 * SharedPreferences file. Each call fetches the file again by name. Every setter writes with
 * apply(), so the in-memory value changes at once and the disk write happens in the background
 * with no result reported. Getters return a fixed default for keys that were never written.
 */
package app.prefs;

import android.content.Context;

public abstract class AppSettings {
    /**
     * Removing the key lets later reads fall back to their default.
     * UserSettings.clearChargingActive calls this together with removing the per-user key.
     */
    public static void clearChargingActiveDefault(Context context) {
        context.getSharedPreferences("app_settings", 0).edit().remove("settings_charging_active_default").apply();
    }

    /**
     * Stores an empty string instead of removing the key. After this, getLastUsedEmail returns ""
     * rather than null, so callers that need to tell never-set from cleared must check for both.
     */
    public static void clearLastUsedEmail(Context context) {
        setLastUsedEmail(context, "");
    }

    public static int getAppVersionCode(Context context) {
        return context.getSharedPreferences("app_settings", 0).getInt("app_version_code", 0);
    }

    public static String getAppVersionName(Context context) {
        return context.getSharedPreferences("app_settings", 0).getString("app_version_name", "");
    }

    public static String getDeviceName(Context context) {
        return context.getSharedPreferences("app_settings", 0).getString("device_name", "");
    }

    public static String getDevicePlatformVersion(Context context) {
        return context.getSharedPreferences("app_settings", 0).getString("device_platform_version", "");
    }

    public static String getLastUsedEmail(Context context) {
        // The null default marks a value that was never set, unlike the empty-string defaults of
        // the other string getters here.
        return context.getSharedPreferences("app_settings", 0).getString("last_used_email", null);
    }

    public static boolean isLocationPermissionQuestionShown(Context context) {
        return context.getSharedPreferences("app_settings", 0).getBoolean("location_permission_question_shown", false);
    }

    public static boolean isNotificationPermissionQuestionShown(Context context) {
        return context.getSharedPreferences("app_settings", 0).getBoolean("notification_permission_question_shown", false);
    }

    public static boolean isNewUserOnBoardingShown(Context context) {
        return context.getSharedPreferences("app_settings", 0).getBoolean("newUserOnBoardingShown", false);
    }

    public static int getDarkLightTheme(Context context) {
        // Returns -100 until setDarkLightTheme has stored a value.
        return context.getSharedPreferences("app_settings", 0).getInt("pref_dark_light_theme", -100);
    }

    public static boolean isSearchFeatureDiscovered(Context context) {
        return context.getSharedPreferences("app_settings", 0).getBoolean("search_feature_discovered", false);
    }

    public static void setAppVersionCode(Context context, int i) {
        // apply() gives no success result. A read straight after it already sees the new value,
        // even before the disk write finishes.
        context.getSharedPreferences("app_settings", 0).edit().putInt("app_version_code", i).apply();
    }

    public static void setAppVersionName(Context context, String str) {
        context.getSharedPreferences("app_settings", 0).edit().putString("app_version_name", str).apply();
    }

    public static void setDeviceName(Context context, String str) {
        context.getSharedPreferences("app_settings", 0).edit().putString("device_name", str).apply();
    }

    public static void setDevicePlatformVersion(Context context, String str) {
        context.getSharedPreferences("app_settings", 0).edit().putString("device_platform_version", str).apply();
    }

    public static void setLastUsedEmail(Context context, String str) {
        context.getSharedPreferences("app_settings", 0).edit().putString("last_used_email", str).apply();
    }

    public static void setLocationPermissionQuestionShown(Context context, boolean z) {
        context.getSharedPreferences("app_settings", 0).edit().putBoolean("location_permission_question_shown", z).apply();
    }

    public static void setNotificationPermissionQuestionShown(Context context, boolean z) {
        context.getSharedPreferences("app_settings", 0).edit().putBoolean("notification_permission_question_shown", z).apply();
    }

    public static void setNewUserOnBoardingShown(Context context, boolean z) {
        context.getSharedPreferences("app_settings", 0).edit().putBoolean("newUserOnBoardingShown", z).apply();
    }

    public static void setDarkLightTheme(Context context, int i) {
        context.getSharedPreferences("app_settings", 0).edit().putInt("pref_dark_light_theme", i).apply();
    }

    public static void setSearchFeatureDiscovered(Context context, boolean z) {
        context.getSharedPreferences("app_settings", 0).edit().putBoolean("search_feature_discovered", z).apply();
    }
}
