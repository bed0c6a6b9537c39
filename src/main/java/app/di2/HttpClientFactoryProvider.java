/*
 * Builds the OkHttpClient made by NetworkFactory. get() takes one interceptor from each of its two
 * providers and passes them, in that order, to buildHttpClient. buildHttpClient registers both as
 * network interceptors and sets 20-second timeouts.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientFactoryProvider implements Provider {
   private final NetworkFactory factory;
   private final Provider interceptorProvider;
   private final Provider networkProvider;

   public HttpClientFactoryProvider(NetworkFactory factory, Provider interceptorProvider, Provider networkProvider) {
      this.factory = factory;
      this.interceptorProvider = interceptorProvider;
      this.networkProvider = networkProvider;
   }

   public static HttpClientFactoryProvider create(NetworkFactory factory, Provider interceptorProvider, Provider networkProvider) {
      return new HttpClientFactoryProvider(factory, interceptorProvider, networkProvider);
   }

   public static OkHttpClient provideHttpClient(NetworkFactory factory, Interceptor firstInterceptor, Interceptor secondInterceptor) {
      return Preconditions.checkNotNullFromProvides(factory.buildHttpClient(firstInterceptor, secondInterceptor));
   }

   @Override
   public OkHttpClient get() {
      // Order matters here: the interceptorProvider's value becomes the first network interceptor
      // and the networkProvider's value the second, so the second one runs closer to the network.
      return provideHttpClient(this.factory, (Interceptor)this.interceptorProvider.get(), (Interceptor)this.networkProvider.get());
   }
}
