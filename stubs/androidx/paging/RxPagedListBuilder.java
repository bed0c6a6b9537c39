/*
 * Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder (not served from Maven Central):
 * the constructor and buildObservable() the app calls. Each emission is a PagedList built on a
 * background thread over a fresh DataSource from the factory; when that DataSource is invalidated
 * a new one is made and a new list emitted, as the real builder does.
 */
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;

public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public Observable<PagedList<Value>> buildObservable() {
        return Observable.create(emitter -> {
            ExecutorService fetch = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            Executor main = handler::post;
            Runnable[] build = new Runnable[1];
            build[0] = () -> {
                DataSource<Key, Value> source = factory.create();
                source.addInvalidatedCallback(() -> fetch.execute(build[0]));
                PagedList<Value> list = new PagedList.Builder<>(source, config)
                        .setFetchExecutor(fetch)
                        .setNotifyExecutor(main)
                        .build();
                main.execute(() -> {
                    if (!emitter.isDisposed()) emitter.onNext(list);
                });
            };
            emitter.setCancellable(fetch::shutdownNow);
            fetch.execute(build[0]);
        });
    }
}
