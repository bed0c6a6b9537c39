/*
 * Supplies a Palette: get forwards to the static proxy, which calls IconModule.providePalette and
 * throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import styling.Palette;

public final class ProvidePaletteFactory implements Provider {
    private final IconModule iconModule;

    public ProvidePaletteFactory(IconModule paramIconModule) {
        this.iconModule = paramIconModule;
    }

    public static ProvidePaletteFactory create(IconModule paramIconModule) {
        return new ProvidePaletteFactory(paramIconModule);
    }

    public static Palette proxyProvidePalette(IconModule paramIconModule) {
        return Preconditions.checkNotNullFromProvides(paramIconModule.providePalette());
    }

    @Override
    public Palette get() {
        // The module makes a new DefaultPalette on each call, so two gets never return the same
        // object.
        return proxyProvidePalette(this.iconModule);
    }
}
