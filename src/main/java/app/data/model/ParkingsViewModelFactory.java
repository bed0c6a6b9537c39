/*
 * Paging factory that builds a new LatestParkingsPresenter each time the paging library asks for
 * one. It publishes each new presenter on stateSubject, so observers can switch to that source's
 * status subjects. All presenters built here share one CompositeDisposable owned by this factory.
 */
package app.data.model;

import android.app.Application;
import android.content.Context;

import app.api.ParkingApi;
import app.history.ParkingRemoteSource;
import app.parking5.ParkingRepository;
import app.parking4.ParkingItem;
import androidx.paging.DataSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public class ParkingsViewModelFactory extends DataSource.Factory<Integer, ParkingItem> {
    private final Context context;
    private final ParkingRemoteSource repository;
    private final CompositeDisposable disposables;
    /**
     * Replays the newest presenter to late subscribers.
     */
    public final BehaviorSubject stateSubject;
    private final ParkingApi apiService;
    private final ParkingRepository localStore;
    private LatestParkingsPresenter presenter;

    public ParkingsViewModelFactory(Application application, ParkingRemoteSource repo, ParkingApi api, ParkingRepository store) {
        this.repository = repo;
        this.disposables = new CompositeDisposable();
        this.stateSubject = BehaviorSubject.create();
        this.apiService = api;
        this.localStore = store;
        this.context = application;
    }

    @Override
    public DataSource<Integer, ParkingItem> create() {
        this.presenter = new LatestParkingsPresenter(context, repository, disposables, apiService, localStore);
        stateSubject.onNext(presenter);
        return presenter;
    }

    public void dispose() {
        // Cancels every subscription from every presenter built here; a disposed
        // CompositeDisposable also disposes anything added to it later, so later loads deliver
        // nothing.
        disposables.dispose();
    }
}
