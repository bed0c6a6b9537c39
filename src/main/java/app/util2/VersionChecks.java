/*
 * Returns true only on API levels above Nougat 7.0 (24), so API 24 gives false and 25 gives true.
 */
package app.util2;

import android.os.Build;

public abstract class VersionChecks {

   public static boolean isAboveNougat() {
      boolean aboveNougat;
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
         aboveNougat = true;
      } else {
         aboveNougat = false;
      }

      return aboveNougat;
   }
}
