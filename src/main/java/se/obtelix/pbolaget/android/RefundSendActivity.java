/*
 * Runs the refund request for one parking ticket passed in the launch Intent. On resume it asks
 * the server for the cost of the ticket with its requested end date. It stores the difference from
 * the original cost as the refund amount in a ParkingSearchViewModel that the layout binds to.
 * onHomeClicked then submits the refund under a blocking progress dialog and, on success, logs
 * analytics and opens RefundConfimationActivity. Failures go through ApiErrorHandler to
 * CostErrorCallback or SendErrorCallback, which call back into showErrorAlert and promptRetry; the
 * cost request lives from onResume to onPause, the send request until onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.api.ApiErrorHandler;
import app.api.ParkingApi;
import app.api.ParkingApi2;
import auth.AccountStore;
import app.inject.LogoutAwareActivity;
import app.ui.binding.ToolbarBinding;
import app.network.ApiClients;
import app.presenter.HomeListener;
import app.parking.ParkingTicket;
import app.parking4.ParkingSearchViewModel;

import se.obtelix.pbolaget.android.service.models.refund.CalculatedCostModel;
import se.obtelix.pbolaget.android.service.models.refund.RefundSendModel;

// CanonicalName: se.obtelix.pbolaget.android.RefundSendActivity
public final class RefundSendActivity extends LogoutAwareActivity implements HomeListener {
    public AccountStore accountStore;
    public ParkingApi2 repository;
    public ParkingApi api;
    /**
     * Ticket read from the Intent in onCreate; the send request takes its ids, end date and
     * comment from here.
     */
    private ParkingTicket confirmModel;
    private ParkingSearchViewModel viewModel;
    private ProgressDialog progressDialog;
    private Disposable sendSubscription;
    /**
     * Disposed in onPause, while sendSubscription is disposed only in onDestroy, so a refund
     * already being sent can still complete while the activity is paused.
     */
    private Disposable costSubscription;

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(ParkingTicket parkingTicket, Context context) {
            Intent intent = new Intent(context, RefundSendActivity.class);
            // The ticket must be Parcelable, and onCreate reads it back under this same key.
            intent.putExtra("se.obtelix.pbolaget.android.RefundSendActivity.CONFIRM_MODEL", parkingTicket);
            return intent;
        }
    }

    private final void startCostRequest() {
        ParkingSearchViewModel parkingSearchViewModel = this.viewModel;
        // visible is raised and enabled cleared for the length of the request. Both are restored
        // on failure, while success clears visible and sets enabled2 instead.
        parkingSearchViewModel.visible.set(true);
        ParkingSearchViewModel parkingSearchViewModel2 = this.viewModel;
        parkingSearchViewModel2.enabled.set(false);
        ParkingSearchViewModel parkingSearchViewModel3 = this.viewModel;
        ParkingTicket parkingTicket = parkingSearchViewModel3.repository;
        ParkingApi parkingApi = this.api;
        // The cost is requested for the ticket's index, start time and requested end date. It is
        // fetched on the io scheduler and delivered on the main thread, so the callbacks can write
        // bound fields.
        Single<CalculatedCostModel> calculatedCostRef = parkingApi.calculateRefundCost(parkingTicket.getIndex(), parkingTicket.getStartTime(), parkingTicket.getRequestedParkingEndDate()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.costSubscription = calculatedCostRef.subscribe(calculatedCost -> {
            // The refund is what remains of the original cost after the recalculated cost
            float refundAmount = viewModel.repository.getAmount() - calculatedCost.amount;
            // For example, an original amount of 50 and a recalculated cost of 30 store 20.
            // enabled2 marks the cost as known, so onResume does not request it again.
            viewModel.enabled2 = true;
            viewModel.amount.set(refundAmount);
            viewModel.visible.set(false);
        }, e -> {
            viewModel.visible.set(false);
            // The error callback may finish the activity on a detailed error; enabled is set again
            // afterwards in every case.
            ApiErrorHandler.handleError(e, new CostErrorCallback(this));
            viewModel.enabled.set(true);
        });
    }

    private final void hideProgress() {
        Dialog dialog = this.progressDialog;
        // Does nothing when no dialog is shown, and clears the field so that showProgress and
        // onDestroy can call it repeatedly.
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    private final void submitRefund() {
        showProgress();
        ParkingTicket parkingTicket = this.confirmModel;
        long sessionId = parkingTicket.getParkingSessionId();
        ParkingTicket parkingTicket2 = this.confirmModel;
        long parkingCode = parkingTicket2.getParkingCode();
        ParkingTicket parkingTicket3 = this.confirmModel;
        String requestedEndTime = parkingTicket3.getRequestedParkingEndDate();
        ParkingTicket parkingTicket4 = this.confirmModel;
        // Built from confirmModel, not from viewModel.repository, which the cost request and the
        // analytics read.
        RefundSendModel sendModel = new RefundSendModel(sessionId, parkingCode, requestedEndTime, parkingTicket4.getComment());
        ParkingApi2 parkingApi2 = this.repository;
        Completable uiSend = parkingApi2.createRefund(sendModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // On failure the progress dialog is closed before the error callback shows its own dialog.
        // promptRetry can call submitRefund again, which opens a new progress dialog.
        this.sendSubscription = uiSend.subscribe(() -> onRefundSent(), e -> {
            hideProgress();
            ApiErrorHandler.handleError(e, new SendErrorCallback(this));
        });
    }

    private final void onRefundSent() {
        hideProgress();
        Bundle bundle = new Bundle();
        ParkingSearchViewModel parkingSearchViewModel = this.viewModel;
        bundle.putFloat("requested_amount", parkingSearchViewModel.amount.get());
        ParkingTicket parkingTicket = parkingSearchViewModel.repository;
        bundle.putFloat("refund_original_cost", parkingTicket.getAmount());
        // The index differs from parkingCode when the code was changed. For example, index 123
        // with code 456 logs a change from "456" to "123", while equal values log "none" for both.
        boolean codeChanged = parkingTicket.getIndex() != parkingTicket.getParkingCode();
        bundle.putString("refund_code_changed_from", codeChanged ? String.valueOf(parkingTicket.getParkingCode()) : "none");
        bundle.putString("refund_code_changed_to", codeChanged ? String.valueOf(parkingTicket.getIndex()) : "none");
        // Logs "true" when the requested end date equals the ticket's end time and "false"
        // otherwise.
        bundle.putString("refund_date_changed", String.valueOf(Objects.equals(parkingTicket.getRequestedParkingEndDate(), parkingTicket.getEndTime())));
        FirebaseAnalytics.getInstance(this).logEvent("refund_send", bundle);
        // The send activity itself is not finished here.
        startActivity(new Intent(this, RefundConfimationActivity.class));
    }

    final void showErrorAlert(String title, String message) {
        // Both values are formatted into R.string.error_with_id; the callbacks pass the server
        // message and the error id.
        new AlertDialog.Builder(this).setMessage(getString(R.string.error_with_id, title, message)).setPositiveButton(R.string.ok, null).create().show();
    }

    private final void showProgress() {
        // Any open dialog is dismissed first, so only one is ever held in progressDialog.
        hideProgress();
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog progressDialog2 = this.progressDialog;
        // Style 0 is ProgressDialog.STYLE_SPINNER, and with cancelable false the user cannot
        // dismiss the dialog while the send runs.
        progressDialog2.setProgressStyle(0);
        ProgressDialog progressDialog3 = this.progressDialog;
        progressDialog3.setMessage(getString(R.string.sending));
        Dialog dialog = this.progressDialog;
        dialog.setCancelable(false);
        Dialog dialog2 = this.progressDialog;
        dialog2.show();
    }

    // app.presenter.HomeListener
    @Override
    public void onHomeClicked() {
        // Each call sends a new refund request with the ticket's current values.
        submitRefund();
    }

    final void promptRetry() {
        // Retry runs submitRefund again with the same ticket, and Cancel only closes the alert.
        new AlertDialog.Builder(this).setMessage(R.string.generic_error).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.retry, (dialog, which) -> submitRefund()).create().show();
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog while the window still exists, then disposes any pending send
        // so onRefundSent cannot run for a destroyed activity.
        hideProgress();
        super.onDestroy();
        Disposable disposable = this.sendSubscription;
        if (disposable != null && !disposable.isDisposed()) {
            Disposable disposable2 = this.sendSubscription;
            disposable2.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Disposable disposable = this.costSubscription;
        if (disposable != null && !disposable.isDisposed()) {
            Disposable disposable2 = this.costSubscription;
            disposable2.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ParkingSearchViewModel parkingSearchViewModel = this.viewModel;
        // enabled2 stays false until a cost has been received, so returning to the screen
        // recalculates only if the last request failed or was disposed in onPause.
        if (!parkingSearchViewModel.enabled2) {
            startCostRequest();
        }
    }

    // app.presenter.HomeListener
    @Override
    public void onBaseEvent() {
        // Unlike onResume, this recalculates even when a cost is already known.
        startCostRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClients.getAuthApi(getApplication()).inject(this);
        ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_refund_send);
        ToolbarBinding toolbarBinding = (ToolbarBinding) setContentView;
        // The view model is built around this ticket, and every later request reads it.
        this.confirmModel = (ParkingTicket) getIntent().getParcelableExtra("se.obtelix.pbolaget.android.RefundSendActivity.CONFIRM_MODEL");
        this.viewModel = new ParkingSearchViewModel(this.confirmModel);
        toolbarBinding.setModel(this.viewModel);
        toolbarBinding.setInfo(this);
        setSupportActionBar(toolbarBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar3 = getSupportActionBar();
        supportActionBar3.setHomeAsUpIndicator(R.drawable.ic_home_up);
    }
}
