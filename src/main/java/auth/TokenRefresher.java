/*
 * Performs a blocking refresh-token call through AuthApi using the stored refresh token, and on a
 * 200 response with a body saves every returned token field to the AccountStore. The outcome is a
 * Result holding either a "bearer " header value or an error text.
 */
package auth;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;

import app.api.AuthApi;
import retrofit2.Response;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

/**
 * Tries to synchronously refresh the session, including saving the new tokens to the AccountStore
 */
public abstract class TokenRefresher {

    public static Result refreshSession(final AuthApi authApi, final AccountStore accountStore) throws InterruptedIOException {

        // Stays "unknown" when the call succeeds with a code other than 200 or with an empty body.
        String error = "unknown";
        try {
            Response<AuthToken> result = authApi.requestTokenRx(accountStore.buildRefreshTokenRequest(accountStore.getRefreshToken())).execute();

            if (result != null && result.isSuccessful() && result.code() == HttpURLConnection.HTTP_OK && result.body() != null) {

                AuthToken token = result.body();

                accountStore.saveTokens(
                        token.userId, token.access_token, token.refresh_token,
                        token.issuedUtc, token.expiresUtc,
                        token.email,
                        token.phoneNumber,
                        token.personalNumber
                );

                // Tokens are saved before this check, so a response lacking an access token still
                // overwrites the stored ones.
                if (token.access_token == null) {
                    error = "unknown";
                    return Result.failure(error);
                } else {
                    return Result.success("bearer " + token.access_token);
                }
            } else if (result != null && !result.isSuccessful()) {
                // For example, a 401 reply yields the error "401".
                error = String.valueOf(result.code());
            }
        } catch (InterruptedIOException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other exception becomes its simple class name, for example "IOException".
            error = ex.getClass().getSimpleName();
        }

        return Result.failure(error);
    }

    public static class Result {
        private final String token;
        private final String error;

        private Result(String token, String error) {
            this.token = token;
            this.error = error;
        }

        public static Result failure(String error) {
            return new Result(null, error);
        }

        public static Result success(String token) {
            return new Result(token, null);
        }

        public String getToken() {
            return token;
        }

        public String getError() {
            return error;
        }

        /**
         * Success means a non-null token, so success(null) reads as a failure.
         */
        public boolean isSuccess() {
            return token != null;
        }
    }
}
