/*
 * Holds the "feature_toggle_settings" SharedPreferences, opened in private mode at construction.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class FeatureToggleSettings {
    private final SharedPreferences preferences;

    public FeatureToggleSettings(Context context) {
        this.preferences = context.getSharedPreferences("feature_toggle_settings", 0);
    }
}
