/*
 * Reads and writes the theme choice through AppSettings, offering SYSTEM on Android 10 (API 29)
 * and above and BATTERY_SAVE below it.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ThemePreferences {
    private final Context context;

    public ThemePreferences(Context context) {
        this.context = context;
    }

    private boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    public ThemeMode getThemeMode() {
        int mode = AppSettings.getDarkLightTheme(this.context);
        if (this.isAtLeastQ()) {
            // Stored values are remapped before lookup: on API 29 and above, 3 and -100 become -1
            // (SYSTEM); below it, -100 becomes 3 (BATTERY_SAVE).
            if (mode == 3 || mode == -100) {
                mode = -1;
            }
        } else if (mode == -100) {
            mode = 3;
        }

        return ThemeMode.fromValue(mode);
    }

    public List<ThemeMode> getThemeModes() {
        List modes = (List) (new ArrayList());
        modes.add(ThemeMode.LIGHT);
        modes.add(ThemeMode.DARK);
        if (this.isAtLeastQ()) {
            modes.add(ThemeMode.SYSTEM);
        } else {
            modes.add(ThemeMode.BATTERY_SAVE);
        }

        return modes;
    }

    public void setThemeMode(ThemeMode mode) {
        AppSettings.setDarkLightTheme(this.context, mode.getValue());
    }
}
