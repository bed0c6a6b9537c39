/*
 * Shows the user's stored payment options in a list and limits how many cards can be added.
 * onCreate injects the repository, binds the layout and model, sets up the RecyclerView adapter
 * and starts loadPayments. loadPayments fetches options off the main thread, maps them with
 * PaymentOptionMapper and, on the main thread, fills the adapter, counts card rows and updates
 * binding variables and model flags. onSearchOpened refuses to open the add-card screen once the
 * stored count reaches four; otherwise it registers a local broadcast receiver that reacts to the
 * registration result with a progress row, or with a one-time dialog and a reload. The static
 * accessors give the local handler classes and the receiver access to private state; the receiver
 * is registered in onResume and onSearchOpened and unregistered by each load and by onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import adapters.HeaderedListAdapter;

import app.api.ParkingApi2;

import app.ui.binding.ListFragmentBinding;

import app.res.BR;

import app.charging.dialog.PaymentCardDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import app.util2.CreditCardIntents;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.network.ApiClients;

import app.presenter.SheetListener;
import app.presenter.VehicleListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.payment.CombinedPaymentSource;


import kotlin.Unit;

import app.ui.util.BottomMarginDecoration;

import app.parking4.ListItem;
import app.parking4.ParkingFormState2;
import app.parking4.PaymentItem;
import app.parking4.PaymentItem2;

public final class PaymentListActivity
        extends AppCompatActivity
        implements
        SheetListener,
        VehicleListener {
    public static final Companion companion = new Companion(null);
    /**
     * Matches only the payment-registration broadcast action, and is reused each time the receiver
     * is registered.
     */
    private final IntentFilter registrationFilter;
    /**
     * Injected in onCreate; loadPayments dereferences it, so injection must run before the first
     * load.
     */
    public CombinedPaymentSource paymentRepository;
    public ParkingApi2 viewModelFactory;
    public ListFragmentBinding binding;
    private ParkingFormState2 model;
    /**
     * Created in onCreate before the first load, because both the success handler and the receiver
     * write to it.
     */
    private HeaderedListAdapter adapter;
    /**
     * Holds the current load subscription so that a newer load or onDestroy can cancel it.
     */
    private Disposable disposable;
    /**
     * Created in onCreate after the first load has started, so that first loadPayments call finds
     * it null and skips unregistering.
     */
    private BroadcastReceiver receiver;
    /**
     * Set when the registration-success dialog is built and cleared only in onSearchOpened, so at
     * most one dialog appears per add-card attempt.
     */
    private boolean dialogShown;

    public PaymentListActivity() {
        registrationFilter = new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION");
    }

    /**
     * These static accessors let the local handler classes and the anonymous receiver reach
     * private members of the activity.
     */
    public static final void refresh(PaymentListActivity activity) {
        activity.loadPayments();
    }

    public static final boolean isDialogShown(PaymentListActivity activity) {
        return activity.dialogShown;
    }

    public static final HeaderedListAdapter getAdapter(PaymentListActivity activity) {
        return activity.adapter;
    }

    public static final ParkingFormState2 getModel(PaymentListActivity activity) {
        return activity.model;
    }

    public static final void setDialogShown(PaymentListActivity activity, boolean shown) {
        activity.dialogShown = shown;
    }

    /**
     * Restarts the load: an earlier subscription is cancelled so its late result cannot overwrite
     * the new one. The receiver is unregistered and stays that way until onResume or
     * onSearchOpened registers it again.
     */
    private final void loadPayments() {
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        }

        this.disposeLoad();
        // Both flags are cleared before each fetch; the success handler later sets isLoading and
        // the error handler sets isVisible.
        this.model.isLoading.set(false);
        this.model.isVisible.set(false);

        // The fetch is subscribed on the io scheduler, but map comes after observeOn, so mapping
        // and both handlers run on the main thread.
        Single single = this.paymentRepository.getPaymentOptions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 mapper = PaymentOptionMapper.instance;
        Single mapped = single.map(items -> (List) mapper.invoke(items));

        final class PaymentsLoadedHandler extends Lambda
                implements Function1 {
            PaymentsLoadedHandler() {
                super(1);
            }

            /**
             * Receives the mapped rows on the main thread. Example: rows of types card, card, one
             * other row, card, card give cardCount 4, so hide becomes true and end becomes 4.
             */
            public final void onPaymentsLoaded(List paymentListItems) {
                PaymentListActivity.getAdapter(PaymentListActivity.this).setItems(paymentListItems);
                // Only payment card rows count toward the limit of four cards
                int cardCount = 0;
                for (ListItem item : (List<ListItem>) paymentListItems) {
                    if (item.getType() != R.layout.payment_list_credit_card) {
                        continue;
                    }
                    cardCount++;
                }
                // Three cards leave hide false; four or more set it true.
                boolean limitReached = cardCount >= 4;
                PaymentListActivity.this.getBinding().setVariable(BR.hide, limitReached);
                PaymentListActivity.this.getBinding().setVariable(BR.end, cardCount);
                // isLoading is set true once rows are in the adapter, and isEnabled then follows
                // whether the adapter's getCount is above zero, so an empty result disables it.
                PaymentListActivity.getModel(PaymentListActivity.this).isLoading.set(true);
                // hours stores the adapter's card count, as cardCount. onSearchOpened checks
                // hours against the limit.
                PaymentListActivity.getModel(PaymentListActivity.this).isEnabled
                        .set(PaymentListActivity.getAdapter(PaymentListActivity.this).getCount() > 0);
                // The stored value is the adapter's getCount result; a failed load leaves the
                // previous value in place.
                PaymentListActivity.getModel(PaymentListActivity.this).hours
                        .set(PaymentListActivity.getAdapter(PaymentListActivity.this).getCount());
            }

            /**
             * Adapts the handler to Kotlin's Function1 so the Rx consumer can call it; a non-List
             * argument throws ClassCastException.
             */
            @Override
            public Object invoke(Object items) {
                this.onPaymentsLoaded((List) items);
                return Unit.INSTANCE;
            }
        }

        Function1 loadedHandler = new PaymentsLoadedHandler();

        final class PaymentsLoadErrorHandler extends Lambda
                implements Function1 {
            PaymentsLoadErrorHandler() {
                super(1);
            }

            /**
             * On failure the adapter keeps its previous rows. isVisible is raised and isEnabled
             * lowered, while hours and the binding variables keep their last values.
             */
            public final void handleError(Throwable throwable) {
                PaymentListActivity.getModel(PaymentListActivity.this).isVisible.set(true);
                PaymentListActivity.getModel(PaymentListActivity.this).isEnabled.set(false);
            }

            @Override
            public Object invoke(Object throwable) {
                this.handleError((Throwable) throwable);
                return Unit.INSTANCE;
            }
        }

        Function1 errorHandler = new PaymentsLoadErrorHandler();
        // Both callbacks go through the Function1 wrappers, and the returned Disposable is the one
        // disposeLoad cancels.
        this.disposable = mapped.subscribe(items -> loadedHandler.invoke(items), error -> errorHandler.invoke(error));
    }

    private final void disposeLoad() {
        if (this.disposable != null) {
            if (!this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps the receiver from being registered twice when onResume runs
        // again.
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, this.registrationFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver and the load are released before super.onDestroy, so neither calls back
        // into the adapter or binding of a destroyed activity.
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        }
        this.disposeLoad();
        super.onDestroy();
    }

    @Override
    public void onBaseEvent() {
    }

    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        // The Boolean is unboxed for onLoadingChanged, so a null argument throws
        // NullPointerException.
        this.onLoadingChanged(isVisible);
    }

    @Override
    public void onVehicleAdded(PaymentItem2 paymentOptionViewModel) {
    }

    public void onItemClicked(ListItem item) {
    }

    @Override
    public void onSearchOpened() {
        // Adding is refused at four or more cards, and a snackbar explains why. hours holds the
        // count from the last successful load.
        if (this.model.hours.get() >= 4) {
            Snackbar snackbar = Snackbar.make(this.getBinding().recyclerView, this.getString(R.string.maxPaymentCards), Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            // Registering right before the add-card screen opens lets the activity hear its result
            // broadcast, even after a reload has unregistered the receiver.
            if (this.receiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
                LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, this.registrationFilter);
            }

            // Cleared so that a success broadcast from this new attempt can show the dialog again.
            this.dialogShown = false;
            this.startActivity(CreditCardIntents.createAddCreditCardIntent(this));
        }
    }

    @Override
    public void onVehicleRemoved(PaymentItem paymentOptionViewModel) {
        // The callback handed to the dialog reloads the list through refresh when it is invoked.
        final class ConfirmAction extends Lambda
                implements Function0 {
            ConfirmAction() {
                super(0);
            }

            public final void onConfirmed() {
                PaymentListActivity.refresh(PaymentListActivity.this);
            }

            @Override
            public Object invoke() {
                this.onConfirmed();
                return Unit.INSTANCE;
            }
        }

        PaymentCardDialog.Companion.newInstance(paymentOptionViewModel.getPayment(), new ConfirmAction())
                .show(this.getSupportFragmentManager(), "confirm_email");
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onVehicleUpdated(PaymentItem2 paymentOptionViewModel) {
    }

    @Override
    public void onItemAction(Object item) {
        // The cast throws ClassCastException for anything that is not a ListItem.
        this.onItemClicked((ListItem) item);
    }

    public final ListFragmentBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ListFragmentBinding binding) {
        this.binding = binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because loadPayments, called below, uses paymentRepository.
        ApiClients.getAuthApi(this.getApplication()).inject(this);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_list);
        this.setBinding((ListFragmentBinding) contentBinding);
        this.getBinding().setPresenter(this);
        // The model must be set before loadPayments, which clears and sets its flags.
        this.model = new ParkingFormState2();
        this.getBinding().setViewModel(this.model);
        // payments gets the same value 4 as the card limit checked in onPaymentsLoaded and
        // onSearchOpened; hide and end start as false and 0 until the first load finishes.
        this.getBinding().setVariable(BR.payments, 4);
        this.getBinding().setVariable(BR.hide, Boolean.FALSE);
        this.getBinding().setVariable(BR.end, 0);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomMarginDecoration(this, R.dimen.listItemSpacing));
        // The adapter is assigned before loadPayments so the success handler never finds it null.
        recyclerView.setAdapter(this.adapter = new HeaderedListAdapter(this, this));
        Toolbar toolbar = this.getBinding().toolbar;
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.navigation_icon);
        this.loadPayments();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false and is handled like a failed registration.
                boolean registrationSucceeded = intent.getBooleanExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", false);
                if (!registrationSucceeded) {
                    // On failure only a progress row is added; the list is not reloaded.
                    PaymentListActivity.getAdapter(PaymentListActivity.this).addProgress();
                } else {
                    // Example: two success broadcasts after one onSearchOpened show one dialog,
                    // yet both remove the progress row and reload.
                    if (!PaymentListActivity.isDialogShown(PaymentListActivity.this)) {
                        PaymentListActivity.setDialogShown(PaymentListActivity.this, true);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(PaymentListActivity.this);
                        dialog.setTitle(R.string.paymentRegisteredTitle);
                        dialog.setMessage(R.string.paymentRegisteredMessage);
                        PaymentListActivity activity = PaymentListActivity.this;
                        // Pressing the button reloads the list a second time, on top of the reload
                        // below, then closes the dialog.
                        dialog.setPositiveButton(R.string.paymentRegisteredButton, (dialogInterface, id) -> {
                            PaymentListActivity.refresh(activity);
                            dialogInterface.dismiss();
                        });
                        // The dialog is not shown while the activity is finishing, but dialogShown
                        // stays true.
                        if (!PaymentListActivity.this.isFinishing()) {
                            dialog.show();
                        }
                    }

                    // These two steps run whether or not a dialog was shown.
                    PaymentListActivity.getAdapter(PaymentListActivity.this).removeProgress();
                    PaymentListActivity.refresh(PaymentListActivity.this);
                }
            }
        };
    }
}
