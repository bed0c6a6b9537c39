/*
 * Shows a paged list of recent parking items and, when one is tapped, returns it to the caller as
 * a marker and closes. onCreate wires the data-binding layout, the toolbar and the adapter, then
 * builds the paged stream and subscribes to the factory's stream of data sources. One subscription
 * keeps the newest source for reload and retry, one forwards its page load state to the adapter,
 * and one maps its refresh state onto the loading and error flags. onResume subscribes the list
 * into the adapter, and onDestroy disposes the factory, the composite and that subscription.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemListener;
import adapters.ListItemAdapter;

import app.ui.binding.RecyclerToolbarBinding;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import app.data.model.LatestParkingsPresenter;
import app.data.model.LoadState;
import app.data.model.ParkingsViewModelFactory;

import app.network.ApiClients;

import app.parking4.ParkingDetailFields;
import app.parking4.ParkingItem;

import app.presenter.BaseListener;
import app.presenter.RetryListener;


import app.search.ParkingMarker;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

public final class SearchLocationsLatestActivity extends AppCompatActivity
    implements BaseListener, ItemListener, RetryListener {
  private ListItemAdapter adapter;
  private ParkingDetailFields viewModel;
  /**
   * Paged list stream built once in setupDataStreams; each onResume subscribes to it anew.
   */
  private Observable historyItems;
  /**
   * Newest data source emitted by the factory; it stays null until the first emission, so reload
   * and retry do nothing before then.
   */
  private LatestParkingsPresenter currentDataSource;
  private final io.reactivex.disposables.CompositeDisposable disposables;
  private Disposable subscription;
  /**
   * Used as the paging data-source factory; the inject call in onCreate must fill it before
   * setupDataStreams reads it.
   */
  public ParkingsViewModelFactory repository;

  private final void setupDataStreams() {
    // Pages hold 15 items and the first load asks for 30, which is two pages. The next page is
    // requested when the list comes within 5 items of its loaded end. With placeholders off, the
    // list only holds items already loaded.
    PagedList.Config configuration =
        (new PagedList.Config.Builder()).setEnablePlaceholders(false).setPageSize(15).setInitialLoadSizeHint(30).setPrefetchDistance(5).build();
    RxPagedListBuilder pagedListBuilder = new RxPagedListBuilder(this.repository, configuration);
    this.historyItems = pagedListBuilder.buildObservable();
    // Keeps a handle on whichever data source the factory emitted last, so onBaseEvent and onRetry
    // act on the current one.
    this.disposables.add(this.repository.stateSubject
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(dataSource -> this.currentDataSource = (LatestParkingsPresenter) dataSource));
    // flatMap keeps the streams of earlier sources subscribed as well, so each source the factory
    // emits adds its load states to what the adapter receives.
    this.disposables.add(this.repository.stateSubject
        .flatMap(dataSource -> ((LatestParkingsPresenter) dataSource).loadState)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(loadState -> {
          if (this.adapter != null) {
            this.adapter.setLoadState((LoadState) loadState);
          }
        }));
    // Drives the progress and error views from refresh state rather than per-page state.
    this.disposables.add(this.repository.stateSubject
        .flatMap(dataSource -> ((LatestParkingsPresenter) dataSource).refreshState)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(loadingState -> {
          // Toggle the progress and error views for the current load state
          if (loadingState == LoadState.loading) {
            this.viewModel.error.set(false);
            this.viewModel.loading.set(true);
          } else if (loadingState == LoadState.success) {
            this.viewModel.error.set(false);
            this.viewModel.loading.set(false);
          } else {
            // Any state other than loading and success, such as a failure, shows the error view.
            // For example, loading shows progress and hides the error, and success clears both.
            this.viewModel.error.set(true);
            this.viewModel.loading.set(false);
          }
        }));
  }

  @Override
  public void onBaseEvent() {
    // Before the factory emits a data source this is null and the event is ignored; otherwise the
    // whole list is loaded again.
    if (this.currentDataSource != null) {
      this.currentDataSource.reload();
    }

  }

  public void returnSelectedItem(ParkingItem item) {
    Intent intent = new Intent();
    // A null item still returns RESULT_OK, only without the marker extra, so the caller must check
    // for the extra.
    if (item != null) {
      intent.putExtra("marker_item", new ParkingMarker(item.getName(), item.getColor(), item.getId(), item.getLocation()));
    }

    // When this activity is hosted inside a parent activity, the result is set on the parent;
    // otherwise it is set here.
    if (this.getParent() == null) {
      this.setResult(RESULT_OK, intent);
    } else {
      this.getParent().setResult(RESULT_OK, intent);
    }

    this.finish();
  }

  @Override
  public void onItemAction(Object item) {
    this.returnSelectedItem((ParkingItem) item);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before setupDataStreams, which reads repository.
    ApiClients.getAuthApi(this.getApplication()).inject(this);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_locations_latest);
    RecyclerToolbarBinding binding = (RecyclerToolbarBinding) contentBinding;
    this.viewModel = new ParkingDetailFields();
    binding.setViewModel(this.viewModel);
    binding.setHandler(this);
    Toolbar toolbar = binding.toolbar;
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar = this.getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.home_indicator);
    RecyclerView recyclerView = binding.recyclerView;
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is created before setupDataStreams is called, so it already exists when load
    // states start arriving.
    this.adapter = new ListItemAdapter(this, this);
    recyclerView.setAdapter(this.adapter);
    this.setupDataStreams();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Teardown order: first the factory, then the composite holding the three state subscriptions,
    // then the list subscription if it is still live.
    this.repository.dispose();
    this.disposables.dispose();
    if (this.subscription != null) {
      if (!this.subscription.isDisposed()) {
        this.subscription.dispose();
      }
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume; the previous subscription is disposed first, so only the most recent
    // one is live, and onDestroy disposes it.
    if (this.subscription != null && !this.subscription.isDisposed()) {
      this.subscription.dispose();
    }
    this.subscription = this.historyItems.subscribe(
        historyListItemViewModels -> this.adapter.submitList((PagedList) historyListItemViewModels),
        // Errors are ignored
        error -> { });
  }

  @Override
  public void onRetry() {
    // Unlike onBaseEvent, which reloads all, this runs the retry stored after a failed page load;
    // before the first emission it does nothing.
    if (this.currentDataSource != null) {
      this.currentDataSource.cancelPending();
    }

  }

  public SearchLocationsLatestActivity() {
    super();
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }
}
