package app.di2;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

public class ServiceFactory {
   private final String baseUrl;

   public ServiceFactory(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   /**
    * The one base-URL setting: the system property backend.url, when set, replaces the given
    * placeholder host (both the parking API host and the auth host).
    */
   public static String baseUrl(String placeholder) {
      return System.getProperty("backend.url", placeholder);
   }

   public Converter.Factory createFactory() {
      return retrofit2.converter.gson.GsonConverterFactory.create();
   }

   /**
    * baseUrl comes from the constructor; factory and httpClient are handed to the builder as
    * given.
    */
   public Retrofit createService(Converter.Factory factory, OkHttpClient httpClient) {
      return (new Retrofit.Builder()).addConverterFactory(factory).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).baseUrl(this.baseUrl).client(httpClient).callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).build();
   }
}
