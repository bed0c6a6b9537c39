/*
 * Version of three components packed into one int as major << 16 + minor << 8 + patch; comparison,
 * equality and hashing all use that int. For example, 1.8.20 packs to 65536 + 2048 + 20 = 67604.
 * CURRENT is taken from VersionDefaults during class initialization.
 */
package app.result;

import app.jvm.DefaultConstructorMarker;
import app.jvm.Intrinsics;
import app.ranges.IntRange;

public final class Version implements Comparable {
    public static final Companion companion = new Companion(null);
    public static final Version CURRENT = VersionDefaults.defaultVersion();
    private final int major;
    private final int minor;
    private final int packed;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(major, minor, patch);
    }

    private final int pack(int major, int minor, int patch) {
        // A component outside IntRange(0, 255), such as 300 or -1, throws IllegalArgumentException
        // naming all three parts.
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            return (major << 16) + (minor << 8) + patch;
        }
        StringBuilder sb = new StringBuilder();
        String message = sb.append("Version components are out of range: ").append(major).append('.').append(minor).append('.').append(patch).toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // Raw Comparable entry point; a non-Version argument throws ClassCastException.
        return compareTo((Version) obj);
    }

    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Both packed values are non-negative and below 2^24 after the range check, so the
        // subtraction cannot overflow and its sign gives the order.
        return this.packed - other.packed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        // Equality uses only the packed int, which keeps it consistent with compareTo and
        // hashCode.
        return version != null && this.packed == version.packed;
    }

    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
