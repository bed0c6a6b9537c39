/*
 * Builds a new MonthlyHistoryPresenter each time the paging library requests a data source, and
 * publishes it on dataSourceLiveData so observers can reach the current one. All created sources
 * share one CompositeDisposable, and dispose clears it, cancelling their subscriptions while
 * leaving it usable.
 */
package app.data.model;

import androidx.annotation.NonNull;

import app.history.HistoryRepository;

import androidx.paging.DataSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public class SessionDataSourceFactory extends DataSource.Factory {
    private final HistoryRepository api;
    private final CompositeDisposable disposables;
    private MonthlyHistoryPresenter dataSource;
    public final BehaviorSubject<MonthlyHistoryPresenter> dataSourceLiveData;

    public SessionDataSourceFactory(HistoryRepository api) {
        this.api = api;
        disposables = new CompositeDisposable();
        dataSourceLiveData = BehaviorSubject.create();
    }

    @NonNull
    @Override
    public DataSource create() {
        dataSource = new MonthlyHistoryPresenter(api, disposables);
        dataSourceLiveData.onNext(dataSource);
        return dataSource;
    }

    public void dispose() {
        disposables.clear();
    }
}
