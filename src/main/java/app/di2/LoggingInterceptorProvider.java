/*
 * Builds an HttpLoggingInterceptor through NetworkFactory.createRequestInterceptor, at the log
 * level the factory holds. Each get() creates a new interceptor, and a null result raises a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class LoggingInterceptorProvider implements Provider {
   private final NetworkFactory factory;

   public LoggingInterceptorProvider(NetworkFactory factory) {
      this.factory = factory;
   }

   public static LoggingInterceptorProvider create(NetworkFactory factory) {
      return new LoggingInterceptorProvider(factory);
   }

   public static Interceptor provideLoggingInterceptor(NetworkFactory factory) {
      return Preconditions.checkNotNullFromProvides(factory.createRequestInterceptor());
   }

   @Override
   public Interceptor get() {
      return provideLoggingInterceptor(this.factory);
   }
}
