/*
 * Supplies the PayloadDecoder from ViewModule.provideCaptureA, which takes no arguments.
 */
package app.di2;

import encoding.PayloadDecoder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCaptureAFactory implements Provider<PayloadDecoder> {
    private final ViewModule module;

    public ProvideCaptureAFactory(ViewModule module) {
        this.module = module;
    }

    public static ProvideCaptureAFactory create(ViewModule module) {
        return new ProvideCaptureAFactory(module);
    }

    public static PayloadDecoder provideCaptureA(ViewModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCaptureA());
    }

    @Override
    public PayloadDecoder get() {
        // Calls the module again on every get(); a null result throws NullPointerException from
        // checkNotNullFromProvides.
        return provideCaptureA(this.module);
    }
}
