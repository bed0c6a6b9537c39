/*
 * Stores per-user flags, counters and last choices in a private SharedPreferences file named after
 * the user id, which keeps each user's values apart. Most getters return a fixed default and most
 * setters do nothing for a null id, but a few skip that check and use the file named with "null"
 * instead. Most writes use apply(). The remember-payment and remember-vehicle setters use commit()
 * and report whether the write succeeded. A payment choice is kept as an id key plus a type-label
 * key, and a shared pair of helpers reads and writes them.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.payment.PaymentKey;
import app.payment.PaymentKey.PaymentType;

import se.obtelix.pbolaget.android.R;

import app.util2.StringUtils;

public abstract class UserSettings {
    /**
     * Writes synchronously with commit(), so the result is true only when the write succeeded. A
     * null user id or context writes nothing and returns false.
     */
    public static boolean commitBooleanSetting(Context context, String str, boolean z, String str2) {
        if (str == null || context == null) {
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName(str), 0).edit();
        edit.putBoolean(str2, z);
        return edit.commit();
    }

    /**
     * A null id or context and a missing key all yield true, so a flag read this way counts as on
     * until false has been stored.
     */
    public static boolean getBooleanSetting(Context context, String str, String str2) {
        if (str == null || context == null) {
            return true;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean(str2, true);
    }

    /**
     * str2 names the type-label key and str3 names the id key. A missing id or -1 gives null
     * before the type is read. A missing label falls back to CREDIT_CARD, and a label that
     * fromLabel can't map gives null. Example: id 42 stored with no label gives a PaymentKey of 42
     * with CREDIT_CARD.
     */
    public static PaymentKey getPaymentSelection(Context context, String str, String str2, String str3) {
        if (str == null) {
            return null;
        }
        long j = context.getSharedPreferences(prefsName(str), 0).getLong(str3, -1L);
        if (j == -1) {
            return null;
        }
        PaymentType fromLabel = PaymentType.fromLabel(context.getSharedPreferences(prefsName(str), 0).getString(str2, PaymentType.CREDIT_CARD.getLabel()));
        if (fromLabel == null) {
            return null;
        }
        return new PaymentKey(j, fromLabel);
    }

    // Always false.
    public static boolean hasLegacyFlag(Context context, String str) {
        return false;
    }

    // Each user's settings live in their own preferences file.
    private static String prefsName(String str) {
        // For id "abc" the file is "user_settings_abc". A null id gives "user_settings_null"
        // through string concatenation.
        return "user_settings_" + str;
    }

    /**
     * A null key stores -1 as the id, which getPaymentSelection reads as no selection; it returns
     * before reading the label that is left behind. The label and the id are written in two
     * separate apply() edits.
     */
    private static void savePaymentSelection(Context context, String str, PaymentKey paymentKey, String str2, String str3) {
        if (str != null) {
            long j = -1;
            if (paymentKey != null) {
                context.getSharedPreferences(prefsName(str), 0).edit().putString(str2, paymentKey.paymentType.getLabel()).apply();
                j = paymentKey.paymentId;
            }
            context.getSharedPreferences(prefsName(str), 0).edit().putLong(str3, j).apply();
        }
    }

    /**
     * Removes both the app-wide default key and this user's key; a null id touches neither. Every
     * path returns true.
     */
    public static boolean clearChargingActive(Context context, String str) {
        if (str == null) {
            return true;
        }
        AppSettings.clearChargingActiveDefault(context);
        context.getSharedPreferences(prefsName(str), 0).edit().remove("settings_charging_active").apply();
        return true;
    }

    public static int getLastEndTimeReminderMinutes(Context context, String str) {
        // The resource default is read first and also serves as the fallback for a missing key, so
        // the context must be non-null even when the id is null.
        int integer = context.getResources().getInteger(R.integer.defaultEndTimeReminderMinutes);
        if (str == null) {
            return integer;
        }
        return context.getSharedPreferences(prefsName(str), 0).getInt("last_selected_end_time_reminder_minutes", integer);
    }

    public static int getLastReminderMinutes(Context context, String str) {
        // Same pattern as the end-time reminder: the resource default is used for a null id or a
        // missing key.
        int integer = context.getResources().getInteger(R.integer.defaultReminderMinutes);
        if (str == null) {
            return integer;
        }
        return context.getSharedPreferences(prefsName(str), 0).getInt("last_selected_reminder_minutes", integer);
    }

    /**
     * Regular payments and permit payments use separate key pairs, so saving one leaves the other
     * unchanged.
     */
    public static PaymentKey getLastPaymentSelection(Context context, String str) {
        return getPaymentSelection(context, str, "last_selected_payment_type_2", "last_selected_payment_2");
    }

    public static PaymentKey getLastPermitPaymentSelection(Context context, String str) {
        return getPaymentSelection(context, str, "last_selected_payment_type_permit", "last_selected_payment_permit");
    }

    public static long getLastSelectedVehicle(Context context, String str) {
        if (str == null) {
            return -1;
        }
        // -1 means that no vehicle has been saved.
        return context.getSharedPreferences(prefsName(str), 0).getLong("last_selected_vehicle_2", -1);
    }

    public static int getUserActiveParkingHint(Context context, String str) {
        if (str == null) {
            return 0;
        }
        // 0 is returned both for a null id and for a user with no stored hint.
        return context.getSharedPreferences(prefsName(str), 0).getInt("settings_user_has_active_parking_hint", 0);
    }

    public static boolean isChangeEndTimeSeen(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("settings_change_end_time_seen", false);
    }

    public static boolean isCustomLocationPermissionQuestionShown(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("custom_location_permission_question_shown", false);
    }

    public static boolean isDiscoverOpenEndTimeReminders(Context context, String str) {
        // Has no null check, so a null id reads the file named user_settings_null.
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("settings_discover_open_end_time_reminders3", false);
    }

    public static boolean isFilterFeatureDiscovered(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("filter_feature_discovered", false);
    }

    public static boolean isFirebaseInstanceIdTokenRegistered(Context context, String str) {
        // Rejects empty ids as well as null ones, unlike most of the other per-user methods here.
        if (StringUtils.isNullOrEmpty(str)) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("firebase_instance_id_token_registered", false);
    }

    public static boolean isOnboardingStyrostallShown(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("onboarding_function_styrostall", false);
    }

    public static boolean isParkingFeatureDiscovered(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("parking_feature_discovered", false);
    }

    public static boolean isParkingTimeFeatureDiscovered(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("parking_time_feature_discovered", false);
    }

    public static boolean isRememberPayment(Context context, String str) {
        // Reads through getBooleanSetting, so the null handling and the true default match the
        // commit-based setter.
        return getBooleanSetting(context, str, "settings_remember_payment");
    }

    public static boolean isRememberVehicle(Context context, String str) {
        if (str == null || context == null) {
            return true;
        }
        // Same true default as getBooleanSetting, written out inline.
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("settings_remember_vehicle", true);
    }

    public static boolean isSelectedFirstTime(Context context, String str) {
        // Guards only the context; a null id falls through to the user_settings_null file.
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("settings_selected_first_time_4", false);
    }

    public static boolean isVersion2FeaturesDiscovered(Context context, String str) {
        if (str == null) {
            return false;
        }
        return context.getSharedPreferences(prefsName(str), 0).getBoolean("version_2_features_discovered", false);
    }

    public static void saveLastPaymentSelection(Context context, String str, PaymentKey paymentKey) {
        savePaymentSelection(context, str, paymentKey, "last_selected_payment_type_2", "last_selected_payment_2");
    }

    public static void saveLastPermitPaymentSelection(Context context, String str, PaymentKey paymentKey) {
        savePaymentSelection(context, str, paymentKey, "last_selected_payment_type_permit", "last_selected_payment_permit");
    }

    public static void saveLastSelectedVehicle(Context context, String str, long j) {
        if (str != null) {
            // Storing -1 here reads back the same as never having saved a vehicle.
            context.getSharedPreferences(prefsName(str), 0).edit().putLong("last_selected_vehicle_2", j).apply();
        }
    }

    public static void setActiveParkingHint(Context context, String str, int i) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putInt("settings_user_has_active_parking_hint", i).apply();
        }
    }

    public static void setAutomaticEndTimeIsDefault(Context context, String str, boolean z) {
        // Unlike most setters here, this one has no id check.
        context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("settings_automatic_end_time_is_default_2", z).apply();
    }

    public static void setChangeEndTimeSeen(Context context, String str) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("settings_change_end_time_seen", true).apply();
        }
    }

    public static void setDiscoverOpenEndTimeReminders(Context context, String str) {
        // Sets the flag to true only; no method here stores false for this key.
        context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("settings_discover_open_end_time_reminders3", true).apply();
    }

    public static void setFilterFeatureDiscovered(Context context, String str, boolean z) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("filter_feature_discovered", z).apply();
        }
    }

    public static void setFirebaseInstanceIdTokenRegistered(Context context, String str, boolean z) {
        if (!StringUtils.isNullOrEmpty(str)) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("firebase_instance_id_token_registered", z).apply();
        }
    }

    public static void setOnboardingStyrostall(Context context, String str, boolean z) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("onboarding_function_styrostall", z).apply();
        }
    }

    public static void setParkingFeatureDiscovered(Context context, String str, boolean z) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("parking_feature_discovered", z).apply();
        }
    }

    public static void setParkingTimeFeatureDiscovered(Context context, String str, boolean z) {
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("parking_time_feature_discovered", z).apply();
        }
    }

    public static boolean setRememberPayment(Context context, String str, boolean z) {
        if (str == null || context == null) {
            return false;
        }
        // Returns the commit() result of commitBooleanSetting, which repeats the same null guard.
        return commitBooleanSetting(context, str, z, "settings_remember_payment");
    }

    public static boolean setRememberVehicle(Context context, String str, boolean z) {
        if (str == null || context == null) {
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName(str), 0).edit();
        edit.putBoolean("settings_remember_vehicle", z);
        return edit.commit();
    }

    public static void setSelectedFirstTime(Context context, String str) {
        // Has no id check, so it uses the same file as isSelectedFirstTime when the id is null.
        context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("settings_selected_first_time_4", true).apply();
    }

    public static void setVtTermsAccepted(Context context, String str) {
        // Records acceptance as true for a non-null id; a null id is ignored.
        if (str != null) {
            context.getSharedPreferences(prefsName(str), 0).edit().putBoolean("settings_vt_terms_accepted", true).apply();
        }
    }
}
