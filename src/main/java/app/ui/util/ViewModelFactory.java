/*
 * Builds view models by looking up a provider in a class-to-provider map and calling it.
 */
package app.ui.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the screens' view models from the providers the graph maps to their classes.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<?>, Provider<?>> providers;

    public ViewModelFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> provider = providers.get(modelClass);
        if (provider == null) {
            // With no exact key, the first entry whose class is a subtype of the requested one is
            // used; when several match, the map's iteration order decides.
            for (Map.Entry<Class<?>, Provider<?>> entry : providers.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            throw new IllegalArgumentException("unknown view model " + modelClass);
        }
        // cast checks the provided object against the requested class at runtime.
        return modelClass.cast(provider.get());
    }
}
