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

import t0.g_2;
import t0.l_2;

/**
 * Shows a list fed by repository; picking an item finishes with RESULT_OK and, if the item is
 * non-null, a ParkingMarker under "marker_item".
 */
public final class SearchLocationsLatestActivity extends AppCompatActivity
    implements BaseListener, ItemListener, RetryListener {
  private ListItemAdapter adapter;
  private ParkingDetailFields viewModel;
  private Observable historyItems;
  private LatestParkingsPresenter currentDataSource;
  private final io.reactivex.disposables.CompositeDisposable disposables;
  private Disposable subscription;
  public ParkingsViewModelFactory repository;

  private final void setupDataStreams() {
    g_2.g_3 configuration =
        (new g_2.g_3.a_2()).b(false).d(15).c(30).e(5).a();
    l_2 pagedListBuilder = new l_2(this.repository, configuration);
    this.historyItems = pagedListBuilder.a();
    this.disposables.c(this.repository.stateSubject
        .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .C(dataSource -> this.currentDataSource = (LatestParkingsPresenter) dataSource));
    this.disposables.c(this.repository.stateSubject
        .o(dataSource -> ((LatestParkingsPresenter) dataSource).loadState)
        .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .C(loadState -> {
          // onCreate creates the adapter before calling setupDataStreams, so this check is only a
          // guard.
          if (this.adapter != null) {
            this.adapter.setLoadState((LoadState) loadState);
          }
        }));
    this.disposables.c(this.repository.stateSubject
        .o(dataSource -> ((LatestParkingsPresenter) dataSource).refreshState)
        .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .C(loadingState -> {
          // Toggle the progress and error views for the current load state
          if (loadingState == LoadState.loading) {
            this.viewModel.error.l(false);
            this.viewModel.loading.l(true);
          } else if (loadingState == LoadState.success) {
            this.viewModel.error.l(false);
            this.viewModel.loading.l(false);
          } else {
            // Any state other than loading or success, null included, shows the error view.
            this.viewModel.error.l(true);
            this.viewModel.loading.l(false);
          }
        }));
  }

  @Override
  public void onBaseEvent() {
    if (this.currentDataSource != null) {
      this.currentDataSource.reload();
    }

  }

  public void returnSelectedItem(ParkingItem item) {
    Intent intent = new Intent();
    // A null item still finishes with RESULT_OK, but without the marker extra.
    if (item != null) {
      intent.putExtra("marker_item", new ParkingMarker(item.getName(), item.getAddress(), item.getLatitude(), item.getLongitude()));
    }

    // When hosted in a parent activity, the result is set on the parent so the caller receives it.
    if (this.getParent() == null) {
      this.setResult(-1, intent);
    } else {
      this.getParent().setResult(-1, intent);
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
    // Injection must run before setupDataStreams, which reads repository.
    ApiClients.getAuthApi(this.getApplication()).inject(this);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_locations_latest);
    RecyclerToolbarBinding binding = (RecyclerToolbarBinding) contentBinding;
    this.viewModel = new ParkingDetailFields();
    binding.setViewModel(this.viewModel);
    binding.setHandler(this);
    Toolbar toolbar = binding.toolbar;
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    // getSupportActionBar is non-null here because the toolbar was just installed.
    actionBar.t(true);
    actionBar = this.getSupportActionBar();
    actionBar.u(false);
    actionBar = this.getSupportActionBar();
    actionBar.v(R.drawable.home_indicator);
    RecyclerView recyclerView = binding.recyclerView;
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Created before setupDataStreams so load-state emissions have an adapter to update.
    this.adapter = new ListItemAdapter(this, this);
    recyclerView.setAdapter(this.adapter);
    this.setupDataStreams();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.repository.clear();
    this.disposables.d();
    // subscription is only assigned in onResume, so it is null if the activity is destroyed before
    // its first resume.
    if (this.subscription != null) {
      if (!this.subscription.g()) {
        this.subscription.h();
      }
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume; the field keeps only the most recent subscription, and onDestroy
    // disposes only that one.
    this.subscription = this.historyItems.D(
        historyListItemViewModels -> this.adapter.m((g_2) historyListItemViewModels),
        // Errors are ignored
        error -> { });
  }

  @Override
  public void onRetry() {
    // Unlike onBaseEvent, which reloads, this only cancels pending work; before the first emission
    // it does nothing.
    if (this.currentDataSource != null) {
      this.currentDataSource.cancelPending();
    }

  }

  public SearchLocationsLatestActivity() {
    super();
    // Created in the constructor so it exists before onCreate adds the streams to it.
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }
}
