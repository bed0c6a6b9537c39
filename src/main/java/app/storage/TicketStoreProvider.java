/*
 * Supplies a fresh TicketStore on each get, built by newStore from the AccountStore the wrapped
 * provider returns, so each store fixes the user id current at that moment.
 */
package app.storage;

import app.tickets.TicketStore;
import auth.AccountStore;
import javax.inject.Provider;

/**
 * A new TicketStore for the signed-in account on every get.
 */
public final class TicketStoreProvider implements Provider<TicketStore> {
    private final Provider<AccountStore> accountStoreProvider;

    public TicketStoreProvider(Provider<AccountStore> accountStoreProvider) {
        this.accountStoreProvider = accountStoreProvider;
    }

    public static TicketStoreProvider fromProvider(Provider accountStoreProvider) {
        return new TicketStoreProvider(accountStoreProvider);
    }

    /**
     * Usable without the provider; the store reads the user id once, here.
     */
    public static TicketStore newStore(AccountStore accountStore) {
        return new TicketStore(accountStore);
    }

    @Override
    public TicketStore get() {
        return newStore(accountStoreProvider.get());
    }
}
