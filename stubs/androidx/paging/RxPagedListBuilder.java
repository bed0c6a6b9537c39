package androidx.paging;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import io.reactivex.Observable;

/**
 * Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder, which no Maven repository
 * reachable here serves. Written from the app's callers (the receipt lists): it builds a PagedList
 * from the factory's data source with the given config, emits it, and emits a new one built from
 * a fresh data source each time the current one is invalidated (retry / refresh).
 */
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public Observable<PagedList<Value>> buildObservable() {
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        return Observable.create(emitter -> {
            Runnable build = new Runnable() {
                @Override
                public void run() {
                    if (emitter.isDisposed()) return;
                    DataSource<Key, Value> dataSource = factory.create();
                    Runnable rebuild = this;
                    dataSource.addInvalidatedCallback(() -> {
                        if (!emitter.isDisposed()) fetchExecutor.execute(rebuild);
                    });
                    PagedList<Value> list = new PagedList.Builder<>(dataSource, config)
                            .setNotifyExecutor(notifyExecutor)
                            .setFetchExecutor(fetchExecutor)
                            .build();
                    emitter.onNext(list);
                }
            };
            fetchExecutor.execute(build);
        });
    }
}
