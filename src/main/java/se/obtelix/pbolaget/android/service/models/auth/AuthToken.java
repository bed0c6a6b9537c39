/*
 * Token response holding the access and refresh tokens, a lifetime in expires_in, and user
 * identity fields. JSON keys that contain a colon or start with a dot cannot be Java identifiers,
 * so SerializedName maps them. The other fields keep their wire names, underscores included, under
 * Gson's default naming.
 */
package se.obtelix.pbolaget.android.service.models.auth;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String refresh_token;
    public String username;
    public String customerId;
    public String phoneNumber;
    public String userId;
    public String email;
    public String personalNumber;
    public String roles;
    @SerializedName("as:client_id")
    public String asClientId;
    @SerializedName("as:device_id")
    public String asDeviceId;
    @SerializedName(".issued")
    public String issued;
    @SerializedName(".expires")
    public String expires;
    @SerializedName(".issuedUtc")
    public String issuedUtc;
    @SerializedName(".expiresUtc")
    public String expiresUtc;
}
