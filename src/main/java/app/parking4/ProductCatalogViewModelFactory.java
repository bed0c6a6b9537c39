/*
 * Provider that builds a new ProductCatalogViewModel on each get, taking the CategoryLoader from
 * the wrapped provider; create and createInstance are static shortcuts for the same construction.
 */
package app.parking4;

import melvenor.data.CategoryLoader;

public final class ProductCatalogViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider provider;

    public static ProductCatalogViewModelFactory create(javax.inject.Provider provider) {
        return new ProductCatalogViewModelFactory(provider);
    }

    public static ProductCatalogViewModel createInstance(CategoryLoader repository) {
        return new ProductCatalogViewModel(repository);
    }

    @Override
    public ProductCatalogViewModel get() {
        // The wrapped provider must supply a CategoryLoader, or the cast fails.
        return createInstance((CategoryLoader)this.provider.get());
    }

    public ProductCatalogViewModelFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }
}
