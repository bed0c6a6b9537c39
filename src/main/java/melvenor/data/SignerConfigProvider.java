package melvenor.data;

import auth.AccountStore;

public final class SignerConfigProvider implements s9.a_2{

    private final s9.a_2 provider;

    public SignerConfigProvider(s9.a_2 provider){
        this.provider = provider;
    }

    public static SignerConfigProvider fromProvider(s9.a_2 provider){
        return new SignerConfigProvider(provider);
    }

    public static RealmSignerConfig newConfig(AccountStore accountStore){
        return new RealmSignerConfig(accountStore);
    }
    /**
     * Creates a new RealmSignerConfig per call. Its userId is read from AccountStore once, at
     * construction.
     */
    public RealmSignerConfig get(){
        return newConfig((AccountStore)provider.get());
    }
}
