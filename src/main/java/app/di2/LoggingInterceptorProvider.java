package app.di2;

import e8.Preconditions;
import s9.Provider;
import va.Interceptor;

public final class LoggingInterceptorProvider implements Provider {
   private final NetworkFactory factory;

   public LoggingInterceptorProvider(NetworkFactory factory) {
      this.factory = factory;
   }

   public static LoggingInterceptorProvider create(NetworkFactory factory) {
      return new LoggingInterceptorProvider(factory);
   }

   public static Interceptor provideLoggingInterceptor(NetworkFactory factory) {
      // Returns the factory's request interceptor, a new instance on each call.
      return (Interceptor)Preconditions.e(factory.createRequestInterceptor());
   }

   @Override
   public Interceptor get() {
      return provideLoggingInterceptor(this.factory);
   }
}
