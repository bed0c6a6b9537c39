/*
 * Static path only: passes a Source to RepositoryModule.provideRepository and throws
 * NullPointerException if it returns null.
 */
package app.di2;

import data.Repository;
import data.Source;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvideRepositoryFactory implements Provider {
    public static Repository proxyProvideRepository(RepositoryModule paramRepositoryModule, Source paramSource) {
        return Preconditions.checkNotNullFromProvides(paramRepositoryModule.provideRepository(paramSource));
    }
}
