/*
 * Supplies the ClaimsSource that ViewModule.provideBindCapture builds from a TicketPreferences,
 * and rejects a null result.
 */
package app.di2;

import app.tickets.TicketPreferences;
import melvenor.data.ClaimsSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBindCaptureFactory implements Provider<ClaimsSource> {
    private final ViewModule module;
    private final Provider<TicketPreferences> argProvider;

    public ProvideBindCaptureFactory(ViewModule module, Provider<TicketPreferences> argProvider) {
        this.module = module;
        this.argProvider = argProvider;
    }

    public static ProvideBindCaptureFactory create(ViewModule module, Provider argProvider) {
        return new ProvideBindCaptureFactory(module, argProvider);
    }

    public static ClaimsSource provideBindCapture(ViewModule module, TicketPreferences arg) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideBindCapture(arg));
    }

    @Override
    public ClaimsSource get() {
        // Pulls a TicketPreferences from argProvider on every call and caches nothing, so any
        // reuse depends on that provider.
        return provideBindCapture(this.module, this.argProvider.get());
    }
}
