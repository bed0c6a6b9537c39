/*
 * Supplies the PayloadEncoder from ViewModule.provideCaptureB, which takes no arguments.
 */
package app.di2;

import encoding.PayloadEncoder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCaptureBFactory implements Provider<PayloadEncoder> {
    private final ViewModule module;

    public ProvideCaptureBFactory(ViewModule module) {
        this.module = module;
    }

    public static ProvideCaptureBFactory create(ViewModule module) {
        return new ProvideCaptureBFactory(module);
    }

    public static PayloadEncoder provideCaptureB(ViewModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCaptureB());
    }

    @Override
    public PayloadEncoder get() {
        // Calls the module again on every get(); a null result throws NullPointerException from
        // checkNotNullFromProvides.
        return provideCaptureB(this.module);
    }
}
