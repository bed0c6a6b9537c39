// Stand-in for io.realm.RealmResults (Realm Java): the objects a RealmQuery found.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> rows;

    RealmResults(Realm realm, RealmQuery<E> query, List<E> rows) {
        this.realm = realm;
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Emits these results, then the query's results again after each committed write
     * transaction on the realm's store, while the realm is open and the subscription lasts.
     */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            Runnable listener = () -> {
                if (!realm.closed) {
                    emitter.onNext(query.findAll());
                }
            };
            realm.store.addChangeListener(listener);
            emitter.setCancellable(() -> realm.store.removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
