package app.di2;

import e8.d_2;
import render.DefaultRenderer;
import render.Renderer;
import s9.a_2;

/**
 * Exposes a DefaultRenderer as Renderer, and IconModule passes it through unchanged.
 */
public final class ProvideRendererFactory implements a_2 {
    private final IconModule iconModule;

    private final a_2<DefaultRenderer> rendererProvider;

    public ProvideRendererFactory(IconModule paramIconModule, a_2<DefaultRenderer> param1Provider) {
        this.iconModule = paramIconModule;
        this.rendererProvider = param1Provider;
    }

    public static ProvideRendererFactory create(IconModule paramIconModule, a_2<DefaultRenderer> param1Provider) {
        return new ProvideRendererFactory(paramIconModule, param1Provider);
    }

    public static Renderer proxyProvideRenderer(IconModule paramIconModule, DefaultRenderer paramRenderer) {
        return (Renderer)d_2.e(paramIconModule.provideRenderer(paramRenderer));
    }

    @Override
    public Renderer get() {
        return proxyProvideRenderer(this.iconModule, (DefaultRenderer)this.rendererProvider.get());
    }
}
