/*
 * Holds two Boolean flags: a constant false, and the value of DebugFlags.DEBUG_MODE.
 */
package app.inject;

public abstract class AppConstants {
    public static final Boolean DISABLED_FLAG = Boolean.FALSE;

    public static final Boolean DEBUG_MODE = app.di3.DebugFlags.DEBUG_MODE;
}
