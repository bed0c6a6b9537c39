/*
 * Builds a new HistoryPageDataSource each time the paging library asks for one, such as after the
 * previous source is invalidated. It publishes each new source on dataSourceLiveData so observers
 * can reach the current source's state subjects and retry methods. Every source shares one
 * CompositeDisposable, which dispose clears.
 */
package app.data.model;

import androidx.annotation.NonNull;

import app.history.HistoryRepository;

import androidx.paging.DataSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public class HistoryDataSourceFactory extends DataSource.Factory {
    private final HistoryRepository api;
    private final CompositeDisposable disposables;
    private HistoryPageDataSource dataSource;
    public final BehaviorSubject<HistoryPageDataSource> dataSourceLiveData;

    public HistoryDataSourceFactory(HistoryRepository api) {
        this.api = api;
        disposables = new CompositeDisposable();
        dataSourceLiveData = BehaviorSubject.create();
    }

    @NonNull
    @Override
    public DataSource create() {
        dataSource = new HistoryPageDataSource(api, disposables);
        dataSourceLiveData.onNext(dataSource);
        return dataSource;
    }

    public void dispose() {
        disposables.clear();
    }
}
