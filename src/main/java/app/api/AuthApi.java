package app.api;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

/**
 * The OAuth2 token endpoint. The fields come from AccountStore: client_id, client_secret,
 * device_id and grant_type password (username, password), bankid (personal_number, order_ref)
 * or refresh_token (refresh_token).
 */
public interface AuthApi {

    @FormUrlEncoded
    @POST("token")
    Single<AuthToken> requestToken(@FieldMap Map<String, String> fields);

    /** The same call for synchronous use (token refresh) or enqueue. */
    @FormUrlEncoded
    @POST("token")
    Call<AuthToken> requestTokenRx(@FieldMap Map<String, String> fields);
}
