/*
 * Yields a new SessionViewModel on every get, fetching the account store from the untyped provider
 * each time and casting it.
 */
package app.parking4;

import auth.AccountStore;

import javax.inject.Provider;

/**
 * Builds a SessionViewModel from the account store's provider.
 */
public final class ViewModelFactoryProvider implements Provider<SessionViewModel> {
    private final Provider accountStoreProvider;

    public ViewModelFactoryProvider(Provider accountStoreProvider) {
        this.accountStoreProvider = accountStoreProvider;
    }

    public static ViewModelFactoryProvider of(Provider accountStoreProvider) {
        return new ViewModelFactoryProvider(accountStoreProvider);
    }

    @Override
    public SessionViewModel get() {
        // A provider returning anything other than an AccountStore fails here with a
        // ClassCastException.
        return new SessionViewModel((AccountStore) accountStoreProvider.get());
    }
}
