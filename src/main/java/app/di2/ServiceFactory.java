package app.di2;

import nb.Retrofit;
import va.OkHttpClient;

public class ServiceFactory {
   private final String baseUrl;

   public ServiceFactory(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   public nb.f_2.a_2 createFactory() {
      return pb.a_2.f();
   }

   /**
    * baseUrl comes from the constructor; factory and httpClient are handed to the builder as
    * given.
    */
   public Retrofit createService(nb.f_2.a_2 factory, OkHttpClient httpClient) {
      return (new Retrofit.Builder()).b(factory).a(ob.g_2.d()).baseUrl(this.baseUrl).g(httpClient).build();
   }
}
