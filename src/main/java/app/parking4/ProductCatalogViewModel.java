/*
 * Loads product categories through CategoryLoader, caches the result and turns it into a sorted
 * list of category sections. load checks the cache when subscribed and fetches only if the cache
 * is empty. It then maps each category entry through ProductGroupMapper and sorts the sections.
 * The work runs on the io scheduler and results arrive on the Android main thread, while the
 * loading property tracks the fetch.
 */
package app.parking4;

import app.res.BR;

import melvenor.data.CategoryLoader;
import melvenor.data.CategoryProducts;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class ProductCatalogViewModel extends ObservableViewModel {
    private CategoryProducts loadedData;
    private boolean loading;
    private boolean dirty;
    private final CategoryLoader repository;

    // Loads only while nothing is cached yet
    private Single checkNotLoaded() {
        // fromCallable defers the cache check to subscription time, so each subscriber of load
        // sees the cache as it is at that moment.
        return Single.fromCallable(new Callable() {
            @Override
            public Boolean call() {
                return loadedData == null;
            }
        }).flatMap(needsLoad -> loadIfNeeded((Boolean) needsLoad));
    }

    private Single buildGroups(CategoryProducts products) {
        // sorted uses the sections' natural order, so SortableCategory must be Comparable; each
        // map entry becomes one section.
        return io.reactivex.Flowable.fromIterable(products.getEntries()).map(new ProductGroupMapper(this)).sorted().toList();
    }

    private Single loadIfNeeded(Boolean needsLoad) {
        return needsLoad.booleanValue() ? this.fetchData() : Single.just(this.loadedData);
    }

    private void onLoadStarted(io.reactivex.disposables.Disposable it) {
        this.setLoading(true);
    }

    /**
     * The cache is filled only on success; after a failure loadedData stays null and the next load
     * fetches again.
     */
    private void onLoaded(CategoryProducts result) {
        this.loadedData = result;
        this.setLoading(false);
    }

    private void onLoadFailed(Throwable it) {
        this.setLoading(false);
    }

    private Single fetchData() {
        return repository.loadCategories().doOnSubscribe(it -> ProductCatalogViewModel.this.onLoadStarted((io.reactivex.disposables.Disposable) it)).doOnSuccess(result -> ProductCatalogViewModel.this.onLoaded((CategoryProducts) result)).doOnError(it -> ProductCatalogViewModel.this.onLoadFailed((Throwable) it));
    }

    public Single load() {
        return this.checkNotLoaded().flatMap(categoryProducts -> buildGroups((CategoryProducts) categoryProducts)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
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
