package app.di2;

import android.content.Context;
import auth.AccountStore;
import e8.d_2;
import s9.a_2;

/**
 * Supplies AccountStore from AccountStoreModule with a Context taken from contextProvider.
 */
public final class ProvideAccountStoreFactory implements a_2 {
    private final AccountStoreModule accountStoreModule;

    private final a_2<Context> contextProvider;

    public ProvideAccountStoreFactory(AccountStoreModule paramAccountStoreModule, a_2<Context> param1Provider) {
        this.accountStoreModule = paramAccountStoreModule;
        this.contextProvider = param1Provider;
    }

    public static ProvideAccountStoreFactory create(AccountStoreModule paramAccountStoreModule, a_2<Context> param1Provider) {
        return new ProvideAccountStoreFactory(paramAccountStoreModule, param1Provider);
    }

    /**
     * AccountStoreModule makes a new LocalAccountStore each time it is called, and get calls it
     * every time.
     */
    public static AccountStore proxyProvideAccountStore(AccountStoreModule paramAccountStoreModule, Context paramContext) {
        return (AccountStore)d_2.e(paramAccountStoreModule.provideAccountStore(paramContext));
    }

    @Override
    public AccountStore get() {
        return proxyProvideAccountStore(this.accountStoreModule, (Context)this.contextProvider.get());
    }
}
