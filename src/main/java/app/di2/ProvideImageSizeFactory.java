/*
 * Supplies the Integer that ViewModule.provideImageSize derives from a Context; a null result
 * throws NullPointerException.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideImageSizeFactory implements Provider<Integer> {
    private final ViewModule module;
    private final Provider<Context> argProvider;

    public ProvideImageSizeFactory(ViewModule module, Provider<Context> argProvider) {
        this.module = module;
        this.argProvider = argProvider;
    }

    public static ProvideImageSizeFactory create(ViewModule module, Provider argProvider) {
        return new ProvideImageSizeFactory(module, argProvider);
    }

    public static Integer provideImageSize(ViewModule module, Context arg) {
        return Preconditions.checkNotNullFromProvides(module.provideImageSize(arg));
    }

    @Override
    public Integer get() {
        // Reads a Context from argProvider on every call and recomputes the value; nothing is
        // cached.
        return provideImageSize(this.module, this.argProvider.get());
    }
}
