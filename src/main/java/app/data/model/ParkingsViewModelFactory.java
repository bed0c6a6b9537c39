package app.data.model;

import android.app.Application;
import android.content.Context;

import app.api.ParkingApi;
import app.history.ParkingRemoteSource;
import parking.ParkingRepository;

import t0.d_2;

/**
 * Every presenter it creates shares one disposables container, and dispose() calls d() on that
 * shared container.
 */
public class ParkingsViewModelFactory extends d_2.a_2 {
    private final Context context;
    private final ParkingRemoteSource repository;
    private final l8.a_2 disposables;
    public final h9.a_2 stateSubject;
    private final ParkingApi apiService;
    private final ParkingRepository localStore;
    private LatestParkingsPresenter presenter;

    public ParkingsViewModelFactory(Application application, ParkingRemoteSource repo, ParkingApi api, ParkingRepository store) {
        this.repository = repo;
        this.disposables = new l8.a_2();
        this.stateSubject = h9.a_2.O();
        this.apiService = api;
        this.localStore = store;
        this.context = application;
    }

    @Override
    public d_2 a() {
        // Creates a new presenter on each a() call, and the field keeps only the latest one. Each
        // new presenter is also handed to stateSubject.d.
        this.presenter = new LatestParkingsPresenter(context, repository, disposables, apiService, localStore);
        stateSubject.d(presenter);
        return presenter;
    }

    public void dispose() {
        disposables.d();
    }
}
