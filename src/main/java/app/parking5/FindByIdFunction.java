/*
 * Builds the query for the ParkingArea rows whose parkingId equals one id, given an open Realm.
 * The results are wrapped as a Flowable, copied out of the Realm by ParkingModelsMapper, and cut
 * to the first emitted list. The Maybe therefore yields one detached list, which is empty when
 * nothing matches.
 */
package app.parking5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;

import io.realm.Realm;

import java.util.List;

final class FindByIdFunction extends Lambda implements Function1 {
    final String id;

    FindByIdFunction(String id) {
        super(1);
        this.id = id;
    }

    private static final List invoke$lambda$0(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (List) $tmp0.invoke(obj);
    }

    public final MaybeSource invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Flowable results = realm.where(ParkingArea.class).equalTo("parkingId", this.id).findAll().asFlowable();
        Function1 mapper = new ParkingModelsMapper(realm);
        return results.map(obj -> invoke$lambda$0(mapper, obj)).firstElement();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Realm) obj);
    }
}
