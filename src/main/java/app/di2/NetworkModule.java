/*
 * Builds an HTTP client whose network interceptors add client-identification and locale headers
 * and log traffic. createHeadersInterceptor reads the device, app and platform values from the
 * Context and Base64-encodes the client credentials once; the interceptor then reuses them on
 * every request. Only Accept-Language and the debug flag are evaluated per request.
 * buildHttpClient chains the two interceptors and sets 20-second timeouts.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import android.content.Context;
import android.util.Base64;

import app.di3.DebugFlags;
import app.prefs.AppSettings;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NetworkModule {
   private final HttpLoggingInterceptor.Level interceptorFactory;

   public NetworkModule(HttpLoggingInterceptor.Level interceptorFactory) {
      this.interceptorFactory = interceptorFactory;
   }

   public Interceptor createHeadersInterceptor(Context context) {
      final String deviceName = AppSettings.getDeviceName(context);
      final String appVersion = AppSettings.getAppVersionName(context);
      final String platformVersion = AppSettings.getDevicePlatformVersion(context);
      // The credentials are encoded once per interceptor, not once per request; getBytes uses the
      // platform's default charset.
      final String appKey = Base64.encodeToString("CLIENT_ID_PLACEHOLDER:CLIENT_SECRET_PLACEHOLDER".getBytes(), 2);
      return new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The flag is read on every request, so toggling it takes effect without rebuilding
            // the client.
            if(DebugFlags.stripAcceptEncoding) {
               builder.removeHeader("Accept-Encoding");
            }

            // header replaces any existing Accept-Language, unlike the addHeader calls below, and
            // uses the default locale at request time, for example en-US.
            builder.header("Accept-Language", Locale.getDefault().toLanguageTag());
            builder.addHeader("X-Device-Name", deviceName);
            builder.addHeader("X-App-Version", appVersion);
            builder.addHeader("X-Platform-Version", platformVersion);
            builder.addHeader("X-Client-Id", "CLIENT_ID_PLACEHOLDER");
            builder.addHeader("X-Client-Auth", appKey);
            return chain.proceed(builder.build());
         }
      };
   }

   public Interceptor createRequestInterceptor() {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      interceptor.setLevel(this.interceptorFactory);
      return interceptor;
   }

   public OkHttpClient buildHttpClient(Interceptor lastInterceptor, Interceptor firstInterceptor, Context context) {
      // firstInterceptor is added before lastInterceptor, so it runs first; placing the timeout
      // calls between them does not affect that order.
      return (new OkHttpClient.Builder()).addNetworkInterceptor(firstInterceptor).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).connectTimeout(20L, TimeUnit.SECONDS).addNetworkInterceptor(lastInterceptor).build();
   }
}
