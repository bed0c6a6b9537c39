/*
 * Reads and writes the stored parking areas in their own Realm file. The read methods open a Realm
 * only when subscribed, on the Android main thread, and run a query function from the sibling
 * classes that returns detached copies. findParkingsByIds adds an in-memory filter on top of
 * findAllParkings. saveParkings writes on a new background thread and replaces the stored content
 * with the given list.
 */
package app.parking5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import se.obtelix.pbolaget.android.realm.BaseRealmModule;

public final class ParkingRepository {
    private static final Realm findAllParkings$lambda$0(ParkingRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.openRealm();
    }

    /**
     * Feeds the opened Realm to the query function and narrows its result to the MaybeSource that
     * flatMap expects.
     */
    private static final MaybeSource findAllParkings$lambda$1(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (MaybeSource) $tmp0.invoke(obj);
    }

    /**
     * Static bridge that lets the anonymous Thread in saveParkings call the private openRealm.
     */
    public static final Realm access$openRealm(ParkingRepository parkingRepository) {
        return parkingRepository.openRealm();
    }

    private static final Realm findParkingById$lambda$2(ParkingRepository this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.openRealm();
    }

    private static final MaybeSource findParkingById$lambda$3(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (MaybeSource) $tmp0.invoke(obj);
    }

    private static final List findParkingsByIds$lambda$4(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (List) $tmp0.invoke(obj);
    }

    /**
     * Builds a fresh configuration and opens a new Realm on every call, and whoever receives the
     * instance has to close it. realmConfig is built only when Realm.getDefaultModule() returns non-null.
     */
    private final Realm openRealm() {
        Object defaultModule = Realm.getDefaultModule();
        RealmConfiguration realmConfig;
        if (defaultModule != null) {
            realmConfig = new RealmConfiguration.Builder().name("parking.realm").modules(defaultModule, new BaseRealmModule()).deleteRealmIfMigrationNeeded().schemaVersion(6L).migration(new ParkingMigration()).build();
        } else {
            realmConfig = null;
        }
        // When getDefaultModule returned null, this fails with a NullPointerException before any
        // Realm is opened.
        Intrinsics.checkNotNull(realmConfig);
        Realm realm = Realm.getInstance(realmConfig);
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(realmConfig!!)");
        return realm;
    }

    public final Maybe findParkingById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ParkingRepository parkingRepository = this;
        Maybe realmMaybe = Maybe.fromCallable(() -> findParkingById$lambda$2(parkingRepository));
        Function1 query = new FindByIdFunction(id);
        // subscribeOn the main thread makes both the Realm opening and the asFlowable query run
        // there, and the opened Realm stays bound to that thread.
        Maybe onResult = realmMaybe.flatMap(obj -> findParkingById$lambda$3(query, obj)).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(onResult, "id: String): Maybe<List<\u2026dSchedulers.mainThread())");
        return onResult;
    }

    public final Single findParkingsByIds(ArrayList ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // toSingle turns an empty Maybe into a NoSuchElementException error instead of an empty
        // list.
        Single allParkings = findAllParkings().toSingle();
        Function1 filter = new FilterByIdsFunction(ids);
        // Filtering runs in memory over every stored area; see FilterByIdsFunction for order and
        // duplicates.
        Single onResult = allParkings.map(obj -> findParkingsByIds$lambda$4(filter, obj));
        Intrinsics.checkNotNullExpressionValue(onResult, "ids: ArrayList<String>):\u2026  orderedResult\n        }");
        return onResult;
    }

    /** Every stored area, as a stream the search screens and the Android Auto start screen read. */
    public final io.reactivex.Flowable<List<ParkingArea>> getRealmSingle() {
        // toFlowable gives a stream of at most one list that then completes.
        return findAllParkings().toFlowable();
    }

    public final Maybe findAllParkings() {
        ParkingRepository parkingRepository = this;
        Maybe realmMaybe = Maybe.fromCallable(() -> findAllParkings$lambda$0(parkingRepository));
        Function1 query = AllParkingsQuery.INSTANCE;
        Maybe onResult = realmMaybe.flatMap(obj -> findAllParkings$lambda$1(query, obj)).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(onResult, "fromCallable<Realm>(Call\u2026dSchedulers.mainThread())");
        return onResult;
    }

    /**
     * Returns before the write happens and reports no result to the caller. A null list leaves the
     * store untouched.
     */
    public final void saveParkings(List parkings) {
        new Thread() {
            private static final void run$lambda$0(List list, Realm realm) {
                // deleteAll clears every object in this Realm, not only ParkingArea rows, so the
                // list becomes the whole content. If a step fails, executeTransaction cancels the
                // transaction, and the delete is not kept.
                realm.deleteAll();
                realm.insertOrUpdate(list);
            }

            @Override
            public void run() {
                super.run();
                // Opened outside the try, so a failure to open ends the thread with an uncaught
                // exception instead of reaching the catch.
                Realm realm = ParkingRepository.access$openRealm(ParkingRepository.this);
                try {
                    List list = parkings;
                    if (list != null) {
                        realm.executeTransaction(transactionRealm -> run$lambda$0(list, transactionRealm));
                    }
                    // Closed on both paths, because this Realm is opened fresh on this thread for
                    // each run.
                    realm.close();
                } catch (Exception e) {
                    realm.close();
                }
            }
        }.start();
    }
}
