/*
 * Pairs each theme choice with the integer stored in settings and a string resource for its label.
 */
package app.util2;

import se.obtelix.pbolaget.android.R;

public enum ThemeMode {
    LIGHT(1, R.string.theme_light),
    DARK(2, R.string.theme_dark),
    BATTERY_SAVE(3, R.string.theme_battery_save),
    SYSTEM(-1, R.string.theme_system);

    private final int value;
    private final int labelRes;

    ThemeMode(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    /**
     * Scans the modes in declaration order and falls back to SYSTEM for any unmatched value, so
     * fromValue(-100) and fromValue(0) both return SYSTEM.
     */
    static ThemeMode fromValue(int value) {
        ThemeMode[] modes = values();
        int count = modes.length;
        int index = 0;

        ThemeMode mode;
        while (index < count) {
            mode = modes[index];
            if (mode.getValue() == value) {
                return mode;
            }

            ++index;
        }
        return SYSTEM;
    }

    public int getValue() {
        return this.value;
    }

    public int getLabelRes() {
        return this.labelRes;
    }
}
