/*
 * Provider creating a fresh SessionViewModel3 on each get from an account store provider and an
 * API service provider.
 */
package app.parking4;

import javax.inject.Provider;

import auth.AccountStore;

import app.service.ApiService;

public final class SessionViewModel_Factory implements Provider {
    private final Provider sessionProvider;
    private final Provider repositoryProvider;

    public SessionViewModel_Factory(Provider sessionProvider, Provider repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SessionViewModel3 get() {
        // Casts sessionProvider to AccountStore and repositoryProvider to ApiService; swapping
        // them at construction fails here with ClassCastException.
        return provideInstance((AccountStore)sessionProvider.get(), (ApiService)repositoryProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static SessionViewModel_Factory create(Provider sessionProvider, Provider repositoryProvider) {
        return new SessionViewModel_Factory(sessionProvider, repositoryProvider);
    }

    /**
     * Builds the view model directly from resolved dependencies.
     */
    public static SessionViewModel3 provideInstance(AccountStore authSession, ApiService repository) {
        return new SessionViewModel3(authSession, repository);
    }
}
