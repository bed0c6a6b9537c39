/*
 * Creates a new RealmSignerConfig on each get() from the current AccountStore. That store's user
 * id then fixes which realm the config reads.
 */
package melvenor.data;

import auth.AccountStore;

public final class SignerConfigProvider implements javax.inject.Provider{

    private final javax.inject.Provider provider;

    public SignerConfigProvider(javax.inject.Provider provider){
        this.provider = provider;
    }

    public static SignerConfigProvider fromProvider(javax.inject.Provider provider){
        return new SignerConfigProvider(provider);
    }

    public static RealmSignerConfig newConfig(AccountStore accountStore){
        return new RealmSignerConfig(accountStore);
    }
    public RealmSignerConfig get(){
        // A changed account only takes effect through a new get() call.
        return newConfig((AccountStore)provider.get());
    }
}
