/*
 * Shows the receipt for a parking session when the screen is opened from a parking-stopped
 * notification whose extras carry the session id. onCreate injects the repository, account store
 * and navigator and sends users with no authorization to the guest tabs. Otherwise it binds an
 * OptionsItem as the screen state. onResume and onBaseEvent trigger the load, which fetches the
 * session on an IO thread and copies its parts into the OptionsItem on the main thread. The
 * selected flag marks a finished load so that later resumes skip it.
 */
package se.obtelix.pbolaget.android;

import app.history.ChargingHistoryRepository;
import app.navigation.Navigator;
import app.parking4.OptionsItem;
import app.parking4.SessionSnapshot;
import app.presenter.DataListener;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ToolbarScreenBinding2;
import auth.AccountStore;
import app.network.ApiClients;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

/**
 * Activity for fetching receipt information from remote source.
 */
public final class FetchReceiptActivity extends AppCompatActivity implements DataListener {

    /**
     * Screen state shared by the layout and the load. enabled is false while loading and after
     * success, and true after a failure; selected becomes true only after a successful fetch.
     */
    private OptionsItem viewModel;
    private final CompositeDisposable receiptDisposables = new CompositeDisposable();
    /**
     * These three fields are filled by the inject call in onCreate and must not be read before it.
     */
    public ChargingHistoryRepository chargingHistoryRepository;
    public AccountStore accountStore;
    public Navigator fallbackNavigator;

    public static final class Companion {
        private Companion() {}
    }
    public static final Companion companion = new Companion();

    private void loadReceipt(final int parkingSessionId) {
        this.viewModel.enabled.set(false);
        receiptDisposables.add(chargingHistoryRepository
                .getParkingSession2(parkingSessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((session) -> {
                    // A null session leaves the shown fields as they were but still marks the load
                    // as done.
                    if (session != null) {
                        this.viewModel.name.set(((SessionSnapshot) session).parkingSession);
                        this.viewModel.email.set(((SessionSnapshot) session).sessionDetails);
                        this.viewModel.phone.set(((SessionSnapshot) session).sessionExtras);
                    }
                    this.viewModel.enabled.set(false);
                    this.viewModel.selected.set(true);
                }, (error) -> {
                    // Only the error path re-enables; selected stays false, so the next onResume
                    // fetches again.
                    this.viewModel.enabled.set(true);
                }));
    }

    private boolean isOpenedFromParkingNotification() {
        final Intent intent = getIntent();
        // Both a matching action and the parking_session_id extra are required; any other launch
        // shows the screen without loading anything.
        if (intent.getAction() != null && Objects.equals(intent.getAction(), "PARKING_STOPPED_CLICK")
                && intent.getExtras() != null && intent.getExtras().containsKey("parking_session_id")) {
            return true;
        }
        return false;
    }

    private void logReceiptOpened(final String source) {
        Bundle bundle = new Bundle();
        bundle.putString("opened_from", source);
        FirebaseAnalytics.getInstance(this).logEvent("look_at_receipt_details", bundle);
    }

    private void loadReceiptFromIntent() {
        if (isOpenedFromParkingNotification()) {
            // The id travels as a String extra, and Integer.parseInt throws NumberFormatException
            // if it is not a decimal integer.
            final String parkingSessionId = getIntent().getExtras().getString("parking_session_id");
            loadReceipt(Integer.parseInt(parkingSessionId));
            logReceiptOpened("notification");
        }
    }

    @Override
    public void onBaseEvent() {
        // Reruns the intent-driven load, which fetches the same session again.
        loadReceiptFromIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, since it fills chargingHistoryRepository, accountStore and
        // fallbackNavigator, which the following lines use.
        ApiClients.getAuthApi(getApplication()).inject(this);

        // With no authorization header, the user is sent to the guest tabs in a new task. Calling
        // finish() inside onCreate makes the system skip onStart and onResume, which matters
        // because viewModel is still null on this path.
        if (accountStore.getAuthorizationHeader() == null) {
            fallbackNavigator.openGuestTabsNewTask();
            finish();
            return;
        }

        final ToolbarScreenBinding2 toolbarBinding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_detail);
        setSupportActionBar(toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_as_up_indicator);
        this.viewModel = new OptionsItem();
        toolbarBinding.setItem(this.viewModel);
        toolbarBinding.setViewModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Avoid re-retrieving the same receipt multiple times
        if (!this.viewModel.selected.get()) {
            loadReceiptFromIntent();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a fetch still in flight, so its callbacks do not touch the OptionsItem
        // after the screen is gone.
        receiptDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDataRefresh() {
        final ListItemBinding listItemBinding = ListItemBinding.inflate(LayoutInflater.from(this));
        // Reads the ParkingSession that a successful load stored in name, and shows its payment
        // comment in a dialog whose only button closes it.
        listItemBinding.title.setText(((ParkingSession) this.viewModel.name.get()).paymentComment);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.closeText, null)
                .setView(listItemBinding.getRoot())
                .create();
        alertDialog.show();
    }
}
