package app.parking4;

import s9.a_2;

import auth.AccountStore;

import app.service.ApiService;

public final class SessionViewModel_Factory implements a_2 {
    private final a_2 sessionProvider;
    private final a_2 repositoryProvider;

    public SessionViewModel_Factory(a_2 sessionProvider, a_2 repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SessionViewModel3 get() {
        return provideInstance((AccountStore)sessionProvider.get(), (ApiService)repositoryProvider.get());
    }

    public static SessionViewModel_Factory newInstance(a_2 sessionProvider, a_2 repositoryProvider) {
        return new SessionViewModel_Factory(sessionProvider, repositoryProvider);
    }

    public static SessionViewModel3 provideInstance(AccountStore authSession, ApiService repository) {
        return new SessionViewModel3(authSession, repository);
    }
}
