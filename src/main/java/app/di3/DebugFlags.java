package app.di3;

/**
 * Build-time switches for debugging. All off in this build.
 */
public final class DebugFlags {
    /** Full HTTP traffic logging for the parking API client. */
    public static final Boolean DEBUG = Boolean.FALSE;

    public static final Boolean DEBUG_MODE = Boolean.FALSE;

    /** Full HTTP traffic logging for the auth clients. */
    public static final boolean loggingEnabled = false;

    /** Drops Accept-Encoding from requests so bodies travel uncompressed. */
    public static final boolean stripAcceptEncoding = false;

    private DebugFlags() {
    }
}
