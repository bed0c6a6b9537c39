package app.di2;

import e8.d_2;
import s9.a_2;
import support.Helper;

/**
 * Abstract, so only the static helper is used.
 */
public abstract class ProvideHelperFactory implements a_2 {
    public static Helper proxyProvideHelper(HelperModule paramHelperModule) {
        return (Helper)d_2.e(paramHelperModule.provideHelper());
    }
}
