/*
 * Builds the network-level pieces of an HTTP client. These are an interceptor that tags each
 * request with the device name, app version and platform version, a logging interceptor at a fixed
 * level, and a client that chains two network interceptors with 20-second timeouts. The three
 * header values are read from AppSettings once, in the constructor, and reused for every request,
 * so they reflect the Context at the time the factory was made.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import android.content.Context;

import app.prefs.AppSettings;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class NetworkFactory {
   private final HttpLoggingInterceptor.Level interceptorFactory;
   private final String appVersion;
   private final String deviceName;
   private final String platformVersion;

   public NetworkFactory(HttpLoggingInterceptor.Level interceptorFactory, Context context) {
      this.interceptorFactory = interceptorFactory;
      this.deviceName = AppSettings.getDeviceName(context);
      this.appVersion = AppSettings.getAppVersionName(context);
      this.platformVersion = AppSettings.getDevicePlatformVersion(context);
   }

   /**
    * These static accessors let the anonymous interceptor read the private fields through an
    * explicit reference to the factory.
    */
   static String getAppVersion(NetworkFactory factory) {
      return factory.appVersion;
   }

   static String getDeviceName(NetworkFactory factory) {
      return factory.deviceName;
   }

   static String getPlatformVersion(NetworkFactory factory) {
      return factory.platformVersion;
   }

   Interceptor createDeviceInterceptor() {
      return new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // addHeader appends, so a request that already carries one of these headers sends it
            // twice instead of replacing it.
            builder.addHeader("X-Device-Name", NetworkFactory.getDeviceName(NetworkFactory.this));
            builder.addHeader("X-App-Version", NetworkFactory.getAppVersion(NetworkFactory.this));
            builder.addHeader("X-Platform-Version", NetworkFactory.getPlatformVersion(NetworkFactory.this));
            return chain.proceed(builder.build());
         }
      };
   }

   public Interceptor createRequestInterceptor() {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      // The level comes from the constructor argument, so every logging interceptor from one
      // factory logs the same amount of detail.
      interceptor.setLevel(this.interceptorFactory);
      return interceptor;
   }

   public OkHttpClient buildHttpClient(Interceptor firstInterceptor, Interceptor secondInterceptor) {
      // Both interceptors are network interceptors and run in the order added, firstInterceptor
      // before secondInterceptor. The read, write and connect timeouts are each 20 seconds.
      return (new OkHttpClient.Builder()).addNetworkInterceptor(firstInterceptor).addNetworkInterceptor(secondInterceptor).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).connectTimeout(20L, TimeUnit.SECONDS).build();
   }
}
