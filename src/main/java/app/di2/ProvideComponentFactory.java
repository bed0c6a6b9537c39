package app.di2;

import component.AppComponent;
import e8.d_2;
import s9.a_2;

/**
 * Exposes the AppComponent held by the Application.
 */
public final class ProvideComponentFactory implements a_2 {
    private final AppModule appModule;

    public ProvideComponentFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideComponentFactory create(AppModule paramAppModule) {
        return new ProvideComponentFactory(paramAppModule);
    }

    /**
     * Fails with ClassCastException if the Application does not implement ComponentOwner.
     */
    public static AppComponent proxyProvideComponent(AppModule paramAppModule) {
        return (AppComponent)d_2.e(paramAppModule.provideComponent());
    }

    @Override
    public AppComponent get() {
        return proxyProvideComponent(this.appModule);
    }
}
