/*
 * Builds the interceptor that adds the authorization header. get() fetches the AccountStore from
 * its provider and passes it to AuthModule.createAuthInterceptor, and a null result is rejected.
 */
package app.di2;

import auth.AccountStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class AuthInterceptorProvider implements Provider {
   private final AuthModule module;
   private final Provider authProvider;

   public AuthInterceptorProvider(AuthModule module, Provider authProvider) {
      this.module = module;
      this.authProvider = authProvider;
   }

   public static AuthInterceptorProvider create(AuthModule module, Provider authProvider) {
      return new AuthInterceptorProvider(module, authProvider);
   }

   public static Interceptor provideAuthInterceptor(AuthModule module, AccountStore accountStore) {
      // The interceptor keeps the AccountStore and reads it on every request, so one instance
      // stays current after the account changes.
      return Preconditions.checkNotNullFromProvides(module.createAuthInterceptor(accountStore));
   }

   @Override
   public Interceptor get() {
      return provideAuthInterceptor(this.module, (AccountStore)this.authProvider.get());
   }
}
