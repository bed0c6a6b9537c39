/*
 * Builds the pieces of the authenticated HTTP stack. These are an interceptor that adds an
 * authorization header taken from an AccountStore, an AuthInterceptor built over the module's
 * AuthApi, and a client derived from a base client with both interceptors added. The provider
 * classes call these methods and pass the results back into addInterceptors.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import app.api.AuthApi;
import app.api.AuthInterceptor;
import auth.AccountStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;

public class AuthModule {
   private final HttpLoggingInterceptor.Level authStore;
   private final AuthApi tokenStore;

   public AuthModule(HttpLoggingInterceptor.Level authStore, AuthApi tokenStore) {
      this.authStore = authStore;
      this.tokenStore = tokenStore;
   }

   public Interceptor createAuthInterceptor(final AccountStore accountStore) {
      return new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            // The value is read from accountStore on each request, so a changed authorization is
            // used without rebuilding the client. Without a token no header is sent.
            String authorization = accountStore.getAuthorizationHeader();
            if (authorization == null) {
               return chain.proceed(chain.request());
            }
            // addHeader appends rather than replaces, so a request that already carries an
            // authorization header is sent with two.
            return chain.proceed(chain.request().newBuilder().addHeader("authorization", authorization).build());
         }
      };
   }

   public OkHttpClient addInterceptors(OkHttpClient client, AuthInterceptor authenticator, Interceptor interceptor) {
      // Application interceptors run in the order they are added, so the plain interceptor sees
      // the request before the authenticator does; swapping the calls changes which one sees the
      // other's changes.
      return client.newBuilder().addInterceptor(interceptor).addInterceptor(authenticator).build();
   }

   public AuthInterceptor createAuthenticator(AccountStore accountStore) {
      // The AuthApi given at construction is shared by every authenticator this module creates.
      return new AuthInterceptor(this.tokenStore, accountStore);
   }
}
