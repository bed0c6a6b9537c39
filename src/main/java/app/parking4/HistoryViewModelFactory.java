/*
 * Dependency-injection style provider for HistoryViewModel. get() pulls a repository and a
 * scheduler source from their providers on every call and returns a new view model. create and
 * newInstance are static entry points for wiring code.
 */
package app.parking4;

import javax.inject.Provider;

import app.api.ParkingApi2;
import app.service.ApiService;

public final class HistoryViewModelFactory implements Provider<HistoryViewModel> {
    private final Provider<ParkingApi2> repositoryProvider;
    
    private final Provider<ApiService> schedulerProvider;
    
    public HistoryViewModelFactory(
        Provider<ParkingApi2> repositoryProvider,
        Provider<ApiService> schedulerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }
    
    @Override
    public HistoryViewModel get() {
        // Every call returns a different instance, with whatever the two providers hand out at
        // that moment.
        return newInstance(repositoryProvider.get(), schedulerProvider.get());
    }
    
    public static HistoryViewModelFactory create(
        Provider<ParkingApi2> repositoryProvider,
        Provider<ApiService> schedulerProvider
    ) {
        return new HistoryViewModelFactory(repositoryProvider, schedulerProvider);
    }
    
    public static HistoryViewModel newInstance(
        ParkingApi2 repository,
        ApiService schedulers
    ) {
        return new HistoryViewModel(repository, schedulers);
    }
}
