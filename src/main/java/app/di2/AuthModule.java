package app.di2;

import app.api.AuthApi;
import app.api.AuthInterceptor;
import auth.AccountStore;
import va.Interceptor;
import va.OkHttpClient;
import va.Response;

import java.io.IOException;

public class AuthModule {
   private final ib.a_2.a_3 authStore;
   private final AuthApi tokenStore;

   public AuthModule(ib.a_2.a_3 authStore, AuthApi tokenStore) {
      this.authStore = authStore;
      this.tokenStore = tokenStore;
   }

   public Interceptor createAuthInterceptor(final AccountStore accountStore) {
      return new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            // The value is read from accountStore on each request, so a changed authorization is
            // used without rebuilding the client.
            return chain.proceed(chain.request().newBuilder().a("authorization", accountStore.getAuthorizationHeader()).build());
         }
      };
   }

   public OkHttpClient addInterceptors(OkHttpClient client, AuthInterceptor authenticator, Interceptor interceptor) {
      // interceptor is passed to the builder before authenticator.
      return client.newBuilder().a(interceptor).a(authenticator).build();
   }

   public AuthInterceptor createAuthenticator(AccountStore accountStore) {
      return new AuthInterceptor(this.tokenStore, accountStore);
   }
}
