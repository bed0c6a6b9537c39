/*
 * Keeps a one-shot hint of where to return in the guest_settings preferences: either a last
 * selected parking id or a selected tab index. An empty string and -1 mark each value as unset,
 * the set methods keep at most one of the two, and the pop methods return the stored value and
 * reset it in the same call. Mode 0 is Context.MODE_PRIVATE.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class GuestSettings {

    /**
     * Removes every key, so both has methods return false afterwards.
     */
    public static void clearSettings(Context context) {
        context.getSharedPreferences("guest_settings", 0).edit().clear().apply();
    }

    public static void clearLastSelectedParkingId(Context context) {
        context.getSharedPreferences("guest_settings", 0).edit().putString("last_selected_parking_id", "").apply();
    }

    public static void clearSelectedTabIndex(Context context) {
        context.getSharedPreferences("guest_settings", 0).edit().putInt("selected_tab_index", -1).apply();
    }

    /**
     * Returns an empty string when no id is stored; a second call right after returns empty, since
     * apply updates the in-memory values at once.
     */
    public static String popLastSelectedParkingId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guest_settings", 0);
        String parkingId = prefs.getString("last_selected_parking_id", "");
        clearLastSelectedParkingId(context);
        return parkingId;
   }

   public static int popSelectedTabIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guest_settings", 0);
        int tabIndex = prefs.getInt("selected_tab_index", -1);
        clearSelectedTabIndex(context);
        return tabIndex;
   }

   public static boolean hasLastSelectedParkingId(Context context) {
      boolean hasParkingId;
      if (!"".equals(context.getSharedPreferences("guest_settings", 0).getString("last_selected_parking_id", ""))) {
         hasParkingId = true;
      } else {
         hasParkingId = false;
      }

      return hasParkingId;
   }

   public static boolean hasSelectedTabIndex(Context context) {
      boolean hasTabIndex;
      // A stored tab index of -1 cannot be told apart from no index, so after setSelectedTabIndex
      // with -1 this returns false.
      if (context.getSharedPreferences("guest_settings", 0).getInt("selected_tab_index", -1) != -1) {
         hasTabIndex = true;
      } else {
         hasTabIndex = false;
      }

      return hasTabIndex;
   }

   // the parking id and the tab index exclude each other: setting one clears the other
   public static void setLastSelectedParkingId(Context context, String parkingId) {
        SharedPreferences prefs = context.getSharedPreferences("guest_settings", 0);
        prefs.edit().putString("last_selected_parking_id", parkingId).apply();
        clearSelectedTabIndex(context);
   }

   public static void setSelectedTabIndex(Context context, int tabIndex) {
        SharedPreferences prefs = context.getSharedPreferences("guest_settings", 0);
        prefs.edit().putInt("selected_tab_index", tabIndex).apply();
        clearLastSelectedParkingId(context);
   }
}
