package app.di2;

import android.content.Context;
import e8.d_2;
import icons.IconSize;
import s9.a_2;

/**
 * Supplies IconSize from IconModule, using a Context taken from contextProvider.
 */
public final class ProvideIconSizeFactory implements a_2 {
    private final IconModule iconModule;

    private final a_2<Context> contextProvider;

    public ProvideIconSizeFactory(IconModule paramIconModule, a_2<Context> param1Provider) {
        this.iconModule = paramIconModule;
        this.contextProvider = param1Provider;
    }

    public static ProvideIconSizeFactory create(IconModule paramIconModule, a_2<Context> param1Provider) {
        return new ProvideIconSizeFactory(paramIconModule, param1Provider);
    }

    public static IconSize proxyProvideIconSize(IconModule paramIconModule, Context paramContext) {
        return (IconSize)d_2.e(paramIconModule.provideIconSize(paramContext));
    }

    @Override
    public IconSize get() {
        return proxyProvideIconSize(this.iconModule, (Context)this.contextProvider.get());
    }
}
