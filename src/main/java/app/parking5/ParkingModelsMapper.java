/*
 * Copies a live query result out of the Realm given at construction into a plain list for
 * FindByIdFunction. The copies can be read after that Realm closes and on other threads.
 */
package app.parking5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

final class ParkingModelsMapper extends Lambda implements Function1 {
    final Realm realm;

    ParkingModelsMapper(Realm realm) {
        super(1);
        this.realm = realm;
    }

    public final List invoke(RealmResults parkingModels) {
        Intrinsics.checkNotNullParameter(parkingModels, "parkingModels");
        return this.realm.copyFromRealm(parkingModels);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((RealmResults) obj);
    }
}
