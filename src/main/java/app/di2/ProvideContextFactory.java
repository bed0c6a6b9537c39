/*
 * Supplies the application Context: get calls the static proxy, which asks
 * AppModule.provideContext and throws NullPointerException if it is null.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContextFactory implements Provider {
    private final AppModule appModule;

    public ProvideContextFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideContextFactory create(AppModule paramAppModule) {
        return new ProvideContextFactory(paramAppModule);
    }

    public static Context proxyProvideContext(AppModule paramAppModule) {
        // The module calls getApplicationContext on each request rather than keeping a copy.
        return Preconditions.checkNotNullFromProvides(paramAppModule.provideContext());
    }

    @Override
    public Context get() {
        return proxyProvideContext(this.appModule);
    }
}
