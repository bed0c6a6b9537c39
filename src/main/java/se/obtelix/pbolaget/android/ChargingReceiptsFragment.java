/*
 * Shows a paged list of charging sessions in a RecyclerView, fed by PagedLists that
 * RxPagedListBuilder builds from the injected HistoryDataSourceFactory. onCreateView creates the
 * FlagSet and adapter, onViewCreated builds the paging observable and subscribes to each new data
 * source's load and empty states, and onResume starts the list subscription, so the three must run
 * in that order. Retries go to the most recently emitted data source. Tapping a session opens
 * HistoryDetailActivity, and an OK result from it triggers a reload. onDestroy releases every
 * subscription.
 */
package se.obtelix.pbolaget.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;

import app.ui.binding.ExpandableListBinding;

import app.ui.util.StickyHeaderDecoration;

import app.charging.dialog.ConfirmDialog;

import app.data.model.ChargingSessionAdapter;
import app.data.model.HistoryDataSourceFactory;
import app.data.model.HistoryPageDataSource;
import app.data.model.LoadState;

import app.network.ApiClients;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.presenter.BaseListener;
import app.presenter.TapListener;


import se.obtelix.pbolaget.android.history.HistoryDetailActivity;

import app.avatar.AvatarDrawableFactory;

import app.parking4.ChargingSessionState;
import app.parking4.FlagSet;

public final class ChargingReceiptsFragment extends Fragment implements ChargingSessionAdapter.OnSessionClickListener, BaseListener, TapListener {
    public static final Companion Companion = new Companion();

    private static final String EVENT_LOOK_AT_RECEIPTS = "look_at_receipts";

    /**
     * Request code linking startActivityForResult in onSessionClick to the check in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_SHOW_CHARGING_DETAIL = 346;

    /**
     * Pages and the first load both fetch 40 items, and the PagedList asks for the next page once
     * access comes within 20 items of the loaded end.
     */
    private static final int PAGE_SIZE = 40;

    private static final int INITIAL_LOAD_SIZE = 40;

    private static final int PREFETCH_DISTANCE = 20;

    @Inject
    public ParkingApi2 tracker;
    @Inject
    public HistoryDataSourceFactory presenter;
    @Inject
    public AvatarDrawableFactory itemMapper;

    /**
     * Flags bound into the layout; selected also gates onResume, and becomes true once a later
     * page has loaded successfully.
     */
    private FlagSet viewModel;
    private ChargingSessionAdapter adapter;
    /**
     * Latest data source emitted by the factory, kept so both retry paths reach the current one;
     * it stays null until the first emission.
     */
    private HistoryPageDataSource historyPagingDataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Held apart from disposables so subscribeToHistory can replace the list subscription without
     * dropping the load-state streams.
     */
    private Disposable pagingSubscription;
    private Observable<PagedList> pagingObservable;

    /**
     * Generic error dialog that ErrorListener uses for network and unknown failures; its
     * DismissCallback takes no action on either button.
     */
    void showSessionErrorDialog() {
        ConfirmDialog.create(getContext(), getString(R.string.sessionErrorTitle), getString(R.string.sessionErrorMessage), R.drawable.error_icon, new DismissCallback(), getString(R.string.sessionErrorButton), null);
    }

    @Override
    public void onBaseEvent() {
        // Before the factory has emitted a data source there is nothing to retry, so the call is
        // skipped.
        if (null != historyPagingDataSource) {
            historyPagingDataSource.retry();
        }
    }

    @Override
    public void onSessionClick(final ChargingSessionState model) {
        // The result returns through onActivityResult under REQUEST_SHOW_CHARGING_DETAIL.
        startActivityForResult(HistoryDetailActivity.launcher.createChargingIntent(getContext(), model.session, model.details), REQUEST_SHOW_CHARGING_DETAIL);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Reload the list when the detail screen reports a change
        if ((requestCode == REQUEST_SHOW_CHARGING_DETAIL) && (resultCode == Activity.RESULT_OK)) {
            // Clearing selected also makes the following onResume resubscribe to the list, in
            // addition to the retry below.
            viewModel.selected.set(false);
            onBaseEvent();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Injection must happen here so the @Inject fields are set before onCreateView and
        // onViewCreated use them.
        ApiClients.getAuthApi(requireActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ExpandableListBinding binding;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charging_receipts, container, false);

        // Created here because onResume and the load-state handlers set up in onViewCreated read
        // it later.
        viewModel = new FlagSet();
        binding.setExpandableState(viewModel);
        binding.setExpandableModel(this);

        RecyclerView recyclerView = binding.mRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ChargingSessionAdapter(this, itemMapper, this);
        // The same adapter instance supplies the sticky headers the decoration draws.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the factory first, then the load-state subscriptions, then the list
        // subscription if it is still live.
        presenter.dispose();

        disposables.clear();

        if (null != pagingSubscription) {
            if (!pagingSubscription.isDisposed()) {
                pagingSubscription.dispose();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribes only while no successful later page load is recorded; once selected is true,
        // coming back to the fragment keeps the current list.
        if (false == this.viewModel.selected.get()) {
            subscribeToHistory();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Config building
        final PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .build();

        // Building the paging observable
        pagingObservable = new RxPagedListBuilder(presenter, config)
            .buildObservable();

        // Each newly emitted data source replaces the one that onBaseEvent and onTapped retry.
        disposables.add(presenter.dataSourceLiveData.observeOn(AndroidSchedulers.mainThread())
            .subscribe((HistoryPageDataSource dataSource) -> historyPagingDataSource = dataSource));

        // The first-page load state goes to the adapter, guarded in case no adapter exists.
        disposables.add(presenter.dataSourceLiveData.flatMap(source -> source.initialState).observeOn(AndroidSchedulers.mainThread()).subscribe((LoadState loadState) -> {
            if (null != ChargingReceiptsFragment.this.adapter) {
                ChargingReceiptsFragment.this.adapter.setLoadState(loadState);
            }
        }));

        // Empty-state emissions drive the expanded flag directly.
        disposables.add(presenter.dataSourceLiveData.flatMap(source -> source.emptyState).observeOn(AndroidSchedulers.mainThread()).subscribe((Boolean value) -> {
            viewModel.expanded.set(value);
        }));

        // For later pages, loading clears selected and visible and sets enabled; success sets
        // selected and clears the other two; any other state shows visible, clears enabled and
        // leaves selected unchanged, so a failure after a success still keeps onResume from
        // resubscribing.
        disposables.add(presenter.dataSourceLiveData.flatMap(source -> source.afterState).observeOn(AndroidSchedulers.mainThread()).subscribe((LoadState loadingState) -> {
            if (loadingState == LoadState.loading) {
                viewModel.selected.set(false);
                viewModel.visible.set(false);
                viewModel.enabled.set(true);
            } else if (loadingState == LoadState.success) {
                viewModel.visible.set(false);
                viewModel.enabled.set(false);
                viewModel.selected.set(true);
            } else {
                viewModel.visible.set(true);
                viewModel.enabled.set(false);
            }
        }));

        // Logged with an empty bundle each time the view is created.
        final Bundle analyticsBundle = new Bundle();
        FirebaseAnalytics.getInstance(requireContext()).logEvent(EVENT_LOOK_AT_RECEIPTS, analyticsBundle);
    }

    private void subscribeToHistory() {
        // Drops any earlier list subscription so only one feeds the adapter.
        if (null != pagingSubscription && !pagingSubscription.isDisposed()) {
            pagingSubscription.dispose();
        }
        // Each emitted PagedList goes to the adapter; errors go through ApiErrorHandler to an
        // ErrorListener that shows dialogs on this fragment.
        pagingSubscription = pagingObservable.subscribe((final PagedList historyListItemViewModels) -> {
            adapter.submitList(historyListItemViewModels);
        }, (final Throwable e) -> ApiErrorHandler.handle(e, new ErrorListener(this)));
    }

    @Override
    public void onTapped() {
        // Unlike onBaseEvent, this calls retryFailed, and it too does nothing until a data source
        // exists.
        if (null != historyPagingDataSource) {
            historyPagingDataSource.retryFailed();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
