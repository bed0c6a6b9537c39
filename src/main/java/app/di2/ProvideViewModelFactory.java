/*
 * Supplies the SignerConfig that ViewModule.provideViewModel derives from a RealmSignerConfig, and
 * rejects a null result.
 */
package app.di2;

import melvenor.data.RealmSignerConfig;
import melvenor.data.SignerConfig;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideViewModelFactory implements Provider<SignerConfig> {
    private final ViewModule module;
    private final Provider<RealmSignerConfig> argProvider;

    public ProvideViewModelFactory(ViewModule module, Provider<RealmSignerConfig> argProvider) {
        this.module = module;
        this.argProvider = argProvider;
    }

    public static ProvideViewModelFactory create(ViewModule module, Provider argProvider) {
        return new ProvideViewModelFactory(module, argProvider);
    }

    public static SignerConfig provideViewModel(ViewModule module, RealmSignerConfig arg) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideViewModel(arg));
    }

    @Override
    public SignerConfig get() {
        // Pulls a RealmSignerConfig from argProvider on every call and caches nothing, so any
        // reuse depends on that provider.
        return provideViewModel(this.module, this.argProvider.get());
    }
}
