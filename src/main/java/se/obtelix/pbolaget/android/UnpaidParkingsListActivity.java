/*
 * Lists parking and charging sessions together and lets the user pay them all with one chosen
 * card. A load requests parking and charging session history in parallel and zips the two pages
 * into a Pair. The Pair is then mapped into one ParkingSessionItem2 list sorted by end time, with
 * a summed amount, which feeds the adapter and the view-model flags. Paying goes from the card
 * picker to a confirm dialog and then to payAll. payAll splits the adapter's current items into
 * parking payments and charging session ids, calls one or both payment endpoints, and reloads the
 * list. Every subscription is held in one CompositeDisposable that is disposed in onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;
import app.inject.LogoutAwareActivity;
import app.data.model.ItemListAdapter;
import app.data.model.PageResult;
import app.data.model.SessionPageResult;
import app.ui.binding.MainScreenBinding;
import app.network.ApiClients;
import app.charging.dialog.CardSelectDialogFragment;
import app.charging.dialog.MessageDialog;
import app.history.HistoryRepository;
import app.avatar.AvatarDrawableFactory;
import app.parking4.AlertItem;
import app.parking4.ChargingSessionItem;
import app.parking4.ChargingSessionState;
import app.parking4.HistoryDetails;
import app.parking4.HistoryEntry;
import app.parking4.ParkingFilterState;
import app.parking4.ParkingSessionItem2;
import app.payment.CreditCardItem;
import app.presenter.CommutingSettingsListener;
import app.presenter.PickerListener;
import app.util2.FeatureFlags;

import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.Pay;
import se.obtelix.pbolaget.android.service.models.PayMultipleCharging;
import se.obtelix.pbolaget.android.service.models.PayMuyltiple;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPaymentResult;

public final class UnpaidParkingsListActivity extends LogoutAwareActivity
    implements CommutingSettingsListener, ItemListAdapter.OnItemClickListener, CardSelectDialogFragment.SelectCardListener {
    /**
     * Gives callers createIntent for starting this screen.
     */
    public static final Companion Companion = new Companion();

    /**
     * Request code that onItemClick passes to startActivityForResult and that onActivityResult
     * checks. It is also stored in every HistoryEntry and ChargingSessionState built during a
     * load.
     */
    private static final int HISTORY_DETAIL_REQUEST = 345;

    /**
     * Holds every load and payment subscription, so all of them end together when the activity is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public MainScreenBinding binding;

    /**
     * Read by loadUnpaidParkings. This field, paymentRepository and formatter are never assigned
     * in this class; they must be set from outside before use, and the inject call in onCreate
     * runs before any of them is read.
     */
    public HistoryRepository historyRepository;
    public ParkingApi2 paymentRepository;
    /**
     * The flag names do not match their use here. loading is false until a load succeeds and is
     * reset to false after a detail screen returns RESULT_OK, so onResume refetches only then.
     * selected is true while a load is in flight, error marks a failed load, visible marks an
     * empty list and label holds the summed amount.
     */
    private ParkingFilterState viewModel;
    private ItemListAdapter adapter;
    public AvatarDrawableFactory formatter;
    /**
     * At most one dialog is kept here; the field is null after a showing dialog has been
     * dismissed.
     */
    private ProgressDialog progressDialog;

    /**
     * The snackbar action does nothing itself; tapping a Snackbar action also dismisses the
     * snackbar, which gives the indefinite snackbar a way to close.
     */
    private static void onSnackbarActionClick(View view1) {
    }

    /**
     * LENGTH_INDEFINITE keeps the message on screen until the action is tapped.
     */
    private void showErrorSnackbar(final String text) {
        Snackbar.make(binding.mRootLayout, text,
            Snackbar.LENGTH_INDEFINITE).setAction(R.string.snackbarAction, UnpaidParkingsListActivity::onSnackbarActionClick).show();
    }

    /**
     * Maps each ApiErrorHandler category to a snackbar. Network and unknown errors both show the
     * generic network message, server errors show the server's message, and detailed errors show
     * the details text rather than the message.
     */
    private void handleError(Throwable throwable) {

        ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
            @Override
            public void onNetworkError() {

                String msg = getString(R.string.networkErrorMessage);
                showErrorSnackbar(msg);
            }

            @Override
            public void onServerError(String message, String errorId) {

                showErrorSnackbar(message);
            }

            @Override
            public void onDetailedError(String message, String details, String errorCode, String errorId) {

                showErrorSnackbar(details);
            }

            @Override
            public void onUnknownError() {

                String msg = getString(R.string.networkErrorMessage);
                showErrorSnackbar(msg);
            }

            // Validation errors are ignored, so a failure reported this way shows nothing to the
            // user.
            @Override
            public void onModelStateErrors(HashMap validation) {

            }
        });
    }

    /**
     * Any dialog that is showing is dismissed first, so a second call never leaves an orphaned
     * dialog on screen.
     */
    private void showProgressDialog() {

        dismissProgressDialog();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.progressMessage));
        // Not cancelable, so the user cannot back out of the spinner while a payment request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog exists; every payment success and error path calls it.
     */
    private void dismissProgressDialog() {

        // The reference is cleared only when the dialog was showing; a dialog that is not showing
        // keeps its reference until showProgressDialog replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reports RESULT_OK to the screen that started this one and then closes.
     */
    @Override
    public void onSaveClicked() {

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Refetches both session lists.
     */
    @Override
    public void onBaseEvent() {

        loadUnpaidParkings();
    }

    /**
     * Lets the zip lambda call a Kotlin Function2. With ParkingChargingPairFunction it returns
     * Pair(parking page, charging page).
     */
    private static Pair<SessionPageResult, PageResult> zipHistoryPair(
        Function2<SessionPageResult, PageResult, Pair<SessionPageResult, PageResult>> function2,
        SessionPageResult sessionHistory, PageResult chargingSessionHistory) {
        return function2.invoke(sessionHistory, chargingSessionHistory);
    }

    /**
     * Lets the Rx map call a Kotlin Function1 mapper.
     */
    private static Pair<List, Float> mapHistoryPair(Function1<Pair<SessionPageResult, PageResult>, Pair<List, Float>> function1,
        Pair<SessionPageResult, PageResult> historyPagedResult) {
        return function1.invoke(historyPagedResult);
    }

    /**
     * Fetches both histories, builds the combined sorted list and total, and publishes both to the
     * adapter and view model; failures only set the error flag.
     */
    private void loadUnpaidParkings() {

        // Clears the loaded mark and any previous error; selected stays true until the subscriber
        // finishes either way.
        viewModel.loading.set(false);
        viewModel.error.set(false);
        viewModel.selected.set(true);

        // Both requests use the same arguments. Single.zip below waits for both and fails as a
        // whole if either one fails.
        Single<SessionPageResult> parkingSingle = historyRepository.getPagedSessionHistory(0, 40);
        Single<PageResult> chargingSingle = historyRepository.getChargingSessionHistory(0, 40);

        Function2<SessionPageResult, PageResult, Pair<SessionPageResult, PageResult>> stringSingleFunction2PairFunction2 =
            ParkingChargingPairFunction.INSTANCE;

        // Builds one list from both pages and sums the amounts. Example: parking amounts 20 and 30
        // plus one charging session costing 15.5 give three items and a totalSum of 65.5.
        Function1<Pair<SessionPageResult, PageResult>, Pair<List, Float>> pairPagedHistoryMapper =
            new Function1<Pair<SessionPageResult, PageResult>, Pair<List, Float>>() {
                @Override
                public Pair<List, Float> invoke(Pair<SessionPageResult, PageResult> historyPagedResult) {

                    Pair<List, Float> response;

                    // The parking page's items list must be non-null; only the charging page is
                    // checked for null below.
                    List<HistoryDetails> itemsets = historyPagedResult.first.items;

                    float totalSum = 0;

                    List<ParkingSessionItem2> historyEntries = new ArrayList<>();

                    for (HistoryDetails item : itemsets) {
                        HistorySession parking = item.session;

                        // Amounts are summed as float, so fractional amounts keep their fraction
                        // in the returned total.
                        totalSum += parking.amount;

                        // The end time becomes a Joda DateTime in the device's default zone. It is
                        // formatted twice: "EEE d MMM HH:mm" gives weekday, day, month and time,
                        // and "MMMM yyyy" gives the full month name and year.
                        DateTime dateTime = new DateTime(item.session.endTime);

                        HistoryEntry entry =
                            new HistoryEntry(item.session, item.vehicle, HISTORY_DETAIL_REQUEST, dateTime.toString("EEE d MMM HH:mm"),
                                dateTime.toString("MMMM yyyy"), item.paymentMethod);

                        // false marks a parking item: the HistoryEntry is set and the charging
                        // state is null.
                        ParkingSessionItem2 historyItem = new ParkingSessionItem2(false, entry, null, UnpaidParkingsListActivity.this);

                        historyEntries.add(historyItem);
                    }

                    PageResult chargingSessions = historyPagedResult.second;

                    // When the charging page or its items list is null, only parking items are
                    // listed.
                    if (chargingSessions != null && chargingSessions.items != null) {

                        List<ChargingSessionItem> items = chargingSessions.items;

                        for (ChargingSessionItem item : items) {
                            // A charging session with a null cost is still listed but adds nothing
                            // to the total.
                            if (item.session.getCost() != null) {
                                totalSum += item.session.getCost();
                            }
                            DateTime dateTime = new DateTime(item.session.getEnd());
                            ChargingSessionState historyItem = new ChargingSessionState(item.session, HISTORY_DETAIL_REQUEST,
                                dateTime.toString("EEE d MMM HH:mm"), dateTime.toString("MMMM yyyy"), item.details);
                            // true marks a charging item; onItemClick and payAll branch on
                            // isSession() to tell the two kinds apart.
                            ParkingSessionItem2 sessionItem = new ParkingSessionItem2(true, null, historyItem, UnpaidParkingsListActivity.this);

                            historyEntries.add(sessionItem);
                        }
                    }

                    // Sorting by end time, latest first, interleaves parking and charging items. A
                    // list of zero or one item is left as it is.
                    if (historyEntries.size() > 1) {
                        CollectionsKt.sortWith(historyEntries, new AmountDescendingComparator());
                    }

                    // Publishes the sum of the two pages' total fields and the summed amount cut
                    // to an int; the 65.5 example is stored as 65.
                    FeatureFlags.Companion.getInstance().setUnpaidTotals(historyPagedResult.first.total + historyPagedResult.second.total,
                        (int) totalSum);

                    // The same float is handed to the adapter and set as the view model's label.
                    response = Pair.create(historyEntries, totalSum);

                    return response;
                }
            };

        // subscribeOn puts both requests on the io scheduler. Because observeOn comes before map,
        // the mapping and sorting run on the main thread, and so does the subscriber.
        disposables.add(Single.zip(parkingSingle, chargingSingle,
                (sessionHistory, chargingSessionHistory) -> zipHistoryPair(stringSingleFunction2PairFunction2, sessionHistory,
                    chargingSessionHistory))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(historyPair -> mapHistoryPair(pairPagedHistoryMapper, historyPair))
            .subscribe(itemsPair -> {

                // The adapter gets the list and its total together.
                adapter.setItems(itemsPair.first, itemsPair.second);

                // visible is true only when both pages produced no items.
                viewModel.visible.set(itemsPair.first.isEmpty());
                viewModel.error.set(false);
                viewModel.label.set(itemsPair.second);
                viewModel.selected.set(false);
                // Marks the list as loaded, so onResume does not refetch on every return to this
                // screen.
                viewModel.loading.set(true);

            }, throwable -> {
                // loading stays false after a failure, so the next onResume tries again.
                viewModel.error.set(true);
                viewModel.selected.set(false);
            })
        );
    }

    /**
     * Charging items open the charging detail view and parking items open the parking detail view.
     * Both start for a result with HISTORY_DETAIL_REQUEST, so onActivityResult can tell when a
     * detail screen changed something.
     */
    @Override
    public void onItemClick(ParkingSessionItem2 model) {

        Intent intent;

        if (model.isSession()) {

            intent = HistoryDetailActivity.launcher.createChargingIntent(this,
                model.getSession().session, model.getSession().details);
        } else {
            intent = HistoryDetailActivity.launcher.createParkingIntent(this, model.getParkingItem().session,
                model.getParkingItem().vehicle,
                model.getParkingItem().paymentMethod);
        }

        startActivityForResult(intent, HISTORY_DETAIL_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and non-OK results leave the list as it is.
        if (requestCode == HISTORY_DETAIL_REQUEST && resultCode == RESULT_OK) {
            /*
             * We need to reload history.
             */
            viewModel.loading.set(false);

            // Passes RESULT_OK on to this screen's own caller, so a change made in a detail screen
            // is reported further back.
            setResult(resultCode);
        }
    }

    /**
     * Sets up injection, the toolbar, the view model and the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Application application = getApplication();

        // Runs before the adapter is built, which reads formatter.
        ApiClients.getAuthApi(application).inject(this);

        // Inflates the layout through data binding; the binding's views are used for the toolbar,
        // the list and the snackbars.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unpaid_list);
        setSupportActionBar(binding.mToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //noinspection ConstantConditions
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_as_up_icon);

        // A new view model per creation means onResume sees loading unset and starts the first
        // load.
        viewModel = new ParkingFilterState();

        // The layout is bound to this activity as presenter and to viewModel, whose flags drive
        // the views as loads start and finish.
        binding.setPresenter(this);
        binding.setViewModel(viewModel);

        // The adapter starts empty; loadUnpaidParkings fills it and payAll reads its items back.
        adapter = new ItemListAdapter(this, formatter);

        RecyclerView rv = binding.mRecyclerView;
        // Tells RecyclerView that item changes do not resize the list view itself.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends pending loads and payment calls so their callbacks do not touch a
        // destroyed view.
        disposables.dispose();
    }

    /**
     * The toolbar's up arrow closes the screen without setting a result of its own.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onActivityResult runs before onResume when a detail screen returns, so a reset loading flag
     * is seen here and triggers the reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first resume, after a failed load and after a detail screen reported a
        // change. It does not load after a successful load that nothing has reset.
        if (!viewModel.loading.get()) {
            loadUnpaidParkings();
        }
    }

    /**
     * Opens the card picker; the chosen card comes back through onCardSelected.
     */
    @Override
    public void onResetClicked() {

        CardSelectDialogFragment fragment = CardSelectDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "select_card_dialog");
    }

    /**
     * Asks the user to confirm paying everything with the chosen card before any payment request
     * is sent.
     */
    @Override
    public void onCardSelected(final CreditCardItem cardPaymentOption) {

        // Only onLeftArrowClicked starts the payment; onRightArrowClicked does nothing.
        PickerListener pl = new PickerListener() {
            @Override
            public void onLeftArrowClicked(View view) {

                payAll(cardPaymentOption);
            }

            @Override
            public void onRightArrowClicked(View view) {
            }
        };

        // The confirm message is the fixed text followed by the card type and the card title,
        // separated by spaces.
        String content = getString(R.string.payAllConfirmMessage) + " " + cardPaymentOption.getCardType() + " "
            + cardPaymentOption.getTitle();

        MessageDialog dialog =
            MessageDialog.Companion.create(getString(R.string.payAllConfirmTitle), content,
                getString(R.string.confirmButton),
                true, getString(R.string.cancelButton),
                AlertItem.DialogButtonType.NONE, pl, true);
        dialog.show(getSupportFragmentManager(), "pay_all_confirm");
    }

    /**
     * With ChargingResultSelector this drops the parking result string and keeps the charging
     * result.
     */
    private static ChargingPaymentResult zipPaymentResults(Function2<String, ChargingPaymentResult,
        ChargingPaymentResult> function, String resultPay, ChargingPaymentResult chargingResult) {
        return function.invoke(resultPay, chargingResult);
    }

    /**
     * Forwards the zipped payment result to the Kotlin success function.
     */
    private static void onMultiplePaySuccess(Function1<ChargingPaymentResult, Unit> function,
        ChargingPaymentResult chargingPaymentResult) {
        function.invoke(chargingPaymentResult);
    }

    private static void onMultiplePayError(Function1<Throwable, Unit> function, Throwable throwable) {
        function.invoke(throwable);
    }

    /**
     * Success path for parking-only payments: it closes the spinner, reloads the list and logs the
     * success event.
     */
    private static void onSinglePaySuccess(UnpaidParkingsListActivity this$0, Bundle bundle) {
        this$0.dismissProgressDialog();

        this$0.loadUnpaidParkings();

        FirebaseAnalytics.getInstance(this$0).logEvent("not_paid_multiple_payment_success", bundle);
    }

    /**
     * Forwards a parking-only payment error to the Kotlin error function.
     */
    private static void onSinglePayError(Function1<Throwable, Unit> function1, Throwable throwable) {
        function1.invoke(throwable);
    }

    /**
     * Forwards a charging-only payment result to the Kotlin success function.
     */
    private static void onChargingOnlySuccess(Function1<ChargingPaymentResult, Unit> function,
        ChargingPaymentResult chargingPaymentResult) {
        function.invoke(chargingPaymentResult);
    }

    private static void onChargingOnlyError(Function1<Throwable, Unit> function, Throwable throwable) {
        function.invoke(throwable);
    }

    /**
     * Pays every item the adapter currently holds, so it pays exactly what the last successful
     * load showed.
     */
    private void payAll(final CreditCardItem cardItem) {


        // The same empty bundle is logged with the attempt event and with the later success or
        // failure event.
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(this).logEvent("not_paid_try_to_pay_multiple", bundle);

        showProgressDialog();

        // One payment id is used for every parking Pay and for the charging request.
        long key = cardItem.getPaymentKey().paymentId;
        List<ParkingSessionItem2> list = adapter.getItems();

        List<Pay> paymentKeys = new ArrayList<>();
        List<String> sessionIds = new ArrayList<>();

        // Charging items contribute their charging session id and parking items contribute a Pay
        // holding the card key and the parking session id.
        for (ParkingSessionItem2 item : list) {
            if (item.isSession()) {
                sessionIds.add(item.getSession().session.getChargingSessionId());
            } else {
                paymentKeys.add(new Pay(key, item.getParkingItem().session.parkingSessionId));
            }
        }

        // Both request bodies are built even when their list is empty; the branches below decide
        // which ones are sent.
        PayMuyltiple multiple = new PayMuyltiple(paymentKeys);
        PayMultipleCharging chargingSessions = new PayMultipleCharging(sessionIds, key);

        Single<String> paySingle;
        Single<ChargingPaymentResult> chargingPaySingle;

        // Four cases: both kinds present, parking only, charging only, or no items at all.
        if (!paymentKeys.isEmpty() && !sessionIds.isEmpty()) {
            // The parking payment completes without a value, so it is given one to be zipped with the charging payment
            paySingle = paymentRepository.payMultipleParkingsWithCreditCard(multiple).toSingleDefault("");
            // Charging sessions are paid through retryChargingDebit with the session ids and the
            // card key.
            chargingPaySingle = paymentRepository.retryChargingDebit(chargingSessions);
            Function2<String, ChargingPaymentResult, ChargingPaymentResult> stringSingleFunction2PairFunction2 =
                ChargingResultSelector.INSTANCE;

            // The spinner is closed, and if any charging payment failed, the first failure's
            // message is shown. The list is reloaded either way. The success event is logged even
            // when some charging payments failed.
            Function1<ChargingPaymentResult, Unit> consumer = new Function1<ChargingPaymentResult, Unit>() {
                @Override
                public Unit invoke(ChargingPaymentResult chargingPaymentResult) {
                    dismissProgressDialog();

                    if (!chargingPaymentResult.getFailedPayments().isEmpty()) {
                        showErrorSnackbar(CollectionsKt.first(chargingPaymentResult.getFailedPayments()).getMessage());
                    }

                    loadUnpaidParkings();

                    FirebaseAnalytics.getInstance(UnpaidParkingsListActivity.this).logEvent("not_paid_multiple_payment_success", bundle);

                    return Unit.INSTANCE;
                }
            };
            // Runs when either request fails, because a failure in either one fails the whole zip.
            // The error is shown and the list is still reloaded.
            Function1<Throwable, Unit> errorConsumer = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    dismissProgressDialog();
                    handleError(throwable);
                    loadUnpaidParkings();

                    FirebaseAnalytics.getInstance(UnpaidParkingsListActivity.this).logEvent("not_paid_multiple_payment_failed", bundle);

                    return Unit.INSTANCE;
                }
            };

            // Both payment requests run on the io scheduler and their results are combined before
            // reaching the main thread.
            disposables.add(Single.zip(paySingle, chargingPaySingle,
                    (resultPay, chargingResult) -> zipPaymentResults(stringSingleFunction2PairFunction2, resultPay, chargingResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chargingPaymentResult -> {
                    onMultiplePaySuccess(consumer, chargingPaymentResult);
                }, throwable -> {
                    onMultiplePayError(errorConsumer, throwable);
                }));
        } else if (!paymentKeys.isEmpty()) {
            // A Completable carries no value, so success goes straight to onSinglePaySuccess.
            Completable payCompletable = paymentRepository.payMultipleParkingsWithCreditCard(multiple)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
            // Error handling for the parking-only case: it closes the spinner, shows the error,
            // reloads and logs the failure event.
            Function1<Throwable, Unit> consumer1 = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    dismissProgressDialog();
                    handleError(throwable);
                    loadUnpaidParkings();

                    FirebaseAnalytics.getInstance(UnpaidParkingsListActivity.this).logEvent("not_paid_multiple_payment_failed", bundle);

                    return Unit.INSTANCE;
                }
            };
            disposables.add(payCompletable.subscribe(() -> {
                onSinglePaySuccess(UnpaidParkingsListActivity.this, bundle);
            }, throwable -> {
                onSinglePayError(consumer1, throwable);
            }));
        } else if (!sessionIds.isEmpty()) {
            // Charging-only case: the result still carries per-session failures, which the success
            // function checks.
            chargingPaySingle = paymentRepository.retryChargingDebit(chargingSessions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
            // Closes the spinner, shows the first failed charging payment's message if there is
            // one, reloads and logs success.
            Function1<ChargingPaymentResult, Unit> consumer3 = new Function1<ChargingPaymentResult, Unit>() {
                @Override
                public Unit invoke(ChargingPaymentResult chargingPaymentResult) {
                    dismissProgressDialog();

                    if (!chargingPaymentResult.getFailedPayments().isEmpty()) {
                        showErrorSnackbar(CollectionsKt.first(chargingPaymentResult.getFailedPayments()).getMessage());
                    }

                    loadUnpaidParkings();

                    FirebaseAnalytics.getInstance(UnpaidParkingsListActivity.this).logEvent("not_paid_multiple_payment_success", bundle);

                    return Unit.INSTANCE;
                }
            };
            // Error handling for the charging-only case; it behaves the same as the other error
            // paths.
            Function1<Throwable, Unit> consumer2 = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    dismissProgressDialog();
                    handleError(throwable);
                    loadUnpaidParkings();

                    FirebaseAnalytics.getInstance(UnpaidParkingsListActivity.this).logEvent("not_paid_multiple_payment_failed", bundle);

                    return Unit.INSTANCE;
                }
            };
            disposables.add(chargingPaySingle.subscribe(chargingPaymentResult -> {
                onChargingOnlySuccess(consumer3, chargingPaymentResult);
            }, throwable -> {
                onChargingOnlyError(consumer2, throwable);
            }));
        } else {
            // Nothing to pay, so the spinner shown above is closed at once.
            dismissProgressDialog();
        }

        // Runs in every case right after the requests are started, before any of them completes.
        Log.w("Unpaid", "Unpaid All click!");
    }

    /**
     * Accessors for the public binding field that onCreate assigns.
     */
    public MainScreenBinding getBinding() {
        return binding;
    }

    public void setBinding(MainScreenBinding binding) {
        this.binding = binding;
    }

    /**
     * Holds the static helper for starting this screen.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * An explicit intent with no extras; the screen loads all its data itself.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, UnpaidParkingsListActivity.class);
        }
    }
}
