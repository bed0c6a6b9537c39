/*
 * Supplies a Binder: get draws a DefaultBinder from binderProvider and the static proxy runs it
 * through IconModule.provideBinder, which returns it unchanged, then throws NullPointerException
 * if it is null.
 */
package app.di2;

import binding.DefaultBinder;
import dagger.internal.Preconditions;
import render.Binder;
import javax.inject.Provider;

public final class ProvideBinderFactory implements Provider {
    private final IconModule iconModule;

    /**
     * The Binder returned is exactly the object from this provider, since the module neither wraps
     * nor replaces it.
     */
    private final Provider<DefaultBinder> binderProvider;

    public ProvideBinderFactory(IconModule paramIconModule, Provider<DefaultBinder> param1Provider) {
        this.iconModule = paramIconModule;
        this.binderProvider = param1Provider;
    }

    public static ProvideBinderFactory create(IconModule paramIconModule, Provider<DefaultBinder> param1Provider) {
        return new ProvideBinderFactory(paramIconModule, param1Provider);
    }

    public static Binder proxyProvideBinder(IconModule paramIconModule, DefaultBinder paramBinder) {
        return Preconditions.checkNotNullFromProvides(paramIconModule.provideBinder(paramBinder));
    }

    @Override
    public Binder get() {
        return proxyProvideBinder(this.iconModule, this.binderProvider.get());
    }
}
