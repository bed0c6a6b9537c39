/*
 * Treats a null or zero-length sequence as empty; whitespace-only text counts as non-empty.
 */
package app.util2;

public abstract class StringUtils {

   public static boolean isNullOrEmpty(CharSequence text) {
      boolean empty;
      if (text != null && text.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }
}
