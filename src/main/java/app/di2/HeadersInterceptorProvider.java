/*
 * Builds NetworkModule's headers interceptor. get() fetches an Android Context from its provider
 * and passes it to createHeadersInterceptor, which reads the device and app values from that
 * context once, when the interceptor is built.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class HeadersInterceptorProvider implements Provider {
   private final NetworkModule module;
   private final Provider contextProvider;

   public HeadersInterceptorProvider(NetworkModule module, Provider contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static HeadersInterceptorProvider create(NetworkModule module, Provider contextProvider) {
      return new HeadersInterceptorProvider(module, contextProvider);
   }

   public static Interceptor provideHeadersInterceptor(NetworkModule module, Context context) {
      // A null interceptor becomes a NullPointerException here, when the dependency is created,
      // instead of failing later inside the client.
      return Preconditions.checkNotNullFromProvides(module.createHeadersInterceptor(context));
   }

   @Override
   public Interceptor get() {
      return provideHeadersInterceptor(this.module, (Context)this.contextProvider.get());
   }
}
