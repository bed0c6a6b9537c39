/*
 * Injection provider for ConfigViewModel, wrapping one untyped settings provider.
 */
package app.parking4;

import app.api.ParkingApi2;

public final class ConfigViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider settingsProvider;

    public ConfigViewModelFactory(javax.inject.Provider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ConfigViewModel get() {
        // Looks up and casts the settings dependency again on each call, so every call returns a
        // new ConfigViewModel.
        return newInstance((ParkingApi2) this.settingsProvider.get());
    }

    public static ConfigViewModel newInstance(ParkingApi2 settings) {
        return new ConfigViewModel(settings);
    }

    public static ConfigViewModelFactory create(javax.inject.Provider settingsProvider) {
        return new ConfigViewModelFactory(settingsProvider);
    }
}
