/*
 * Shows parking history as a paged list with sticky headers and keeps the progress, retry and
 * empty toggles in step with the current data source. onCreateView builds the binding, a fresh
 * ToggleSet and the adapter. onActivityCreated then needs a non-null viewModel, builds the
 * paged-list observable and subscribes four streams from dataSourceLiveData, each observed on the
 * main thread. onResume starts the paged-list subscription unless a successful load has set
 * enabled. onBaseEvent asks the latest presenter to reload, driven by a local parking-stopped
 * broadcast or by an OK result from the detail screen.
 */
package se.obtelix.pbolaget.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.model.HistorySessionAdapter;
import app.data.model.LoadState;
import app.data.model.MonthlyHistoryPresenter;
import app.data.model.SessionDataSourceFactory;
import app.avatar.AvatarDrawableFactory;
import app.network.ApiClients;
import app.parking4.HistoryEntry;
import app.parking4.ToggleSet;
import app.payment.PaymentItem;
import app.presenter.BaseListener;
import app.presenter.TapListener;
import app.ui.binding.ListBinding;
import app.ui.util.StickyHeaderDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * The fragment is its own listener for row clicks (onSessionClick), reload requests (onBaseEvent)
 * and taps (onTapped), and it passes itself to the adapter and the binding in those roles.
 */
public final class ParkingReceiptsFragment extends Fragment implements HistorySessionAdapter.OnHistorySessionClickListener, BaseListener, TapListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created in onCreateView. The paged-list consumer requires it to be non-null, and the
     * load-state consumer skips its work while it is null.
     */
    private HistorySessionAdapter adapter;
    /**
     * Holds the single paged-list subscription. subscribeHistory replaces it, and onDestroy
     * disposes it separately from disposables.
     */
    private Disposable disposable;
    /**
     * Handed to the adapter in onCreateView, so it must already be set by then.
     */
    public AvatarDrawableFactory receiptFormatter;
    /**
     * The latest presenter emitted by dataSourceLiveData, or null before the first one arrives.
     * onBaseEvent and onTapped do nothing while it is null.
     */
    private MonthlyHistoryPresenter pagingDataSource;
    /**
     * Replaced on every onCreateView. The consumers read this field each time, so they always
     * update the current view's toggles, but they throw if they run before the first view exists.
     */
    private ToggleSet uiState;
    /**
     * Must be non-null from onActivityCreated through onDestroy, where each use checks it and
     * throws otherwise.
     */
    public SessionDataSourceFactory viewModel;
    /**
     * Holds the four subscriptions made in onActivityCreated. Once it is disposed in onDestroy,
     * RxJava disposes anything added to it later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Listens for the parking-stopped broadcast registered in onAttach and reloads the list.
     */
    private final BroadcastReceiver stoppedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Skips the reload if the fragment has been removed from its activity between the
            // broadcast and its delivery.
            if (ParkingReceiptsFragment.this.isAdded()) {
                ParkingReceiptsFragment.this.onBaseEvent();
            }
        }
    };
    /**
     * Built once in onActivityCreated but subscribed only in subscribeHistory. It emits a new
     * PagedList each time the data source is replaced.
     */
    private Observable<PagedList> historyObservable;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_parking_receipts, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…ceipts, container, false)");
        // The layout's generated binding must be a ListBinding, or this cast throws.
        ListBinding listBinding = (ListBinding) inflate;
        ToggleSet toggleSet = new ToggleSet();
        this.uiState = toggleSet;
        listBinding.setViewModel(toggleSet);
        listBinding.setSection(this);
        RecyclerView recyclerView = listBinding.list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        // Tells the RecyclerView that adapter changes never resize it, which avoids a full
        // relayout for each page inserted.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HistorySessionAdapter historySessionAdapter = new HistorySessionAdapter(this, this.receiptFormatter, this);
        this.adapter = historySessionAdapter;
        // The decoration draws headers from the same adapter that is set below, so both must stay
        // one instance.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(historySessionAdapter));
        recyclerView.setAdapter(this.adapter);
        View root = listBinding.getRoot();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages of 40 with a prefetch of 20. After the first 40 rows load, scrolling to within 20
        // rows of the end (row 20) requests rows 40 to 79. With placeholders off, the list only
        // grows as pages arrive.
        PagedList.Config build = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(40).setInitialLoadSizeHint(40).setPrefetchDistance(20).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…(20)\n            .build()");
        SessionDataSourceFactory sessionDataSourceFactory = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory);
        // onActivityCreated runs before onResume, so this is set before subscribeHistory reads it.
        this.historyObservable = new RxPagedListBuilder(sessionDataSourceFactory, build).buildObservable();
        CompositeDisposable compositeDisposable = this.disposables;
        SessionDataSourceFactory sessionDataSourceFactory2 = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory2);
        // Stored on the main thread so that onBaseEvent and onTapped, which also run there, read
        // it without racing.
        Observable<MonthlyHistoryPresenter> observeOn = sessionDataSourceFactory2.dataSourceLiveData.observeOn(AndroidSchedulers.mainThread());
        Consumer<MonthlyHistoryPresenter> consumer = dataSource -> this.pagingDataSource = dataSource;
        Function1 ignoreStatusError = IgnoreStatusError.INSTANCE;
        // An error ends this stream for good, and pagingDataSource keeps whatever presenter it
        // held last.
        compositeDisposable.add(observeOn.subscribe(consumer, throwable -> ignoreStatusError.invoke(throwable)));
        CompositeDisposable compositeDisposable2 = this.disposables;
        SessionDataSourceFactory sessionDataSourceFactory3 = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory3);
        HistoryFirstStreamSelector historyFirstStreamSelector = HistoryFirstStreamSelector.INSTANCE;
        // flatMap keeps each earlier presenter's loadState stream subscribed alongside the new
        // one, so every presenter's emissions reach the adapter.
        Observable<LoadState> flatMap = sessionDataSourceFactory3.dataSourceLiveData.flatMap(dataSource -> historyFirstStreamSelector.invoke(dataSource)).observeOn(AndroidSchedulers.mainThread());
        Consumer<LoadState> consumer2 = loadState -> {
            // Load states that arrive while no adapter exists are dropped, not queued.
            if (this.adapter != null) {
                HistorySessionAdapter historySessionAdapter = this.adapter;
                Intrinsics.checkNotNull(historySessionAdapter);
                historySessionAdapter.setLoadState(loadState);
            }
        };
        Function1 ignoreReceiptError = IgnoreReceiptError.INSTANCE;
        compositeDisposable2.add(flatMap.subscribe(consumer2, throwable -> ignoreReceiptError.invoke(throwable)));
        CompositeDisposable compositeDisposable3 = this.disposables;
        SessionDataSourceFactory sessionDataSourceFactory4 = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory4);
        HistorySecondStreamSelector historySecondStreamSelector = HistorySecondStreamSelector.INSTANCE;
        // Each presenter's emptyState is merged in the same way and applied to ToggleSet.visible
        // on the main thread.
        Observable<Boolean> flatMap2 = sessionDataSourceFactory4.dataSourceLiveData.flatMap(dataSource -> historySecondStreamSelector.invoke(dataSource)).observeOn(AndroidSchedulers.mainThread());
        Consumer<Boolean> consumer3 = isEmpty -> {
            ToggleSet toggleSet = this.uiState;
            Intrinsics.checkNotNull(toggleSet);
            ObservableBoolean empty = toggleSet.visible;
            // A null Boolean throws inside onNext. RxJava then routes that exception to the error
            // callback, which ends this subscription.
            Intrinsics.checkNotNull(isEmpty);
            empty.set(isEmpty);
        };
        Function1 ignoreLoadingError = IgnoreLoadingError.INSTANCE;
        compositeDisposable3.add(flatMap2.subscribe(consumer3, throwable -> ignoreLoadingError.invoke(throwable)));
        CompositeDisposable compositeDisposable4 = this.disposables;
        SessionDataSourceFactory sessionDataSourceFactory5 = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory5);
        HistoryThirdStreamSelector historyThirdStreamSelector = HistoryThirdStreamSelector.INSTANCE;
        Observable<LoadState> flatMap3 = sessionDataSourceFactory5.dataSourceLiveData.flatMap(dataSource -> historyThirdStreamSelector.invoke(dataSource)).observeOn(AndroidSchedulers.mainThread());
        // Three branches: loading shows progress and clears enabled, success hides both and sets
        // enabled, and any other state (error) shows retry while leaving enabled as it was.
        Consumer<LoadState> consumer4 = loadState -> {
            ToggleSet toggleSet = this.uiState;
            Intrinsics.checkNotNull(toggleSet);
            // success is the only state that sets enabled to true. While it stays true, onResume
            // does not subscribe again.
            if (loadState == LoadState.loading) {
                toggleSet.enabled.set(false);
                toggleSet.retryShown.set(false);
                toggleSet.expanded.set(true);
            } else if (loadState == LoadState.success) {
                toggleSet.retryShown.set(false);
                toggleSet.expanded.set(false);
                toggleSet.enabled.set(true);
            } else {
                Throwable throwable = loadState.error;
                toggleSet.retryShown.set(true);
                toggleSet.expanded.set(false);
            }
        };
        // A stream error shows retry and hides progress, the same as an error LoadState, and ends
        // this subscription.
        compositeDisposable4.add(flatMap3.subscribe(consumer4, throwable -> {
            ToggleSet toggleSet = this.uiState;
            Intrinsics.checkNotNull(toggleSet);
            toggleSet.retryShown.set(true);
            toggleSet.expanded.set(false);
        }));
        // Logs the look_at_receipts event with an empty bundle each time onActivityCreated runs.
        Bundle bundle = new Bundle();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext());
        instance.logEvent("look_at_receipts", bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 346 must match the request code in onSessionClick. Clearing
        // enabled makes the following onResume subscribe to history again.
        if (requestCode == 346 && resultCode == Activity.RESULT_OK) {
            ToggleSet toggleSet = this.uiState;
            Intrinsics.checkNotNull(toggleSet);
            toggleSet.enabled.set(false);
            // Reloads the current presenter at once, while the onResume that follows rebuilds the
            // paged-list subscription.
            onBaseEvent();
        }
    }

    @Override
    public void onAttach(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Runs before onCreateView, where receiptFormatter and viewModel are first needed.
        ApiClients.getAuthApi(requireActivity().getApplication()).inject(this);
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireActivity());
        BroadcastReceiver broadcastReceiver = this.stoppedReceiver;
        // The action is the package prefix plus BROADCAST_ACTION_PARKING_STOPPED, and the sender
        // must use exactly the same string. onDetach removes this registration.
        instance.registerReceiver(broadcastReceiver, new IntentFilter("se.obtelix.pbolaget.android" + "." + "BROADCAST_ACTION_PARKING_STOPPED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionDataSourceFactory sessionDataSourceFactory = this.viewModel;
        Intrinsics.checkNotNull(sessionDataSourceFactory);
        // The viewModel is disposed before the subscriptions that still read from its
        // dataSourceLiveData.
        sessionDataSourceFactory.dispose();
        this.disposables.dispose();
        Disposable disposable2 = this.disposable;
        // disposable stays null if onResume never ran, so it is disposed only when present and
        // still live.
        if (disposable2 != null) {
            Intrinsics.checkNotNull(disposable2);
            if (!disposable2.isDisposed()) {
                Disposable disposable3 = this.disposable;
                Intrinsics.checkNotNull(disposable3);
                disposable3.dispose();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireActivity());
        BroadcastReceiver broadcastReceiver = this.stoppedReceiver;
        // Pairs with the registration in onAttach, so the receiver never outlives the attachment.
        instance.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ToggleSet toggleSet = this.uiState;
        Intrinsics.checkNotNull(toggleSet);
        // Once a refresh has succeeded, returning to the fragment keeps the existing list instead
        // of starting over. Clearing enabled forces a fresh subscription.
        if (!toggleSet.enabled.get()) {
            subscribeHistory();
        }
    }

    private final void subscribeHistory() {
        Observable<PagedList> observable = this.historyObservable;
        Intrinsics.checkNotNull(observable);
        Consumer<PagedList> consumer = historyListItemViewModels -> {
            HistorySessionAdapter historySessionAdapter = this.adapter;
            Intrinsics.checkNotNull(historySessionAdapter);
            historySessionAdapter.submitList(historyListItemViewModels);
        };
        Function1 ignoreHistoryError = IgnoreHistoryError.INSTANCE;
        // Disposing the previous subscription first keeps exactly one paged-list stream feeding
        // the adapter.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // An error ends the subscription silently, and the next onResume with enabled false starts
        // a new one.
        this.disposable = observable.subscribe(consumer, throwable -> ignoreHistoryError.invoke(throwable));
    }

    @Override
    public void onSessionClick(HistoryEntry model) {
        Intrinsics.checkNotNullParameter(model, "model");
        HistoryDetailActivity.Launcher launcher = HistoryDetailActivity.launcher;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // session and vehicle must be non-null, and the next checks throw otherwise.
        HistorySession historySession = model.session;
        Intrinsics.checkNotNullExpressionValue(historySession, "model.parking");
        Vehicle vehicle = model.vehicle;
        Intrinsics.checkNotNullExpressionValue(vehicle, "model.vehicle");
        PaymentItem paymentItem = model.paymentMethod;
        // paymentMethod must also be set, because a row without one throws here instead of opening
        // the detail screen.
        Intrinsics.checkNotNull(paymentItem);
        // The detail screen's result comes back through onActivityResult under this same code,
        // 346.
        startActivityForResult(launcher.createParkingIntent(requireContext, historySession, vehicle, paymentItem), 346);
    }

    @Override
    public void onBaseEvent() {
        MonthlyHistoryPresenter monthlyHistoryPresenter = this.pagingDataSource;
        // Before dataSourceLiveData has emitted, a reload request is silently dropped.
        if (monthlyHistoryPresenter != null) {
            Intrinsics.checkNotNull(monthlyHistoryPresenter);
            monthlyHistoryPresenter.reloadCurrent();
        }
    }

    @Override
    public void onTapped() {
        MonthlyHistoryPresenter monthlyHistoryPresenter = this.pagingDataSource;
        if (monthlyHistoryPresenter != null) {
            Intrinsics.checkNotNull(monthlyHistoryPresenter);
            // Does nothing until a presenter has arrived. After that, it cancels the presenter's
            // pending work.
            monthlyHistoryPresenter.cancelPending();
        }
    }
}
