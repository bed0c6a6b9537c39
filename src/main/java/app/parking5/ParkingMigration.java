/*
 * Migration hook for the parking Realm. migrate only checks its argument, while equals and
 * hashCode make all instances equal, so each newly built configuration matches the earlier ones.
 */
package app.parking5;

import kotlin.jvm.internal.Intrinsics;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public final class ParkingMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Intrinsics.checkNotNullParameter(realm, "realm");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ParkingMigration;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
