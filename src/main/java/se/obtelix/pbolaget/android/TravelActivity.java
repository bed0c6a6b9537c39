/*
 * Shows a horizontally paged list of session items from ParkingSessionsViewModel and keeps it
 * current while the screen is in the foreground. loadData subscribes to the model's session-event
 * Completable. When that completes, refresh starts observeItems, which subscribes to the polled
 * session Flowable and pushes each list into the adapter; loadData then runs again until the model
 * reports itself loaded. Both subscriptions live in fields, are replaced on each new call and are
 * disposed in onPause, and onResume starts loading again. Errors go through ApiErrorHandler to
 * dialogs, and the DialogListener callbacks open other screens or an external app.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import melvenor.data.TicketRecyclerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.binding.FeedScreenBinding;

import app.charging.dialog.ConfirmDialog;

import app.api.ApiErrorHandler;

import app.ui.util.ViewModelFactory;

import app.network.ApiClients;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.presenter.DialogListener;


import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity;

import app.parking4.ParkingSessionsViewModel;

public final class TravelActivity extends AppCompatActivity implements DialogListener {

    /**
     * Shared factory for intents that open this screen; callers use it instead of building the
     * Intent themselves, so the session extra key stays the one onDismissed reads.
     */
    public static final IntentFactory launcher = new IntentFactory(null);
    /**
     * Filled by the inject call in onCreate; it must be set before the ViewModelProvider lookup,
     * or checkNotNull throws.
     */
    public ViewModelFactory viewModelFactory;
    private FeedScreenBinding binding;
    private ParkingSessionsViewModel model;
    private TicketRecyclerAdapter adapter;
    /**
     * Holds the polling subscription from observeItems; at most one is kept, because each new call
     * disposes the previous one first.
     */
    private Disposable itemsSubscription;
    /**
     * Holds the Completable subscription from loadData; it is replaced the same way on every
     * reload.
     */
    private Disposable modelSubscription;
    /**
     * Set when the categories screen returns RESULT_OK; the next item emission reads it, and then
     * it is cleared.
     */
    private boolean scrollPending;

    /**
     * Adapts a Kotlin Function1 to the RxJava Consumer shape; the returned Unit is discarded.
     */
    private static final void invokeOnSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeOnError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * These static accessors let the local handler classes read and write private fields through
     * the activity reference.
     */
    public static final TicketRecyclerAdapter getAdapter(TravelActivity activity) {
        return activity.adapter;
    }

    public static final FeedScreenBinding getBinding(TravelActivity activity) {
        return activity.binding;
    }

    public static final boolean isScrollPending(TravelActivity activity) {
        return activity.scrollPending;
    }

    public static final void setScrollPending(TravelActivity activity, boolean value) {
        activity.scrollPending = value;
    }

    public static final void reportError(TravelActivity activity, Throwable throwable) {
        activity.showError(throwable);
    }

    /**
     * Shows the generic load-error dialog; showError routes network and unknown errors here.
     */
    public static final void onErrorDialogDismissed(TravelActivity activity) {
        activity.showLoadErrorDialog();
    }

    /**
     * Disposes any earlier poll before subscribing, so repeated refresh calls never leave two
     * streams writing into the adapter.
     */
    private final Unit observeItems() {
        this.disposeItemsSubscription();
        // The polling work runs on the io scheduler and results arrive on the main thread, which
        // the adapter and RecyclerView calls below need.
        Flowable items = this.model
                .pollSessions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        final class ItemsHandler extends Lambda implements Function1 {
            public final void handleItems(List items) {
                TicketRecyclerAdapter itemsAdapter = TravelActivity.getAdapter(TravelActivity.this);
                Intrinsics.checkNotNull(itemsAdapter);
                itemsAdapter.setItems(items);
                // After returning from a successful purchase, jump to the last item.
                if (TravelActivity.isScrollPending(TravelActivity.this)) {
                    TicketRecyclerAdapter timerAdapter = TravelActivity.getAdapter(TravelActivity.this);
                    Intrinsics.checkNotNull(timerAdapter);
                    // With an empty list there is no last index to scroll to, so the jump is
                    // skipped.
                    if (timerAdapter.getItemCount() > 0) {
                        FeedScreenBinding binding = TravelActivity.getBinding(TravelActivity.this);
                        FeedScreenBinding screenBinding;
                        if(binding == null) {
                            // This call throws, so execution never goes on with a null binding;
                            // onCreate must have set the field.
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            screenBinding = null;
                        } else {
                           screenBinding = binding;
                        }
                        RecyclerView recyclerView = screenBinding.recyclerView;
                        TicketRecyclerAdapter adapter = TravelActivity.getAdapter(TravelActivity.this);
                        Intrinsics.checkNotNull(adapter);
                        // The last index is count minus one; with three items the view scrolls to
                        // position 2.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                    // Cleared even when the list was empty, so a later emission does not jump
                    // unexpectedly.
                    TravelActivity.setScrollPending(TravelActivity.this, false);
                }
            }

            @Override
            public Object invoke(Object value) {
                this.handleItems((List)value);
                return Unit.INSTANCE;
            }

            ItemsHandler() {
                super(1);
            }
        }

        final Function1 onItems = new ItemsHandler();
        Consumer itemsConsumer = (value) -> invokeOnSuccess(onItems, value);
        final class ErrorHandler extends Lambda implements Function1 {
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "throwable");
                reportError(TravelActivity.this, it);
            }

            @Override
            public Object invoke(Object value) {
                this.handleError((Throwable)value);
                return Unit.INSTANCE;
            }

            ErrorHandler() {
                super(1);
            }
        }

        final Function1 onError = new ErrorHandler();
        // The first consumer receives each emitted list and the second receives a stream error,
        // which is shown through showError.
        this.itemsSubscription = items.subscribe( itemsConsumer, (Consumer) value -> invokeOnError(onError, value));
        return Unit.INSTANCE;
    }

    /**
     * Restarts item polling, and reloads session events while the model still reports not loaded,
     * so loadData and refresh repeat until isLoaded is true.
     */
    private final void refresh() {
        this.observeItems();
        if (!this.model.isLoaded()) {
            this.loadData();
        }
    }

    /**
     * Toolbar state follows scrolling: it is selected whenever the scroll view is not at its top.
     */
    private static final void onScrollChanged(TravelActivity this$0, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        FeedScreenBinding screenBinding = this$0.binding;
        if(screenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding = null;
        }
        // A direction of -1 asks whether content lies above; at scrollY 0 this is false and the
        // toolbar is deselected, while after scrolling down 40 pixels it is true.
        screenBinding.toolbar.setSelected(scrollView.canScrollVertically(-1));
    }

    private final void showError(Throwable throwable) {
        // ApiErrorHandler picks one callback for the throwable's kind. Detailed and server errors
        // get a one-button dialog with no-op listeners, network and unknown errors get the
        // load-error dialog, and validation errors show nothing.
        ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
            @Override
            public void onDetailedError(String message, String details, String errorCode, String errorId) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(details, "details");
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                Intrinsics.checkNotNullParameter(errorId, "errorId");
                ConfirmDialog.create(
                        getApplicationContext(), message,
                        details,
                        R.drawable.errorIcon,
                        (ConfirmDialog.ConfirmListener) (new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onPositive() {}
                            @Override
                            public void onNegative() {}
                        }),
                        getString(R.string.dialogCloseButton),
                        (String) null);
            }

            @Override
            public void onNetworkError() {
                onErrorDialogDismissed(TravelActivity.this);
            }

            @Override
            public void onUnknownError() {
                onErrorDialogDismissed(TravelActivity.this);
            }

            @Override
            public void onServerError(String message, String errorId) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(errorId, "errorId");
                // The server message and error id are formatted into the localized message string,
                // so the user sees both.
                ConfirmDialog.create(
                        getApplicationContext(),
                        getString(R.string.errorDialogTitle),
                        getString(R.string.errorDialogMessage, message, errorId),
                        R.drawable.errorIcon,
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                            }
                        },
                        getString(R.string.dialogCloseButton),
                        (String) null
                );
            }

            @Override
            public void onModelStateErrors(HashMap validation) {
                // Validation maps are only null-checked and produce no dialog here.
                Intrinsics.checkNotNullParameter(validation, "validation");
            }
        });
    }

    private final void showLoadErrorDialog() {
        // Skips the dialog when the activity is finishing or destroyed, since showing one then
        // would target a dead screen.
        if (!this.isFinishing() && !this.isDestroyed() && this.getApplicationContext() != null) {
            ConfirmDialog.create(
                    this.getApplicationContext(),
                    this.getString(R.string.errorDialogTitle),
                    this.getString(R.string.loadErrorMessage),
                    R.drawable.errorIcon,
                    (ConfirmDialog.ConfirmListener) (new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onPositive() {}
                        @Override
                        public void onNegative() {}
                    }),
                    this.getString(R.string.dialogCloseButton),
                    (String)null
            );
        }

    }

    /**
     * Disposes the previous session-event subscription before making a new one; onCreate and
     * onResume both call this, so the first subscription is dropped when the second starts.
     */
    private final void loadData() {
        this.disposeModelSubscription();
        Completable completable = this.model
                .observeSessionEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final TravelActivity activity = this;
        // On completion refresh runs on the main thread and starts item polling; a failure goes to
        // reportError instead.
        final Action action = () -> refreshFromCallback(activity);

        final class LoadErrorHandler extends Lambda implements Function1 {
            public final void handleLoadError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "throwable");
                TravelActivity.this.reportError(TravelActivity.this, it);
            }

            @Override
            public Object invoke(Object value) {
                this.handleLoadError((Throwable)value);
                return Unit.INSTANCE;
            }

            LoadErrorHandler() {
                super(1);
            }
        }

        final Function1 onLoadError = new LoadErrorHandler();
        this.modelSubscription = completable.subscribe(action,
                (Consumer) (value) -> invokeOnLoadResult(onLoadError, value));
    }

    private static final void refreshFromCallback(TravelActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refresh();
    }

    private static final void invokeOnLoadResult(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Disposes only a live subscription; a null field, which is the case before the first load, is
     * left alone.
     */
    private final void disposeModelSubscription() {
        if (this.modelSubscription != null) {
            Disposable subscription = this.modelSubscription;
            Intrinsics.checkNotNull(subscription);
            if (!subscription.isDisposed()) {
                Disposable activeSubscription = this.modelSubscription;
                Intrinsics.checkNotNull(activeSubscription);
                activeSubscription.dispose();
            }
        }
    }

    /**
     * Same guard as disposeModelSubscription, applied to the polling stream.
     */
    private final void disposeItemsSubscription() {
        if (this.itemsSubscription != null) {
            Disposable subscription = this.itemsSubscription;
            Intrinsics.checkNotNull(subscription);
            if (!subscription.isDisposed()) {
                Disposable activeSubscription = this.itemsSubscription;
                Intrinsics.checkNotNull(activeSubscription);
                activeSubscription.dispose();
            }
        }

    }

    /**
     * Cancelling the dialog reloads session events from scratch.
     */
    @Override
    public void onCancel() {
        this.loadData();
    }

    @Override
    public void onConfirm() {
        // Confirming the dialog opens the history list screen.
        this.startActivity(VtHistoryListActivity.Companion.createIntent(this));
    }

    // Opens the Västtrafik To Go app, or its Play Store page when it cannot be launched.
    @Override
    public void onSelectionChanged() {
        String packageName;
        try {
            FirebaseAnalytics.getInstance(this).logEvent("public_transport_open_togo_app", new Bundle());
            packageName = "com.vaesttrafik.vaesttrafik";
            // The lookup returns null when the app is not installed; any exception from the lookup
            // or launch falls through to the store branch, which logs a separate analytics event.
            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.startActivity(launchIntent);
        } catch (Exception e) {
            FirebaseAnalytics.getInstance(this).logEvent("public_transport_open_togo_store", new Bundle());
            packageName = "com.vaesttrafik.vaesttrafik";
            // Builds the store details URL from the package id, giving an address that ends in id=
            // followed by the package name.
            String uri = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(new Object[]{packageName}, 1));
            Intrinsics.checkNotNullExpressionValue(uri, "format(format, *args)");
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse(uri));
            // Pinning the package makes the store app handle the link rather than a browser
            // chooser.
            marketIntent.setPackage("com.android.vending");
            this.startActivity(marketIntent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The categories screen returned RESULT_OK: reload and scroll to the last item.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            // Consumed by the first list that observeItems delivers after this reload.
            this.scrollPending = true;
            this.loadData();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Injection must run before viewModelFactory is read further down.
        ApiClients.getAuthApi(this.getApplication()).inject(this);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.fragment_travel);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.layout.fragment_travel)");
        this.binding = (FeedScreenBinding)viewBinding;
        FeedScreenBinding toolbarBinding = this.binding;
        if(toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            toolbarBinding = null;
        }
        this.setSupportActionBar(toolbarBinding.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.homeAsUpIcon);
        ViewModelFactory factory = this.viewModelFactory;
        Intrinsics.checkNotNull(factory);
        // The provider keys the view model to this activity, so the same instance is returned
        // across configuration changes.
        ViewModel viewModel = (new ViewModelProvider(this, factory)).get(ParkingSessionsViewModel.class);
        this.model = (ParkingSessionsViewModel) viewModel;
        FeedScreenBinding screenBinding = this.binding;
        if(screenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding = null;
        }
        // The layout receives the activity under the viewModel variable and the model under item.
        screenBinding.setViewModel(this);
        FeedScreenBinding screenBinding2 = this.binding;
        if(screenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding2 = null;
        }
        screenBinding2.setItem(this.model);

        this.adapter = new TicketRecyclerAdapter();
        FeedScreenBinding screenBinding3 = this.binding;
        if(screenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding3 = null;
        }
        screenBinding3.recyclerView.setAdapter(this.adapter);

        FeedScreenBinding screenBinding4 = this.binding;
        if(screenBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding4 = null;
        }
        // The adapter changes never resize the RecyclerView, so layout passes can skip measuring
        // it again.
        screenBinding4.recyclerView.setHasFixedSize(true);

        FeedScreenBinding screenBinding5 = this.binding;
        if(screenBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding5 = null;
        }
        // Orientation 0 is horizontal, without reversed layout, so items sit side by side.
        screenBinding5.recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // Snapping makes each fling settle on exactly one item, like a pager, which the indicator
        // below counts.
        SnapHelper snapHelper = new PagerSnapHelper();

        FeedScreenBinding screenBinding6 = this.binding;
        if(screenBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding6 = null;
        }
        snapHelper.attachToRecyclerView(screenBinding6.recyclerView);

        FeedScreenBinding screenBinding7 = this.binding;
        if(screenBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding7 = null;
        }
        ScrollingPagerIndicator pagerIndicator = screenBinding7.pagerIndicator;

        FeedScreenBinding screenBinding8 = this.binding;
        if(screenBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding8 = null;
        }
        pagerIndicator.attachToRecyclerView(screenBinding8.recyclerView);

        FeedScreenBinding screenBinding9 = this.binding;
        if(screenBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            screenBinding9 = null;
        }
        TravelActivity activity = this;
        // Forwards every scroll of the outer scroll view to onScrollChanged to update the toolbar.
        screenBinding9.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(activity, view, scrollX, scrollY, oldScrollX, oldScrollY));
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both streams stop while the screen is paused; onResume starts them again through
        // loadData.
        this.disposeItemsSubscription();
        this.disposeModelSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadData();
    }

    @Override
    public void onDismissed() {
        // When this screen was opened with a session id, that id is passed on to the categories
        // screen. Request code 234 is the one onActivityResult checks, and the 0L default is never
        // used because hasExtra is tested first.
        if (this.getIntent().hasExtra("se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity.PAPRKING_SESSION_EXTRA")) {
            long parkingSessionId = this.getIntent().getLongExtra("se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity.PAPRKING_SESSION_EXTRA", 0L);
            this.startActivityForResult(VtCategoriesActivity.Companion.createSessionIntent(this, parkingSessionId), 234);
        } else {
            this.startActivityForResult(VtCategoriesActivity.Companion.createIntent(this), 234);
        }

    }

    /**
     * Builds launch intents for this screen; the session variant stores the id under the key that
     * onDismissed reads back.
     */
    public static final class IntentFactory {
        public final Intent createIntent(Context context) {
            return new Intent(context, TravelActivity.class);
        }

        public final Intent createIntentWithSession(Context context, long parkingSessionId) {
            Intent intent = this.createIntent(context);
            intent.putExtra("se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity.PAPRKING_SESSION_EXTRA", parkingSessionId);
            return intent;
        }

        private IntentFactory() {
        }

        /**
         * The marker argument is ignored and only delegates to the private constructor; launcher
         * passes null.
         */
        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
