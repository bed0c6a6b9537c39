/*
 * Builds the authenticated OkHttpClient for dependency injection. get() pulls a base client, an
 * AuthInterceptor and a second interceptor from its three providers and hands them to
 * AuthModule.addInterceptors, which returns a client derived from the base one. The static
 * provideAuthClient lets a caller pass the instances directly without creating the factory.
 */
package app.di2;

import app.api.AuthInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AuthClientProvider implements Provider {
   private final AuthModule module;
   private final Provider clientProvider;
   private final Provider authInterceptorProvider;
   private final Provider interceptorProvider;

   public AuthClientProvider(AuthModule module, Provider clientProvider, Provider authInterceptorProvider, Provider interceptorProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.authInterceptorProvider = authInterceptorProvider;
      this.interceptorProvider = interceptorProvider;
   }

   public static AuthClientProvider create(AuthModule module, Provider clientProvider, Provider authInterceptorProvider, Provider interceptorProvider) {
      return new AuthClientProvider(module, clientProvider, authInterceptorProvider, interceptorProvider);
   }

   public static OkHttpClient provideAuthClient(AuthModule module, OkHttpClient client, AuthInterceptor authenticator, Interceptor interceptor) {
      // Preconditions.checkNotNullFromProvides throws a NullPointerException if addInterceptors
      // returns null, so callers never receive a null client.
      return Preconditions.checkNotNullFromProvides(module.addInterceptors(client, authenticator, interceptor));
   }

   @Override
   public OkHttpClient get() {
      // The providers are raw types, so a provider that yields the wrong type fails here with a
      // ClassCastException.
      return provideAuthClient(this.module, (OkHttpClient)this.clientProvider.get(), (AuthInterceptor)this.authInterceptorProvider.get(), (Interceptor)this.interceptorProvider.get());
   }
}
