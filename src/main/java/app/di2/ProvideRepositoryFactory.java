package app.di2;

import data.Repository;
import data.Source;
import e8.d_2;
import s9.a_2;

/**
 * Abstract, so only the static helper that passes Source to RepositoryModule is used.
 */
public abstract class ProvideRepositoryFactory implements a_2 {
    public static Repository proxyProvideRepository(RepositoryModule paramRepositoryModule, Source paramSource) {
        return (Repository)d_2.e(paramRepositoryModule.provideRepository(paramSource));
    }
}
