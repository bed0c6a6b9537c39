/*
 * Builds the OkHttpClient made by NetworkModule. get() draws two interceptors and a Context from
 * its providers and passes them to buildHttpClient, and a null client is rejected.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Provider {
   private final NetworkModule module;
   private final Provider interceptorProvider;
   private final Provider networkProvider;
   private final Provider contextProvider;

   public HttpClientProvider(NetworkModule module, Provider interceptorProvider, Provider networkProvider, Provider contextProvider) {
      this.module = module;
      this.interceptorProvider = interceptorProvider;
      this.networkProvider = networkProvider;
      this.contextProvider = contextProvider;
   }

   public static HttpClientProvider create(NetworkModule module, Provider interceptorProvider, Provider networkProvider, Provider contextProvider) {
      return new HttpClientProvider(module, interceptorProvider, networkProvider, contextProvider);
   }

   public static OkHttpClient provideClient(NetworkModule module, Interceptor lastInterceptor, Interceptor firstInterceptor, Context context) {
      return Preconditions.checkNotNullFromProvides(module.buildHttpClient(lastInterceptor, firstInterceptor, context));
   }

   @Override
   public OkHttpClient get() {
      // The interceptorProvider's value is passed as lastInterceptor and the networkProvider's as
      // firstInterceptor. The network provider's interceptor is therefore registered and run
      // first, and reordering these arguments reverses that.
      return provideClient(this.module, (Interceptor)this.interceptorProvider.get(), (Interceptor)this.networkProvider.get(), (Context)this.contextProvider.get());
   }
}
