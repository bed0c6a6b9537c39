/*
 * Bottom sheet that lists the user's payment methods; subclasses supply the data and react to
 * selections. loadPayments subscribes to createPaymentSource on an I/O thread and maps each
 * PaymentItem to a PaymentItem2 with its selection state. onPaymentsLoaded then pushes the list
 * into the adapter and the ParkingFormState2 flags bound to the layout. A local broadcast receiver
 * handles the result of registering a card by prompting and reloading. onCreate must run before
 * onCreateView, which needs viewModel.
 */
package app.charging.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import app.api.ParkingApi2;

import io.reactivex.disposables.Disposable;

import app.prefs.UserSettings;

import app.ui.util.BottomMarginDecoration;

import adapters.ReservationListAdapter;

import app.presenter.SheetListener;
import app.presenter.VehicleListener;

import app.payment.PaymentItem;

import kotlin.Unit;

import app.parking4.PaymentItem2;
import app.parking4.ParkingFormState2;
import app.parking4.ListItem;

import app.ui.binding.CardListBinding;

import app.util2.CreditCardIntents;

import app.res.ResourceIdsGroup;
import se.obtelix.pbolaget.android.R;

import auth.AccountStore;

public abstract class PaymentMethodsSheet extends BottomSheetDialogFragment implements SheetListener, VehicleListener{
    // Presentation

    CardListBinding binding;

    ParkingApi2 parkingApi2;

    /**
     * Set through PaymentSheetInjector; read for the user id when the view is built and when the
     * remember switch changes.
     */
    AccountStore accountStore;

    /**
     * Created in onCreate and bound in onCreateView. Loads write isLoading, isVisible, hasError,
     * isEnabled, minutes and hours, and onSearchOpened reads hours.
     */
    private ParkingFormState2 viewModel;

    private ReservationListAdapter adapter;

    /**
     * Unregistered at the start of every load and in onDestroy, and registered again in onResume
     * and onSearchOpened.
     */
    private BroadcastReceiver paymentReceiver;

    /**
     * Holds only the latest load; the previous one is disposed before a new load starts and on
     * destroy.
     */
    private Disposable subscription;

    // State

    private long selectedCardId = -1;

    private boolean canSelectPayment = true;

    private final IntentFilter paymentFilter = new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION");

    /**
     * Cleared when the add-card screen opens and set by the first success broadcast, so only that
     * broadcast shows the card-added prompt.
     */
    private boolean promptShown = false;

    /**
     * Set by onResume, or by a success broadcast arriving while the list is empty, and consumed by
     * the next mapItems.
     */
    private boolean autoSelectFirst = false;

    /**
     * Set by the receiver so the onResume that follows the add-card screen does not reload;
     * onResume clears it.
     */
    private boolean skipReload = false;

    // Payment management

    private void loadPayments() {
        if(paymentReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(paymentReceiver);
        }

        // Disposing first means a slower earlier load can no longer overwrite the newer result.
        disposeSubscription();
        // Both flags start false: success sets isLoading, failure sets isVisible.
        viewModel.isLoading.set(false);
        viewModel.isVisible.set(false);

        // map follows observeOn, so mapItems, its onAutoSelectItem call and both handlers run on
        // the main thread. The raw Single is cast, so the source must emit a List of PaymentItem.
        subscription = createPaymentSource()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(items -> mapItems((List<PaymentItem>) items))
                .subscribe(items -> onPaymentsLoaded((List<PaymentItem2>) items), error -> onPaymentsError((Throwable) error));
    }

    /**
     * Example: autoSelectFirst is true, selectedCardId is 8, and the ids are 7 then 8. The first
     * row is selected by the flag, which then clears, and the second by its id, so two rows come
     * out selected.
     */
    private List<PaymentItem2> mapItems(List<PaymentItem> it) {
        List<PaymentItem2> newItems = new ArrayList<>();

        for (PaymentItem paymentItem : it) {
            // While autoSelectFirst is true, only the first item is marked selected.
            // With a selectedCardId of -1, no id matches unless one equals -1.
            boolean isSelected = paymentItem.getPaymentKey().paymentId == selectedCardId || autoSelectFirst;
            PaymentItem2 newItem = new PaymentItem2(paymentItem);
            newItem.isSelected.set(isSelected);
            newItems.add(newItem);
            // onAutoSelectItem runs at most once, for the first item if it is card-type.
            if(autoSelectFirst) {
                autoSelectFirst = false;
                selectIfCard(newItem);
            }
        }

        return newItems;
    }

    private void onPaymentsLoaded(List<PaymentItem2> paymentSources) {
        adapter.setItems(new ArrayList<>(paymentSources));
        // The add button goes once 4 cards are listed; onSearchOpened refuses to add a card at
        // that same limit of 4.
        boolean buttonVisible = adapter.getCount() < 4;
        // Three cards leave hasError false; a fourth sets it true. minutes gets the loaded list
        // size, hours gets the adapter count, and isEnabled is true only with at least one item.
        viewModel.hasError.set(!buttonVisible);
        viewModel.minutes.set(paymentSources.size());
        viewModel.hours.set(adapter.getCount());
        viewModel.isLoading.set(true);
        viewModel.isEnabled.set(adapter.getCount() > 0);
    }

    private void onPaymentsError(Throwable paymentSources) {
        // On failure the adapter keeps its previous rows; isVisible goes true and isEnabled false.
        viewModel.isVisible.set(true);
        viewModel.isEnabled.set(false);
    }

    /**
     * Returns Unit.INSTANCE so it fits the Kotlin-style no-argument callback given to
     * PaymentCardDialog in onVehicleUpdated.
     */
    private Unit retryLoad() {
        loadPayments();
        return Unit.INSTANCE;
    }

    // Local convenience methods

    private void selectIfCard(PaymentItem2 item) {
        // Only card and invoice rows are auto-selected; other payment types are skipped.
        if(item.getType() == R.layout.payment_credit_card || item.getType() == R.layout.payment_invoicee) {
            onAutoSelectItem(item.getPaymentMethod());
        }
    }

    private void disposeSubscription() {
        // Only a live subscription is disposed; a null or already disposed one is skipped.
        if(subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    // Event handling

    @Override
    public void onBaseEvent() {
        loadPayments();
    }

    @Override
    public void onSearchOpened() {
        // hours holds the adapter count from the last successful load.
        if (viewModel.hours.get() >= 4) {
            String noMoreCards = getString(R.string.cardLimitReached);
            Snackbar.make(binding.recyclerView, noMoreCards, Snackbar.LENGTH_LONG).show();
        } else {
            if(paymentReceiver != null) {
                // Registered before the add-card screen starts so its result broadcast reaches the
                // sheet. Clearing promptShown lets the next success show the prompt.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(paymentReceiver, paymentFilter);
            }
            promptShown = false;
            startActivity(CreditCardIntents.createAddCreditCardIntent(getActivity()));
        }
    }

    /**
     * Handles the item passed to {@link #onItemAction(Object)}; does nothing by default.
     */
    public void showEmailPrompt(ListItem item) {
    }

    @Override
    public void onVehicleAdded(PaymentItem2 item) {
        // Same card and invoice filter as selectIfCard; other rows are ignored.
        if (item.getType() == R.layout.payment_credit_card || item.getType() == R.layout.payment_invoicee) {
            onPaymentItemSelected(item.getPaymentMethod());
        }
    }

    @Override
    public void onVehicleRemoved(app.parking4.PaymentItem item) {
    }

    @Override
    public void onVehicleUpdated(PaymentItem2 item) {
        PaymentMethodsSheet sheet = this;
        // The callback reloads the list from inside the dialog; the fragment tag is
        // "confirm_email".
        PaymentCardDialog.newInstance(item.getPaymentMethod(), () -> sheet.retryLoad()).show(requireActivity().getSupportFragmentManager(), "confirm_email");
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
        // The value is keyed by the user id from accountStore, so injectAccountStore must have run first.
        // onCreateView reads the same setting.
        UserSettings.setRememberPayment(getContext(), accountStore.getUserId(), visible);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Root_Bottomsheet;
    }

    @Override
    public void onItemAction(Object item) {
        // Casts without checking, so an item that is not a ListItem throws ClassCastException.
        showEmailPrompt((ListItem)item);
    }

    protected abstract Single createPaymentSource();

    /**
     * Called during mapItems for a first row of card or invoice type while autoSelectFirst is set.
     */
    protected abstract void onAutoSelectItem(PaymentItem paymentItem);

    protected abstract void onPaymentItemSelected(PaymentItem paymentItem);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load. onResume runs next and starts another load unless skipReload is set, and
        // that load replaces this one.
        loadPayments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        viewModel = new ParkingFormState2();
        if(b != null) {
            // Without arguments the defaults remain: no preselected card, selection allowed, and
            // isActive as ParkingFormState2 initialises it.
            selectedCardId = b.getLong("card_selected_item", -1L);
            canSelectPayment = b.getBoolean("can_select_payment", true);
            viewModel.isActive.set(b.getBoolean("show_remember_switch", true));
        }

        paymentReceiver = new BroadcastReceiver() {

            private void onReloadConfirmed(DialogInterface dialog, int which) {
                reloadPayments(PaymentMethodsSheet.this);
                dialog.dismiss();
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean success = intent.getBooleanExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", false);
                // A missing success extra counts as failure. Either way, the next onResume skips
                // its reload.
                setSkipReload(PaymentMethodsSheet.this, true);

                if (success) {
                    // Auto-selection is armed only if the list was empty. A first added card
                    // therefore becomes selected and is reported through onAutoSelectItem on the
                    // reload.
                    setAutoSelectFirst(PaymentMethodsSheet.this, getAdapter(PaymentMethodsSheet.this).getItemCount() == 0);
                    getAdapter(PaymentMethodsSheet.this).removeProgress();
                    // The first success shows the card-added dialog and reloads when OK is tapped;
                    // later successes reload at once.
                    if (!isPromptShown(PaymentMethodsSheet.this)) {
                        setPromptShown(PaymentMethodsSheet.this, true);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.cardAddedTitle);
                        builder.setMessage(R.string.cardAddedMessage);
                        builder.setPositiveButton(R.string.ok, (dialog, id) -> onReloadConfirmed(dialog, id));
                        builder.show();
                    } else {
                        reloadPayments(PaymentMethodsSheet.this);
                    }
                }
                else {
                    // On failure nothing reloads; only the adapter's addProgress runs.
                    getAdapter(PaymentMethodsSheet.this).addProgress();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_credit_card_dialog, container, false);
        binding.setHandler(this);
        viewModel.price.set(4);
        // Reads the remember-payment setting of the current user into isChecked.
        viewModel.isChecked.set(UserSettings.isRememberPayment(getContext(), accountStore.getUserId()));
        binding.setViewModel(viewModel);
        View view = binding.getRoot();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new BottomMarginDecoration(this.getActivity(), R.dimen.listItemSpacing));
        adapter = new ReservationListAdapter(this, getContext(), canSelectPayment);
        recyclerView.setAdapter(adapter);

        // On show the sheet is forced fully expanded, with a peek height equal to the root
        // layout's height, so it opens at full height instead of peeking.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(binding.rootLayout.getHeight());
                ((ViewGroup)coordinatorLayout.getParent()).requestLayout();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(paymentReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(paymentReceiver);

        disposeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a successful load with exactly one row, the next mapItems selects that row. If the
        // row is a card or invoice, it is also reported through onAutoSelectItem.
        if(viewModel.isLoading.get() && adapter.getItemCount() == 1) {
            autoSelectFirst = true;
        }

        if(paymentReceiver != null)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(paymentReceiver, paymentFilter);
        // skipReload suppresses just this one reload.
        if(!skipReload) {
            loadPayments();
        }
        skipReload = false;
    }

    /**
     * Static helpers give the anonymous receiver access to the sheet's private state.
     */
    static boolean isPromptShown(PaymentMethodsSheet target) {
        return target.promptShown;
    }

    static ReservationListAdapter getAdapter(PaymentMethodsSheet target) {
        return target.adapter;
    }

    static void setPromptShown(PaymentMethodsSheet target, boolean promptShown) {
        target.promptShown = promptShown;
    }

    static void setSkipReload(PaymentMethodsSheet target, boolean skipReload) {
        target.skipReload = skipReload;
    }

    static void setAutoSelectFirst(PaymentMethodsSheet target, boolean autoSelect) {
        target.autoSelectFirst = autoSelect;
    }

    static void reloadPayments(PaymentMethodsSheet target) {
        target.loadPayments();
    }
}
