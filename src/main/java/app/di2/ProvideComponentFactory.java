package app.di2;

import app.navigation.Navigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the Navigator held by the Application.
 */
public final class ProvideComponentFactory implements Provider {
    private final AppModule appModule;

    public ProvideComponentFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideComponentFactory create(AppModule paramAppModule) {
        return new ProvideComponentFactory(paramAppModule);
    }

    /**
     * Fails with ClassCastException if the Application does not implement NavigatorProvider.
     */
    public static Navigator proxyProvideComponent(AppModule paramAppModule) {
        return Preconditions.checkNotNullFromProvides(paramAppModule.provideComponent());
    }

    @Override
    public Navigator get() {
        return proxyProvideComponent(this.appModule);
    }
}
