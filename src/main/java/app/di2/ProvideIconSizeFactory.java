/*
 * Supplies an IconSize: get takes a Context from contextProvider, and the static proxy passes it
 * to IconModule.provideIconSize and throws NullPointerException if the result is null.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import icons.IconSize;
import javax.inject.Provider;

public final class ProvideIconSizeFactory implements Provider {
    private final IconModule iconModule;

    private final Provider<Context> contextProvider;

    public ProvideIconSizeFactory(IconModule paramIconModule, Provider<Context> param1Provider) {
        this.iconModule = paramIconModule;
        this.contextProvider = param1Provider;
    }

    public static ProvideIconSizeFactory create(IconModule paramIconModule, Provider<Context> param1Provider) {
        return new ProvideIconSizeFactory(paramIconModule, param1Provider);
    }

    public static IconSize proxyProvideIconSize(IconModule paramIconModule, Context paramContext) {
        return Preconditions.checkNotNullFromProvides(paramIconModule.provideIconSize(paramContext));
    }

    @Override
    public IconSize get() {
        // Every get reads the dimension resource again and logs the size, since neither this class
        // nor the module keeps the result.
        return proxyProvideIconSize(this.iconModule, this.contextProvider.get());
    }
}
