/*
 * Supplies an AuthInterceptor: get takes an AccountStore from the stored provider, and the static
 * proxy passes it to AuthModule.createAuthenticator, throwing NullPointerException if that returns
 * null.
 */
package app.di2;

import app.api.AuthInterceptor;
import auth.AccountStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthInterceptorFactory implements Provider {
    private final AuthModule authModule;

    /**
     * Declared raw but set only from a Provider of AccountStore through the constructor, which is
     * why get casts its value to AccountStore.
     */
    private final Provider provider;

    public ProvideAuthInterceptorFactory(AuthModule paramAuthModule, Provider<AccountStore> param1Provider) {
        this.authModule = paramAuthModule;
        this.provider = param1Provider;
    }

    public static ProvideAuthInterceptorFactory create(AuthModule paramAuthModule, Provider<AccountStore> param1Provider) {
        return new ProvideAuthInterceptorFactory(paramAuthModule, param1Provider);
    }

    public static AuthInterceptor proxyProvideAuthInterceptor(AuthModule paramAuthModule, AccountStore paramAccountStore) {
        return Preconditions.checkNotNullFromProvides(paramAuthModule.createAuthenticator(paramAccountStore));
    }

    @Override
    public AuthInterceptor get() {
        return proxyProvideAuthInterceptor(this.authModule, (AccountStore)this.provider.get());
    }
}
