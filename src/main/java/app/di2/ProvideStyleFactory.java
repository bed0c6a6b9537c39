package app.di2;

import e8.d_2;
import s9.a_2;
import styling.Style;

/**
 * Exposes IconModule.provideStyle.
 */
public final class ProvideStyleFactory implements a_2 {
    private final IconModule iconModule;

    public ProvideStyleFactory(IconModule paramIconModule) {
        this.iconModule = paramIconModule;
    }

    public static ProvideStyleFactory create(IconModule paramIconModule) {
        return new ProvideStyleFactory(paramIconModule);
    }

    public static Style proxyProvideStyle(IconModule paramIconModule) {
        return (Style)d_2.e(paramIconModule.provideStyle());
    }

    @Override
    public Style get() {
        return proxyProvideStyle(this.iconModule);
    }
}
