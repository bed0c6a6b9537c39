package app.di2;

import android.content.Context;
import e8.d_2;
import s9.a_2;

/**
 * Exposes AppModule.provideContext, which is the application context rather than the Application.
 */
public final class ProvideContextFactory implements a_2 {
    private final AppModule appModule;

    public ProvideContextFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideContextFactory create(AppModule paramAppModule) {
        return new ProvideContextFactory(paramAppModule);
    }

    public static Context proxyProvideContext(AppModule paramAppModule) {
        return (Context)d_2.e(paramAppModule.provideContext());
    }

    @Override
    public Context get() {
        return proxyProvideContext(this.appModule);
    }
}
