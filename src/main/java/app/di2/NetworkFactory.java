package app.di2;

import android.content.Context;

import app.prefs.AppSettings;
import va.Interceptor;
import va.OkHttpClient;
import va.Request;
import va.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class NetworkFactory {
   private final ib.a_2.a_3 interceptorFactory;
   private final String appVersion;
   private final String deviceName;
   private final String platformVersion;

   /**
    * Device and app values are read once here and reused by every interceptor this factory
    * creates.
    */
   public NetworkFactory(ib.a_2.a_3 interceptorFactory, Context context) {
      this.interceptorFactory = interceptorFactory;
      this.deviceName = AppSettings.getDeviceName(context);
      this.appVersion = AppSettings.getAppVersionName(context);
      this.platformVersion = AppSettings.getDevicePlatformVersion(context);
   }

   /**
    * Static accessors used by the anonymous interceptor below.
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

   /**
    * Only the three device values are passed to the builder here; no client credentials or locale
    * are set.
    */
   Interceptor createDeviceInterceptor() {
      return new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.a("X-Device-Name", NetworkFactory.getDeviceName(NetworkFactory.this));
            builder.a("X-App-Version", NetworkFactory.getAppVersion(NetworkFactory.this));
            builder.a("X-Platform-Version", NetworkFactory.getPlatformVersion(NetworkFactory.this));
            return chain.proceed(builder.build());
         }
      };
   }

   public Interceptor createRequestInterceptor() {
      ib.a_2 interceptor = new ib.a_2();
      interceptor.d(this.interceptorFactory);
      return interceptor;
   }

   public OkHttpClient buildHttpClient(Interceptor firstInterceptor, Interceptor secondInterceptor) {
      // Both interceptors are passed in the order given, before the three 20-second settings.
      return (new OkHttpClient.Builder()).b(firstInterceptor).b(secondInterceptor).I(20L, TimeUnit.SECONDS).J(20L, TimeUnit.SECONDS).d(20L, TimeUnit.SECONDS).build();
   }
}
