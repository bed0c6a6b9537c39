package app.parking5;

import ea.Function1;
import fa.Intrinsics;
import fa.Lambda;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Same body as AllParkingsMapper. The Realm it holds must still be open when invoke runs on the
 * results.
 */
final class ParkingModelsMapper extends Lambda implements Function1 {
    final Realm realm;

    ParkingModelsMapper(Realm realm) {
        super(1);
        this.realm = realm;
    }

    public final List invoke(RealmResults parkingModels) {
        Intrinsics.f(parkingModels, "parkingModels");
        return this.realm.copyFromRealm(parkingModels);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((RealmResults) obj);
    }
}
