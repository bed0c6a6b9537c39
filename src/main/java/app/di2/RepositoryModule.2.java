package app.di2;

import data.DefaultRepository;
import data.Repository;
import data.Source;

public class RepositoryModule {
    /**
     * Every repository built here gets 400 as its second argument.
     */
    Repository provideRepository(Source paramSource) {
        return new DefaultRepository(paramSource, 400);
    }
}
