package app.di2;

import android.content.Context;
import auth.AccountStore;
import auth.LocalAccountStore;

public class AccountStoreModule {
    /**
     * Each call creates a separate LocalAccountStore on the given context.
     */
    public AccountStore provideAccountStore(Context paramContext) {
        return new LocalAccountStore(paramContext);
    }
}
