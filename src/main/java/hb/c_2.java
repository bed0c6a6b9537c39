/*
 * Abstract cleaner that takes a certificate chain and a hostname and returns a list. The nested
 * a_2 picks the implementation by asking the current Platform to build one for a given
 * X509TrustManager.
 */
package hb;

import eb.Platform;
import fa.DefaultConstructorMarker;
import fa.Intrinsics;

import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class c_2 {
   /**
    * The single shared instance of the factory, reached as c_2.a.
    */
   public static final a_2 a = new a_2((DefaultConstructorMarker)null);

   public abstract List a(List chain, String hostname);

   public static final class a_2 {
      private a_2() {
      }

      public a_2(DefaultConstructorMarker marker) {
         this();
      }

      // Uses the current platform's implementation for the given trust manager.
      public final c_2 a(X509TrustManager trustManager) {
         Intrinsics.checkNotNullParameter(trustManager, "trustManager");
         return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
      }
   }
}
