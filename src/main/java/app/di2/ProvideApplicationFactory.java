package app.di2;

import android.app.Application;
import e8.d_2;
import s9.a_2;

/**
 * Exposes the Application passed to AppModule.
 */
public final class ProvideApplicationFactory implements a_2 {
    private final AppModule appModule;

    public ProvideApplicationFactory(AppModule paramAppModule) {
        this.appModule = paramAppModule;
    }

    public static ProvideApplicationFactory create(AppModule paramAppModule) {
        return new ProvideApplicationFactory(paramAppModule);
    }

    public static Application proxyProvideApplication(AppModule paramAppModule) {
        return (Application)d_2.e(paramAppModule.provideApplication());
    }

    @Override
    public Application get() {
        return proxyProvideApplication(this.appModule);
    }
}
