/*
 * Supplies the MapCallbacks that RetryModule.provideHttpHelper builds from a MarkerStyle, and
 * rejects a null result.
 */
package app.di2;

import app.map.MapCallbacks;
import app.map.MarkerStyle;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideHttpHelperFactory implements Provider<MapCallbacks> {
    private final RetryModule module;
    private final Provider<MarkerStyle> styleProvider;

    public ProvideHttpHelperFactory(RetryModule module, Provider<MarkerStyle> styleProvider) {
        this.module = module;
        this.styleProvider = styleProvider;
    }

    public static ProvideHttpHelperFactory create(RetryModule module, Provider styleProvider) {
        return new ProvideHttpHelperFactory(module, styleProvider);
    }

    public static MapCallbacks provideHttpHelper(RetryModule module, MarkerStyle style) {
        return Preconditions.checkNotNullFromProvides(module.provideHttpHelper(style));
    }

    @Override
    public MapCallbacks get() {
        // Each call takes a style from styleProvider and asks the module again; RetryModule
        // returns a new GeometryManager every time, so nothing is shared between calls.
        return provideHttpHelper(this.module, this.styleProvider.get());
    }
}
