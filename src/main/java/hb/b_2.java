/*
 * Indexes CA certificates by subject so that the CA that issued a given certificate can be found.
 * Lookup goes by the certificate's issuer name, then confirms the match by verifying the signature
 * with each candidate's public key. Certificates that share a subject are kept together in
 * insertion order.
 */
package hb;

import fa.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class b_2 implements TrustRootIndex {
   // CA certificates grouped by their subject.
   private final Map a;

   public b_2(X509Certificate ... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      LinkedHashMap bySubject = new LinkedHashMap();
      int count = caCerts.length;

      for(int i = 0; i < count; ++i) {
         X509Certificate caCert = caCerts[i];
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
         // Certificates with the same subject share one LinkedHashSet, so an exact duplicate of a
         // certificate already added is stored only once.
         Object existing = bySubject.get(subject);
         Object certs = existing;
         if(existing == null) {
            certs = new LinkedHashSet();
            bySubject.put(subject, certs);
         }

         ((Set)certs).add(caCert);
      }

      this.a = (Map)bySubject;
   }

   @Override
   public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      X500Principal issuer = cert.getIssuerX500Principal();
      Set candidates = (Set)this.a.get(issuer);
      // If no CA has a subject equal to this issuer name, there is no issuer to find.
      if(candidates == null) {
         return null;
      }

      // Candidates are tried in insertion order, and the first whose public key verifies the
      // signature is returned.
      for(Object candidate : candidates) {
         X509Certificate caCert = (X509Certificate)candidate;
         boolean verified = false;

         // A failed verification just means this candidate did not sign the certificate.
         try {
            cert.verify(caCert.getPublicKey());
            verified = true;
         } catch (Exception ignored) {
         }

         if(verified) {
            return caCert;
         }
      }

      return null;
   }

   @Override
   public boolean equals(Object other) {
      // Two indexes are equal when their subject-to-certificates maps are equal; map and set
      // equality ignore insertion order, so the order of the constructor arrays does not matter.
      return other == this || other instanceof b_2 && Intrinsics.areEqual(((b_2)other).a, this.a);
   }

   @Override
   public int hashCode() {
      return this.a.hashCode();
   }
}
