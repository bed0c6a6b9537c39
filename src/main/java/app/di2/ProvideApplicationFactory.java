/*
 * Supplies the Application held by AppModule; get forwards to the static proxy, which returns that
 * same stored object each time and throws NullPointerException if it is null.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideApplicationFactory implements Provider {
    private final AppModule appModule;

    public ProvideApplicationFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideApplicationFactory create(AppModule paramAppModule) {
        return new ProvideApplicationFactory(paramAppModule);
    }

    /**
     * Callable without a factory instance when only the module is at hand.
     */
    public static Application proxyProvideApplication(AppModule paramAppModule) {
        return Preconditions.checkNotNullFromProvides(paramAppModule.provideApplication());
    }

    @Override
    public Application get() {
        return proxyProvideApplication(this.appModule);
    }
}
