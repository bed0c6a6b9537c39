package app.di2;

import e8.d_2;
import s9.a_2;
import styling.Palette;

/**
 * Exposes IconModule.providePalette.
 */
public final class ProvidePaletteFactory implements a_2 {
    private final IconModule iconModule;

    public ProvidePaletteFactory(IconModule paramIconModule) {
        this.iconModule = paramIconModule;
    }

    public static ProvidePaletteFactory create(IconModule paramIconModule) {
        return new ProvidePaletteFactory(paramIconModule);
    }

    public static Palette proxyProvidePalette(IconModule paramIconModule) {
        return (Palette)d_2.e(paramIconModule.providePalette());
    }

    @Override
    public Palette get() {
        return proxyProvidePalette(this.iconModule);
    }
}
