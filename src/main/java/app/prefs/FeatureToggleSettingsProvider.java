/*
 * Injection provider that builds a new FeatureToggleSettings on every get call, using the Context
 * from the wrapped provider.
 */
package app.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class FeatureToggleSettingsProvider implements Provider {
    private final Provider provider;

    public FeatureToggleSettingsProvider(Provider provider2) {
        this.provider = provider2;
    }

    public static FeatureToggleSettingsProvider create(Provider provider2) {
        return new FeatureToggleSettingsProvider(provider2);
    }

    public static FeatureToggleSettings provideFeatureToggleSettings(Context context) {
        return new FeatureToggleSettings(context);
    }

    public FeatureToggleSettings get() {
        // The wrapped provider is untyped, so its result is cast here; a value that is not a
        // Context throws ClassCastException.
        return provideFeatureToggleSettings((Context) this.provider.get());
    }
}
