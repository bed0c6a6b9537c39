package app.parking5;

import ea.Function1;
import fa.Intrinsics;
import fa.Lambda;

import h8.f_2;
import h8.m_2;

import io.realm.Realm;

import java.util.List;

final class AllParkingsQuery extends Lambda implements Function1 {
    /**
     * Holds no state, so this single INSTANCE is shared by every findAllParkings call.
     */
    public static final AllParkingsQuery INSTANCE = new AllParkingsQuery();

    AllParkingsQuery() {
        super(1);
    }

    private static final List invoke$lambda$0(Function1 $tmp0, Object obj) {
        Intrinsics.f($tmp0, "$tmp0");
        return (List) $tmp0.invoke(obj);
    }

    /**
     * Same chain as FindByIdFunction but without the "parkingId" pairing, so no stored ParkingArea
     * is left out.
     */
    public final m_2 invoke(Realm realm) {
        Intrinsics.f(realm, "realm");
        f_2 results = realm.where(ParkingArea.class).findAll().asFlowable();
        Function1 mapper = new AllParkingsMapper(realm);
        return results.M(obj -> invoke$lambda$0(mapper, obj)).x();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Realm) obj);
    }
}
