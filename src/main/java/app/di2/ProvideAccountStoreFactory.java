/*
 * Supplies an AccountStore: get reads a Context from contextProvider, then the static proxy hands
 * it to AccountStoreModule and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;
import auth.AccountStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountStoreFactory implements Provider {
    private final AccountStoreModule accountStoreModule;

    /**
     * Read on each get, so the store is built on whatever Context this provider yields at that
     * moment.
     */
    private final Provider<Context> contextProvider;

    public ProvideAccountStoreFactory(AccountStoreModule paramAccountStoreModule, Provider<Context> param1Provider) {
        this.accountStoreModule = paramAccountStoreModule;
        this.contextProvider = param1Provider;
    }

    public static ProvideAccountStoreFactory create(AccountStoreModule paramAccountStoreModule, Provider<Context> param1Provider) {
        return new ProvideAccountStoreFactory(paramAccountStoreModule, param1Provider);
    }

    /**
     * AccountStoreModule makes a new SharedPrefsAccountStore each time it is called, and get calls it
     * every time.
     */
    public static AccountStore proxyProvideAccountStore(AccountStoreModule paramAccountStoreModule, Context paramContext) {
        return Preconditions.checkNotNullFromProvides(paramAccountStoreModule.provideAccountStore(paramContext));
    }

    @Override
    public AccountStore get() {
        // The Context is fetched before the module is called, so a failing contextProvider stops
        // the call before any store is made.
        return proxyProvideAccountStore(this.accountStoreModule, this.contextProvider.get());
    }
}
