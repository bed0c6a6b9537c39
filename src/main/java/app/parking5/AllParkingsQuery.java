/*
 * Builds a one-shot read of every ParkingArea row from an open Realm. The results are wrapped as a
 * Flowable, and each emission is copied out through AllParkingsMapper. firstElement keeps only the
 * first list, so the returned Maybe ends instead of following later changes.
 */
package app.parking5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;

import io.realm.Realm;

import java.util.List;

final class AllParkingsQuery extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final AllParkingsQuery INSTANCE = new AllParkingsQuery();

    AllParkingsQuery() {
        super(1);
    }

    private static final List invoke$lambda$0(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (List) $tmp0.invoke(obj);
    }

    public final MaybeSource invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Flowable results = realm.where(ParkingArea.class).findAll().asFlowable();
        Function1 mapper = new AllParkingsMapper(realm);
        return results.map(obj -> invoke$lambda$0(mapper, obj)).firstElement();
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Realm) obj);
    }
}
