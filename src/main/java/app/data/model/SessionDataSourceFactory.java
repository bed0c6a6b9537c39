package app.data.model;

import androidx.annotation.NonNull;

import app.history.HistoryRepository;

import t0.d_2;

/**
 * Each call to a() builds a fresh MonthlyHistoryPresenter that shares this factory's disposables
 * and hands it to dataSourceLiveData.
 */
public class SessionDataSourceFactory extends d_2.a_2 {
    private final HistoryRepository api;
    private final l8.a_2 disposables;
    private MonthlyHistoryPresenter dataSource;
    public final h9.a_2 dataSourceLiveData;

    public SessionDataSourceFactory(HistoryRepository api) {
        this.api = api;
        disposables = new l8.a_2();
        dataSourceLiveData = h9.a_2.O();
    }

    @NonNull
    @Override
    public d_2 a() {
        dataSource = new MonthlyHistoryPresenter(api, disposables);
        dataSourceLiveData.d(dataSource);
        return dataSource;
    }

    public void dispose() {
        disposables.d();
    }
}
