/*
 * Builds the interceptor that adds device, app-version and platform-version headers. get()
 * delegates to NetworkFactory.createDeviceInterceptor on every call, so each call returns a new
 * interceptor, and a null result is rejected.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class DeviceInterceptorProvider implements Provider {
   private final NetworkFactory factory;

   public DeviceInterceptorProvider(NetworkFactory factory) {
      this.factory = factory;
   }

   public static DeviceInterceptorProvider create(NetworkFactory factory) {
      return new DeviceInterceptorProvider(factory);
   }

   public static Interceptor provideDeviceInterceptor(NetworkFactory factory) {
      return Preconditions.checkNotNullFromProvides(factory.createDeviceInterceptor());
   }

   @Override
   public Interceptor get() {
      return provideDeviceInterceptor(this.factory);
   }
}
