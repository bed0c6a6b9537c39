/*
 * Supplies a Style: get forwards to the static proxy, which calls IconModule.provideStyle and
 * throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import styling.Style;

public final class ProvideStyleFactory implements Provider {
    private final IconModule iconModule;

    public ProvideStyleFactory(IconModule paramIconModule) {
        this.iconModule = paramIconModule;
    }

    public static ProvideStyleFactory create(IconModule paramIconModule) {
        return new ProvideStyleFactory(paramIconModule);
    }

    public static Style proxyProvideStyle(IconModule paramIconModule) {
        return Preconditions.checkNotNullFromProvides(paramIconModule.provideStyle());
    }

    @Override
    public Style get() {
        // A new DefaultStyle is created on every get, as the module keeps no instance.
        return proxyProvideStyle(this.iconModule);
    }
}
