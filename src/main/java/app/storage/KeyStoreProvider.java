package app.storage;

import android.content.Context;

import app.tickets.TicketPreferences;
import javax.inject.Provider;

/**
 * A new TicketPreferences (the ticket key's clock and selection store) over the Context from the
 * wrapped provider, on every get.
 */
public final class KeyStoreProvider implements Provider<TicketPreferences> {
    private final Provider<Context> contextProvider;

    public KeyStoreProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyStoreProvider of(Provider contextProvider) {
        return new KeyStoreProvider(contextProvider);
    }

    @Override
    public TicketPreferences get() {
        return new TicketPreferences(contextProvider.get());
    }
}
