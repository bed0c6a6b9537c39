package app.api;

import auth.AccountStore;
import auth.TokenRefresher;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * After a 401, this retries a bearer-authorized request once with a fresh token. Requests without
 * a bearer header pass straight through.
 */
public class AuthInterceptor implements Interceptor {

    private final AuthApi api;
    private final AccountStore tokenStorage;

    public AuthInterceptor(AuthApi api, AccountStore tokenStorage) {
        this.api = api;
        this.tokenStorage = tokenStorage;
    }

    private boolean shouldRefreshToken(String sourceToken, String newToken) {
        // we don't have a token, so refresh it
        if (newToken == null) {
            return true;
        }

        // The stored token is still the one that was rejected, so no other thread has refreshed it yet.
        return newToken.equals(sourceToken);
    }

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();

        boolean containsAuthorizationHeader = request.header("authorization") != null && request.header("authorization").contains("bearer");
        if (!containsAuthorizationHeader) {
            return chain.proceed(request);
        }

        String sourceToken = request.header("authorization");
        Response response = chain.proceed(request);
        //A 401 means we need to refresh the token(is expired), so lock and refresh it
        if (response.code() == 401) {
            // Only one refresh runs at a time. Threads that waited here find the stored header
            // already changed and retry with it.
            synchronized (this) {
                String error = "";
                String authHeader = tokenStorage.getAuthorizationHeader();
                if (shouldRefreshToken(sourceToken, authHeader)) {
                    TokenRefresher.Result result = TokenRefresher.refreshSession(api, tokenStorage);
                    if (!result.isSuccess())
                        error = result.getError();
                    authHeader = result.getToken();
                }

                // Null means the refresh produced no token, so the account is logged out with the
                // refresh error.
                if (authHeader == null)
                    tokenStorage.logout(error);
                else {
                    // The rejected response is discarded, so it is closed before the retry. After
                    // a logout it is returned as it came.
                    response.close();
                    return chain.proceed(request.newBuilder()
                            .header("authorization", authHeader)
                            .build());
                }
            }
        }

        return response;
    }
}
