/*
 * Only a static path to HelperModule.provideHelper, throwing NullPointerException if it returns
 * null.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import support.Helper;

public abstract class ProvideHelperFactory implements Provider {
    public static Helper proxyProvideHelper(HelperModule paramHelperModule) {
        return Preconditions.checkNotNullFromProvides(paramHelperModule.provideHelper());
    }
}
