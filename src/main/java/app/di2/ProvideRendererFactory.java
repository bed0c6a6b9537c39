/*
 * Supplies a Renderer: get draws a DefaultRenderer from rendererProvider and the static proxy
 * hands it to IconModule.provideRenderer, which returns it as is, then throws NullPointerException
 * if it is null.
 */
package app.di2;

import dagger.internal.Preconditions;
import render.DefaultRenderer;
import render.Renderer;
import javax.inject.Provider;

public final class ProvideRendererFactory implements Provider {
    private final IconModule iconModule;

    /**
     * Whether get returns one shared renderer or a new one each time depends entirely on this
     * provider.
     */
    private final Provider<DefaultRenderer> rendererProvider;

    public ProvideRendererFactory(IconModule paramIconModule, Provider<DefaultRenderer> param1Provider) {
        this.iconModule = paramIconModule;
        this.rendererProvider = param1Provider;
    }

    public static ProvideRendererFactory create(IconModule paramIconModule, Provider<DefaultRenderer> param1Provider) {
        return new ProvideRendererFactory(paramIconModule, param1Provider);
    }

    public static Renderer proxyProvideRenderer(IconModule paramIconModule, DefaultRenderer paramRenderer) {
        return Preconditions.checkNotNullFromProvides(paramIconModule.provideRenderer(paramRenderer));
    }

    @Override
    public Renderer get() {
        return proxyProvideRenderer(this.iconModule, this.rendererProvider.get());
    }
}
