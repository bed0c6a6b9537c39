package app.parking4;

import app.res.BR;

import melvenor.data.CategoryLoader;
import melvenor.data.CategoryProducts;

import h8.t_2;

import java.util.concurrent.Callable;

/**
 * Loads category products once and keeps them in loadedData. Later loads reuse that data instead
 * of fetching again.
 */
public class ProductCatalogViewModel extends ObservableViewModel {
    private CategoryProducts loadedData;
    private boolean loading;
    private boolean dirty;
    private final CategoryLoader repository;

    // Loads only while nothing is cached yet
    private t_2 checkNotLoaded() {
        return t_2.q(new Callable() {
            @Override
            public Boolean call() {
                // loadedData is read inside call(), not when checkNotLoaded runs.
                return loadedData == null;
            }
        }).n(needsLoad -> loadIfNeeded((Boolean) needsLoad));
    }

    private t_2 buildGroups(CategoryProducts products) {
        return h8.f_2.H(products.getEntries()).M(new ProductGroupMapper(this)).W().g0();
    }

    private t_2 loadIfNeeded(Boolean needsLoad) {
        return needsLoad.booleanValue() ? this.fetchData() : t_2.s(this.loadedData);
    }

    private void onLoadStarted(l8.b_2 it) {
        this.setLoading(true);
    }

    /**
     * loadedData is set only here, on success. A failed load leaves it null, so the next load
     * fetches again.
     */
    private void onLoaded(CategoryProducts result) {
        this.loadedData = result;
        this.setLoading(false);
    }

    private void onLoadFailed(Throwable it) {
        this.setLoading(false);
    }

    private t_2 fetchData() {
        return repository.loadCategories().j(it -> ProductCatalogViewModel.this.onLoadStarted((l8.b_2) it)).k(result -> ProductCatalogViewModel.this.onLoaded((CategoryProducts) result)).i(it -> ProductCatalogViewModel.this.onLoadFailed((Throwable) it));
    }

    public t_2 load() {
        // Groups are rebuilt from the data on every call, including when it comes from loadedData.
        return this.checkNotLoaded().n(categoryProducts -> buildGroups((CategoryProducts) categoryProducts)).B(g9.a_2.c()).u(k8.a_2.c());
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        this.notifyPropertyChanged(BR.dirty);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(BR.loading);
    }



    public ProductCatalogViewModel(CategoryLoader repository) {
        this.repository = repository;
    }
}
