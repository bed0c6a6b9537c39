/*
 * Gets an ApiService from an HdModule through one static call, checked against null.
 */
package app.di2;

import app.service.ApiService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvideHdFactory implements Provider {
    public static ApiService proxyProvideHd(HdModule paramHdModule) {
        // Each call builds a new ApiService; a null result would throw here.
        return Preconditions.checkNotNullFromProvides(paramHdModule.provideHd());
    }
}
