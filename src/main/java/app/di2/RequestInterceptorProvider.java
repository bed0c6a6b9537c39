package app.di2;

import e8.Preconditions;
import s9.Provider;
import va.Interceptor;

public final class RequestInterceptorProvider implements Provider {
   private final NetworkModule module;

   public RequestInterceptorProvider(NetworkModule module) {
      this.module = module;
   }

   public static RequestInterceptorProvider create(NetworkModule module) {
      return new RequestInterceptorProvider(module);
   }

   /**
    * The static form can be used without a provider instance.
    */
   public static Interceptor provideRequestInterceptor(NetworkModule module) {
      return (Interceptor)Preconditions.e(module.createRequestInterceptor());
   }

   @Override
   public Interceptor get() {
      // Nothing is cached: each call builds a new interceptor from the module.
      return provideRequestInterceptor(this.module);
   }
}
