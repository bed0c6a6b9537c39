package app.di2;

import android.content.Context;
import auth.AccountStore;
import auth.SharedPrefsAccountStore;

public class AccountStoreModule {
    /**
     * Each call creates a separate SharedPrefsAccountStore on the given context.
     */
    public AccountStore provideAccountStore(Context paramContext) {
        return new SharedPrefsAccountStore(paramContext);
    }
}
