/*
 * Builds NetworkModule's logging interceptor. Each get() calls createRequestInterceptor, which
 * makes a new HttpLoggingInterceptor at the module's level, and a null result raises a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class RequestInterceptorProvider implements Provider {
   private final NetworkModule module;

   public RequestInterceptorProvider(NetworkModule module) {
      this.module = module;
   }

   public static RequestInterceptorProvider create(NetworkModule module) {
      return new RequestInterceptorProvider(module);
   }

   public static Interceptor provideRequestInterceptor(NetworkModule module) {
      return Preconditions.checkNotNullFromProvides(module.createRequestInterceptor());
   }

   @Override
   public Interceptor get() {
      return provideRequestInterceptor(this.module);
   }
}
