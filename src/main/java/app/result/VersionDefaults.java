/*
 * Supplies the value for Version.CURRENT, building a new Version(1, 8, 20) on each defaultVersion
 * call.
 */
package app.result;

final class VersionDefaults {
    public static final VersionDefaults instance = new VersionDefaults();

    public static final Version defaultVersion() {
        return new Version(1, 8, 20);
    }

    private VersionDefaults() {
    }
}
