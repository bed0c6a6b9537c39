/*
 * Persists the signed-in account in a private SharedPreferences file and builds form maps for
 * token requests. saveTokens writes the fields that getUserId, getRefreshToken, getEmail, getPhone
 * and getAuthorizationHeader later read back; clearAccount wipes that file, and logout clears it
 * and then broadcasts the reason locally. A device id lives in a separate preferences file and is
 * cached in a static field, so it survives clearAccount and is shared by every instance;
 * buildBaseParams attaches it to the bankid and password requests.
 */
package auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.util2.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SharedPrefsAccountStore implements AccountStore {

    /**
     * Static cache for getDeviceId; it stays null until the first call loads or creates the id.
     */
    private static String deviceId = null;
    private final Context context;

    public SharedPrefsAccountStore(Context context) {
        this.context = context;
    }

    /**
     * Common fields for the bankid and password grants; calling it can create and persist the
     * device id on first use.
     */
    private Map buildBaseParams() {
        Map params = new HashMap();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("device_id", getDeviceId());
        return params;
    }

    /**
     * Returns "" rather than null when no phone is stored, unlike getUserId and getRefreshToken,
     * which return null.
     */
    @Override
    public String getPhone() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        return prefs.getString("phone", "");
    }

    /**
     * Unlike the other builders this map does not start from buildBaseParams, so it carries no
     * device_id.
     */
    @Override
    public Map buildRefreshTokenRequest(String refreshToken) {
        Map params = new HashMap();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        return params;
    }

    /**
     * False when no tokens were ever saved or after clearAccount.
     */
    @Override
    public boolean hasPersonalNumber() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        return prefs.getBoolean("has_personal_number", false);
    }

    @Override
    public String getRefreshToken() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        String token = prefs.getString("refresh_token", null);
        return token;
    }

    @Override
    public String getUserId() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        return userId;
    }

    /**
     * The "bearer " prefix matches what TokenRefresher returns on success, so callers can use
     * either value as the header; null after clearAccount.
     */
    @Override
    public String getAuthorizationHeader() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        String token = prefs.getString("access_token", null);
        if (token != null) {
            return "bearer " + token;
        } else {
            return null;
        }
    }

    /**
     * Only whether personalNumber is non-empty is stored, not the number itself; a null string
     * argument removes that key, and commit writes synchronously so a read right after sees the
     * new tokens.
     */
    @Override
    public void saveTokens(final String userId, final String token, String refreshToken, String issuedUtc, String expiresAtUtc, String email, String phone, String personalNumber) {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.putString("access_token", token);
        editor.putString("refresh_token", refreshToken);
        editor.putString("access_token_issued_utc", issuedUtc);
        editor.putString("access_token_expires_utc", expiresAtUtc);
        editor.putString("email", email);
        editor.putString("phone", phone);
        editor.putBoolean("has_personal_number", !StringUtils.isNullOrEmpty(personalNumber));

        editor.commit();
    }

    /**
     * Clearing comes first, so receivers of the broadcast already see an empty store; the reason
     * travels as an extra.
     */
    @Override
    public void logout(String reason) {
        clearAccount();
        Intent intent = new Intent("se.obtelix.pbolaget.android.BROADCAST_LOGOUT");
        intent.putExtra("se.obtelix.pbolaget.android.EXTRA_LOGOUT_REASON", reason);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void setPhone(String phoneNumber)
    {
        // apply updates the in-memory value at once and writes to disk in the background.
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        prefs.edit()
         .putString("phone", phoneNumber)
         .apply();
    }

    @Override
    public Map buildBankIdRequest(String personalNumber, String orderReference) {
        Map params = buildBaseParams();
        params.put("grant_type", "bankid");
        params.put("personal_number", personalNumber);
        params.put("order_ref", orderReference);
        return params;
    }

    /**
     * Removes every key in the account file but not the device id, which lives in its own file.
     */
    @Override
    public void clearAccount() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    @Override
    public String getEmail() {
        SharedPreferences prefs = context.getSharedPreferences("account_prefs_file", Context.MODE_PRIVATE);
        return prefs.getString("email", "");
    }

    @Override
    public Map buildPasswordRequest(String username, String password) {
        Map params = buildBaseParams();
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);
        return params;
    }

    /**
     * After the first load, later calls return the cached value without touching preferences;
     * commit makes a newly generated id durable before it is returned.
     */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("pref_device_id", Context.MODE_PRIVATE);
            deviceId = sharedPrefs.getString("pref_device_id", null);
            if (deviceId == null) {
                // No stored device id yet: generate one and persist it.
                deviceId = UUID.randomUUID().toString();

                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("pref_device_id", deviceId);
                editor.commit();
            }
        }

        return deviceId;
    }
}
