package app.di2;

import binding.DefaultBinder;
import e8.d_2;
import render.Binder;
import s9.a_2;

/**
 * Exposes a DefaultBinder as Binder, and IconModule passes it through unchanged.
 */
public final class ProvideBinderFactory implements a_2 {
    private final IconModule iconModule;

    private final a_2<DefaultBinder> binderProvider;

    public ProvideBinderFactory(IconModule paramIconModule, a_2<DefaultBinder> param1Provider) {
        this.iconModule = paramIconModule;
        this.binderProvider = param1Provider;
    }

    public static ProvideBinderFactory create(IconModule paramIconModule, a_2<DefaultBinder> param1Provider) {
        return new ProvideBinderFactory(paramIconModule, param1Provider);
    }

    public static Binder proxyProvideBinder(IconModule paramIconModule, DefaultBinder paramBinder) {
        return (Binder)d_2.e(paramIconModule.provideBinder(paramBinder));
    }

    @Override
    public Binder get() {
        return proxyProvideBinder(this.iconModule, (DefaultBinder)this.binderProvider.get());
    }
}
