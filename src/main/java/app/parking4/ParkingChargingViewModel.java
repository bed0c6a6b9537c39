/*
 * Backs one active parking or charging row through data-binding observables: the parking session,
 * the linked charging session, and the cost, status, metrics, charging info and nearest commuting
 * stop derived from them. Each load method starts an RxJava request through ParkingApi or
 * ParkingApi2 on the io scheduler. The result arrives on the main thread at an inner handler
 * class, which writes it back into the fields. Metrics are fetched again ten seconds after each
 * result and the parking cost a minute after each result, through repeatWhen. Each subscription's
 * Disposable is kept in a field so the cancel methods and cancelAll can stop it.
 */
package app.parking4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableLong;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import app.avatar.AvatarDrawableFactory;

import charging.ChargingSessionStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;
import org.reactivestreams.Publisher;

import app.payment.PaymentItem;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSessionMetrics;
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCost;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.refund.CalculatedCostModel;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import kotlin.Unit;

public final class ParkingChargingViewModel implements Comparable {
    private ObservableBoolean chargingInfoLoading;
    private final Context context;
    public final ObservableField<ParkingSession> parkingSession;
    public final ObservableField<ChargingSession> chargingSession;
    public final ObservableFloat cost;
    /**
     * Text of the calculated cost for an ended session. It reads "?" before any result and after a
     * failed calculation.
     */
    private final ObservableField errorText;
    /**
     * Latest ChargingSessionMetrics, from either the one-shot load or the repeating poll.
     */
    public final ObservableField chargingMetrics;
    private ObservableBoolean isBusy;
    private ObservableBoolean isRefreshing;
    /**
     * Wall-clock milliseconds of the last parking-cost result, or of the last failed cost or
     * metrics fetch. ParkingCostHandler compares the automatic end time against it.
     */
    private final ObservableLong lastUpdated;
    /**
     * Mirrors whether the current parking session has an endTime. The callback registered in the
     * constructor keeps it in step.
     */
    public final ObservableBoolean hasEndTime;
    public final ObservableBoolean isEnded;
    public final ObservableField chargingStatusLive;
    /**
     * Repeating metrics poll started by refreshChargingSession. The metrics handlers dispose it
     * once the reported status says charging is over.
     */
    private Disposable metricsSubscription;
    public final ObservableBoolean isExpanded;
    public final ObservableField<DeletedParkingSession> deletedSession;
    public final ObservableField<StoppedChargingSession> stoppedSession;
    /**
     * Written by both updateChargingInfo and loadChargingMetrics, so it holds whichever of those
     * two requests started last.
     */
    private Disposable sessionSubscription;
    /**
     * Request started by loadSessionForParking to fetch the charging session.
     */
    private Disposable sessionLoadSubscription;
    private Disposable parkingSubscription;
    public Disposable locationSubscription;
    /**
     * One-shot calculateCost request from calculateParkingCost.
     */
    private Disposable costSubscription;
    /**
     * Holds the repeating parking-cost poll from refreshParkingCost. cancelDeleteSubscription
     * stops it.
     */
    private Disposable deleteSubscription;
    public ObservableBoolean isChargingEnabled;
    /**
     * Current charging status. ChargingMetricsHandler reads it before overwriting it, so it can
     * detect the PENDING_START and PENDING_STOPPED transitions.
     */
    public final ObservableField<ChargingSessionStatus> chargingStatus;
    /**
     * One of three things: ChargingInfo built from the area's electric-vehicle charging data,
     * ChargingInfo fetched by charge area number, or an empty ChargingInfo. See
     * updateChargingInfo.
     */
    public final ObservableField chargingInfo;
    /**
     * locationReady and locationFailed together encode the stop lookup state. false/false means
     * not done or still running, true/false means done, and true/true means failed and open to a
     * retry.
     */
    public ObservableBoolean locationReady;
    public ObservableBoolean locationFailed;
    public ObservableField commutingStopLocation;
    /**
     * Set through setParkingArea. Its coordinates drive the commuting stop lookup, and its
     * charging data takes precedence in updateChargingInfo.
     */
    public GeographicArea parkingArea;
    private final AvatarDrawableFactory avatarDrawableFactory;
    /**
     * Its regNumber is copied into the DeletedParkingSession that ParkingCostHandler builds. It
     * must therefore be set before a cost result can arrive after the automatic end time.
     */
    public Vehicle vehicle;
    private final ParkingApi2 userService;
    private final ParkingApi parkingService;
    public PaymentItem userProfile;
    // Read and set by ActiveParkingsFragment: commuting panel state, list readiness and the area's charge description.
    public final ObservableBoolean isCommutingInfoOpen = new ObservableBoolean();
    public final ObservableBoolean isReady = new ObservableBoolean();
    public final ObservableField<String> chargeDescription = new ObservableField<>();
    // The area can charge: the row's charging button (shown while isEnded is set and there is no charging) reads it as isEnded.
    public final ObservableBoolean getHasCharging() {
        return this.isEnded;
    }

    public final void closeCommutingInfo() {
        this.isCommutingInfoOpen.set(false);
    }

    public ParkingChargingViewModel(Context context, AvatarDrawableFactory mAvatarDrawableFactory, ParkingApi2 mUserService, ParkingApi mParkingService) {
        Intrinsics.checkNotNullParameter(mAvatarDrawableFactory, "mAvatarDrawableFactory");
        Intrinsics.checkNotNullParameter(mUserService, "mUserService");
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        this.context = context;
        this.avatarDrawableFactory = mAvatarDrawableFactory;
        this.userService = mUserService;
        this.parkingService = mParkingService;
        this.parkingSession = new ObservableField();
        this.chargingSession = new ObservableField();
        this.cost = new ObservableFloat();
        // Starts as the same placeholder that CalculatedCostErrorHandler restores on failure.
        this.errorText = new ObservableField("?");
        this.isBusy = new ObservableBoolean();
        this.isRefreshing = new ObservableBoolean();
        this.lastUpdated = new ObservableLong();
        this.chargingMetrics = new ObservableField();
        this.hasEndTime = new ObservableBoolean();
        this.isEnded = new ObservableBoolean();
        this.chargingStatusLive = new ObservableField();
        this.isExpanded = new ObservableBoolean();
        this.deletedSession = new ObservableField();
        this.stoppedSession = new ObservableField();
        this.isChargingEnabled = new ObservableBoolean(false);
        this.chargingInfoLoading = new ObservableBoolean(false);
        this.chargingStatus = new ObservableField();
        this.chargingInfo = new ObservableField();
        this.locationReady = new ObservableBoolean(false);
        this.locationFailed = new ObservableBoolean(false);
        this.commutingStopLocation = new ObservableField();
        this.parkingSession.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Intrinsics.checkNotNullParameter(sender, "sender");
                // A null session is skipped, so clearing the parking session leaves hasEndTime at
                // its previous value.
                if (ParkingChargingViewModel.this.parkingSession.get() != null) {
                    ParkingChargingViewModel parkingChargingViewModel = ParkingChargingViewModel.this;
                    parkingChargingViewModel.hasEndTime.set(parkingChargingViewModel.parkingSession.get().endTime != null);
                }
            }
        });
    }

    /**
     * Fills chargingInfo in priority order. First comes the area's electric-vehicle charging data,
     * when an area with such data is set. Next is a fetch by the charging session's charge area
     * number, and last an empty ChargingInfo.
     */
    private final void updateChargingInfo() {
        Integer num = null;
        // With neither an area nor a charging session, chargingInfo is left untouched.
        if (this.parkingArea == null && this.chargingSession.get() == null) {
            ChargingSession session = this.chargingSession.get();
            if ((session != null ? session.getChargeAreaNumber() : null) == null) {
                return;
            }
        }
        if (this.parkingArea != null) {
            Intrinsics.checkNotNull(this.parkingArea);
            if (this.parkingArea.getElectricVehicleCharging() != null) {
                ChargingInfo chargingInfo = new ChargingInfo(this.parkingArea != null ? this.parkingArea.getElectricVehicleCharging() : null);
                this.chargingInfo.set(chargingInfo);
                return;
            }
        }
        ChargingSession chargingSession2 = this.chargingSession.get();
        if (chargingSession2 != null) {
            num = chargingSession2.getChargeAreaNumber();
        }
        // A failed fetch goes to IgnoreError, so chargingInfo keeps whatever it held before.
        if (num != null) {
            Function1 chargingInfoHandler = new ChargingInfoHandler();
            Function1 errorHandler = IgnoreError.INSTANCE;
            // subscribeOn runs the request on the io scheduler whatever its position in the chain,
            // and observeOn hands the result to ChargingInfoHandler on the main thread.
            this.sessionSubscription = this.parkingService.getChargingInfo(num).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(value -> acceptChargingInfo(chargingInfoHandler, value), error -> acceptChargingInfoError(errorHandler, error));
        } else {
            // Reached when there is no usable area charging data and no charge area number. The
            // field then gets an empty ChargingInfo rather than null.
            this.chargingInfo.set(new ChargingInfo());
        }
    }

    /**
     * One-shot metrics fetch, run by scheduleReload. It returns Unit in every case and does
     * nothing when no charging session is set. MetricsHandler takes the result, and a failure only
     * stamps lastUpdated.
     */
    private final Unit loadChargingMetrics() {
        if (this.chargingSession.get() == null) {
            return Unit.INSTANCE;
        }
        ParkingApi2 userService = this.userService;
        Object k = this.chargingSession.get();
        Intrinsics.checkNotNull(k);
        // Unlike refreshChargingSession, this request has no repeatWhen, so it runs exactly once.
        Single<ChargingSessionMetrics> chargingSessionMetrics = userService.getChargingSessionMetrics(((ChargingSession) k).getChargingSessionId());
        Intrinsics.checkNotNull(chargingSessionMetrics);
        Function1 metricsHandler = new MetricsHandler();
        Function1 errorHandler = new MetricsErrorHandler();
        this.sessionSubscription = chargingSessionMetrics.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> acceptMetricsResult(metricsHandler, value), error -> acceptMetricsError(errorHandler, error));
        return Unit.INSTANCE;
    }

    /**
     * Fetches the charging session, and does nothing when neither a parking session nor a charging
     * session exists. With a parking session it fetches by parkingSessionId; otherwise it fetches
     * by the current charging session's own id. Both handlers store the result, and for a non-null
     * session they restart the metrics poll and resolve charging info. Errors are only logged.
     * ChargingMetricsHandler calls this again when charging moves from PENDING_START to STARTED.
     */
    public final void loadSessionForParking() {
        Disposable subscription = null;
        if (this.parkingSession.get() == null) {
            if (this.chargingSession.get() != null) {
                ParkingApi2 userService = this.userService;
                Object k = this.chargingSession.get();
                Intrinsics.checkNotNull(k);
                String chargingSessionId = ((ChargingSession) k).getChargingSessionId();
                // The current charging session must carry an id. checkNotNull throws before any
                // request is built otherwise.
                Intrinsics.checkNotNull(chargingSessionId);
                Single<ChargingSession> chargingSessionSingle = userService.getChargingSession(chargingSessionId);
                if (chargingSessionSingle != null) {
                    Single scheduled = chargingSessionSingle.observeOn(AndroidSchedulers.mainThread());
                    if (scheduled != null) {
                        Single subscribed = scheduled.subscribeOn(Schedulers.io());
                        if (subscribed != null) {
                            Function1 sessionHandler = new ChargingSessionByIdHandler();
                            Function1 errorHandler = LogErrorMessage.INSTANCE;
                            subscription = subscribed.subscribe(value -> acceptSessionResult(sessionHandler, value), error -> acceptSessionResultError(errorHandler, error));
                        }
                    }
                }
                // Stays null if any step of building the request returned null.
                this.sessionLoadSubscription = subscription;
            }
            return;
        }
        ParkingApi2 userService = this.userService;
        Object k = this.parkingSession.get();
        Intrinsics.checkNotNull(k);
        // Asks for the charging session tied to the parking session's parkingSessionId. Errors go
        // to LogThrowable, which logs the whole Throwable.
        Single<ChargingSession> parkingSessionChargingSession = userService.getParkingSessionChargingSession(((ParkingSession) k).parkingSessionId);
        if (parkingSessionChargingSession != null) {
            Single scheduled = parkingSessionChargingSession.observeOn(AndroidSchedulers.mainThread());
            if (scheduled != null) {
                Single subscribed = scheduled.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Function1 sessionHandler = new ChargingSessionByParkingIdHandler();
                    Function1 errorHandler = LogThrowable.INSTANCE;
                    subscription = subscribed.subscribe(value -> acceptSessionLoaded(sessionHandler, value), error -> acceptSessionLoadError(errorHandler, error));
                }
            }
        }
        this.sessionLoadSubscription = subscription;
    }

    public final ObservableLong getLastUpdated() {
        return this.lastUpdated;
    }

    public final ObservableBoolean getRefreshing() {
        return this.isRefreshing;
    }

    public final ObservableBoolean getBusy() {
        return this.isBusy;
    }

    public final ObservableBoolean getChargingInfoLoading() {
        return this.chargingInfoLoading;
    }

    /**
     * Looks up the transit stop nearest to parkingArea's coordinates.
     */
    public final void refreshCommutingStop() {
        // Skips a lookup that already succeeded (ready and not failed). A first attempt (not
        // ready) or a failed one (ready and failed) goes ahead.
        if (this.locationReady.get() && !this.locationFailed.get()) {
            return;
        }
        // Without an area there are no coordinates to search from.
        if (this.parkingArea == null) {
            return;
        }
        // Resets the state to not ready and clears the old stop. It then disposes any lookup still
        // running, so a stale answer cannot land after the new request starts.
        this.locationReady.set(false);
        this.locationFailed.set(false);
        this.commutingStopLocation.set(null);
        cancelLocationSubscription();
        ParkingApi parkingApi = this.parkingService;
        GeographicArea geographicArea = this.parkingArea;
        Intrinsics.checkNotNull(geographicArea);
        Double latitude = geographicArea.getLatitude();
        // The area must have both latitude and longitude. checkNotNull throws if either is null.
        Intrinsics.checkNotNull(latitude);
        double doubleValue = latitude.doubleValue();
        GeographicArea geographicArea2 = this.parkingArea;
        Intrinsics.checkNotNull(geographicArea2);
        Double longitude = geographicArea2.getLongitude();
        Intrinsics.checkNotNull(longitude);
        Function1 locationHandler = new CommutingStopLocationHandler();
        Function1 errorHandler = new LocationErrorHandler();
        // The result is delayed by one second on the main thread before the handlers run.
        // CommutingStopLocationHandler marks the lookup ready; LocationErrorHandler marks it ready
        // and failed.
        this.locationSubscription = parkingApi.getClosestStopArea(doubleValue, longitude).delay(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> acceptLocation(locationHandler, value), error -> acceptLocationError(errorHandler, error));
    }

    /**
     * Runs loadChargingMetrics on the main thread 2000 ms later. The posted runnable holds a
     * reference to this view model until it runs.
     */
    public final void scheduleReload() {
        ParkingChargingViewModel viewModel = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadDelayed(viewModel), 2000L);
    }

    /**
     * Stores the area and at once starts the commuting stop lookup, which refreshCommutingStop
     * skips if a lookup already succeeded.
     */
    public final void setParkingArea(GeographicArea parking) {
        Intrinsics.checkNotNullParameter(parking, "parking");
        this.parkingArea = parking;
        refreshCommutingStop();
    }

    /**
     * Starts the repeating metrics poll for the current charging session, disposing any earlier
     * poll first so only one runs. After each successful fetch, TimeoutTenSeconds resubscribes the
     * request ten seconds later, and ChargingMetricsHandler applies each result.
     */
    private final void refreshChargingSession() {
        if (this.chargingSession.get() == null) {
            return;
        }
        cancelSessionSubscription();
        ParkingApi2 userService = this.userService;
        Object k = this.chargingSession.get();
        Intrinsics.checkNotNull(k);
        Single<ChargingSessionMetrics> chargingSessionMetrics = userService.getChargingSessionMetrics(((ChargingSession) k).getChargingSessionId());
        Intrinsics.checkNotNull(chargingSessionMetrics);
        Function1 repeatHandler = TimeoutTenSeconds.INSTANCE;
        Function1 metricsHandler = new ChargingMetricsHandler();
        // A failed fetch only stamps lastUpdated. An error is not a completion for repeatWhen, so
        // the error ends the poll until refreshChargingSession runs again.
        Function1 errorHandler = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            }
        };
        // subscribeOn puts the first fetch and each repeat on the io scheduler, while observeOn
        // delivers results and errors to the handlers on the main thread.
        this.metricsSubscription = chargingSessionMetrics.repeatWhen(completed -> mapChargingMetrics(repeatHandler, completed)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> acceptChargingMetrics(metricsHandler, value), error -> acceptChargingMetricsError(errorHandler, error));
    }

    /**
     * Polls the parking cost. Any earlier poll is cancelled even when no parking session is set
     * and nothing new starts. Once deletedSession holds a final sum, the poll replays that fixed
     * value instead of calling the service.
     */
    public final void refreshParkingCost() {
        Single costSingle;
        cancelDeleteSubscription();
        if (this.parkingSession.get() == null) {
            return;
        }
        DeletedParkingSession deletedParkingSession = this.deletedSession.get();
        if (deletedParkingSession != null) {
            // Path for a session already recorded as ended: the stored sum is wrapped in a
            // ParkingCost and emitted without a network call.
            costSingle = Single.just(new ParkingCost(deletedParkingSession.sum));
            Intrinsics.checkNotNullExpressionValue(costSingle, "just(ParkingCost(deletedParkingSession.sum))");
        } else {
            ParkingApi2 userService = this.userService;
            Object k = this.parkingSession.get();
            Intrinsics.checkNotNull(k);
            costSingle = userService.getParkingCost(((ParkingSession) k).parkingSessionId);
        }
        Function1 repeatHandler = TimeoutOneMinute.INSTANCE;
        // After each successful cost, TimeoutOneMinute resubscribes the source one minute later.
        // On the fixed-value path this re-emits the same sum every minute.
        Flowable repeated = costSingle.repeatWhen(completed -> mapParkingCost(repeatHandler, completed)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Checks that the handler is a one-argument function before it is cast to Function1.
        Function1 parkingCostHandler = (Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(new ParkingCostHandler(), 1);
        Consumer onParkingCost = parkingCostHandler != null ? (value -> acceptParkingCost(parkingCostHandler, value)) : null;
        Function1 errorHandler = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            }
        };
        // A failure stamps lastUpdated and ends the repeat. No further cost updates arrive until
        // refreshParkingCost is called again.
        this.deleteSubscription = repeated.subscribe(onParkingCost, error -> acceptParkingCostError(errorHandler, error));
    }

    /**
     * Stops only the metrics poll from refreshChargingSession. The field keeps the disposed
     * reference, and the isDisposed check makes a second call a no-op.
     */
    public final void cancelSessionSubscription() {
        Disposable disposable = this.metricsSubscription;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.metricsSubscription;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    /**
     * Stops the parking-cost poll started by refreshParkingCost.
     */
    public final void cancelDeleteSubscription() {
        Disposable disposable = this.deleteSubscription;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.deleteSubscription;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    /**
     * Stops the calculateCost request from calculateParkingCost.
     */
    public final void cancelCostSubscription() {
        Disposable disposable = this.costSubscription;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.costSubscription;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    public final void toggleExpanded() {
        this.isExpanded.set(!this.isExpanded.get());
    }

    /**
     * Stops a commuting stop lookup still in flight. Called before a new lookup starts.
     */
    private final void cancelLocationSubscription() {
        Disposable disposable = this.locationSubscription;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.locationSubscription;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    /**
     * Disposes all seven stored subscriptions, skipping null or already disposed ones. The fields
     * keep their references, and each later load method stores a fresh Disposable.
     */
    public final void cancelAll() {
        Disposable disposable = this.metricsSubscription;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.metricsSubscription;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
        Disposable disposable3 = this.sessionSubscription;
        if (disposable3 != null) {
            Intrinsics.checkNotNull(disposable3);
            if (!disposable3.isDisposed()) {
                Disposable disposable4 = this.sessionSubscription;
                Intrinsics.checkNotNull(disposable4);
                disposable4.dispose();
            }
        }
        Disposable disposable5 = this.sessionLoadSubscription;
        if (disposable5 != null) {
            Intrinsics.checkNotNull(disposable5);
            if (!disposable5.isDisposed()) {
                Disposable disposable6 = this.sessionLoadSubscription;
                Intrinsics.checkNotNull(disposable6);
                disposable6.dispose();
            }
        }
        Disposable disposable7 = this.parkingSubscription;
        if (disposable7 != null) {
            Intrinsics.checkNotNull(disposable7);
            if (!disposable7.isDisposed()) {
                Disposable disposable8 = this.parkingSubscription;
                Intrinsics.checkNotNull(disposable8);
                disposable8.dispose();
            }
        }
        Disposable disposable9 = this.locationSubscription;
        if (disposable9 != null) {
            Intrinsics.checkNotNull(disposable9);
            if (!disposable9.isDisposed()) {
                Disposable disposable10 = this.locationSubscription;
                Intrinsics.checkNotNull(disposable10);
                disposable10.dispose();
            }
        }
        Disposable disposable11 = this.costSubscription;
        if (disposable11 != null) {
            Intrinsics.checkNotNull(disposable11);
            if (!disposable11.isDisposed()) {
                Disposable disposable12 = this.costSubscription;
                Intrinsics.checkNotNull(disposable12);
                disposable12.dispose();
            }
        }
        Disposable disposable13 = this.deleteSubscription;
        if (disposable13 != null) {
            Intrinsics.checkNotNull(disposable13);
            if (!disposable13.isDisposed()) {
                Disposable disposable14 = this.deleteSubscription;
                Intrinsics.checkNotNull(disposable14);
                disposable14.dispose();
            }
        }
    }

    /**
     * Each static helper below adapts a Kotlin Function1 to an RxJava callback by passing on its
     * single argument. checkNotNullParameter rejects a null handler. Apart from mapChargingMetrics
     * and mapParkingCost, the return value of invoke is discarded.
     */
    private static final void acceptCostResult(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptCostError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptChargingInfo(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptChargingInfoError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptMetricsResult(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptMetricsError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptSessionLoaded(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptSessionLoadError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Target of the runnable posted by scheduleReload.
     */
    private static final void reloadDelayed(ParkingChargingViewModel this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadChargingMetrics();
    }

    private static final void acceptLocation(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptLocationError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Casts the repeat schedule's result to the Publisher that repeatWhen uses to time each
     * resubscription.
     */
    private static final Publisher mapChargingMetrics(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Publisher) tmp0.invoke(p0);
    }

    private static final void acceptChargingMetrics(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptChargingMetricsError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final Publisher mapParkingCost(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Publisher) tmp0.invoke(p0);
    }

    private static final void acceptParkingCost(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static final void acceptSessionResult(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptSessionResultError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptParkingCostError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException when compared with anything other than a
        // ParkingChargingViewModel.
        return compareByParkingSessionId((ParkingChargingViewModel) obj);
    }

    /**
     * Orders by parkingSessionId with higher ids first. Example: own id 5, other id 9 gives 1, so
     * 9 sorts before 5. Equal ids give 0. A view model without a parking session sorts after one
     * with a parking session, and two without one compare as equal.
     */
    public int compareByParkingSessionId(ParkingChargingViewModel o) {
        Intrinsics.checkNotNullParameter(o, "o");
        int result;
        if (o.parkingSession.get() != null && this.parkingSession.get() != null) {
            ParkingSession parkingSession = o.parkingSession.get();
            Integer valueOf = parkingSession != null ? Integer.valueOf(parkingSession.parkingSessionId) : null;
            ParkingSession parkingSession2 = this.parkingSession.get();
            if (Intrinsics.areEqual(valueOf, parkingSession2 != null ? Integer.valueOf(parkingSession2.parkingSessionId) : null)) {
                return 0;
            }
            Object k = o.parkingSession.get();
            Intrinsics.checkNotNull(k);
            int otherId = ((ParkingSession) k).parkingSessionId;
            Object k2 = this.parkingSession.get();
            Intrinsics.checkNotNull(k2);
            int ownId = ((ParkingSession) k2).parkingSessionId;
            // Equal ids already returned 0 above, so only distinct ids reach this comparison.
            if (otherId >= ownId) {
                result = 1;
            } else {
                result = -1;
            }
            return result;
        }
        if (o.parkingSession.get() == null && this.parkingSession.get() == null) {
            return 0;
        }
        return this.parkingSession.get() == null ? 1 : -1;
    }

    /**
     * Asks the service for the cost between the parking session's start time and end time, only
     * once the session has an endTime. The amount ends up as text in errorText. Any earlier
     * calculation is disposed first, even when no new one starts.
     */
    public final void calculateParkingCost() {
        cancelCostSubscription();
        ParkingSession session = this.parkingSession.get();
        String endTime;
        if (session != null) {
            endTime = session.endTime;
        } else {
            endTime = null;
        }
        if (endTime != null) {
            Function1 costHandler = new CalculatedCostHandler();
            Function1 errorHandler = new CalculatedCostErrorHandler();
            this.costSubscription = this.parkingService.calculateCost(session.parkingCode, session.startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> acceptCostResult(costHandler, value), error -> acceptCostError(errorHandler, error));
        }
    }

    /**
     * Handles the one-shot load from loadChargingMetrics. It stores the metrics and copies the
     * status into the charging session and chargingStatus. On STOPPED or COMPLETED it disposes the
     * repeating poll in metricsSubscription, which must already be set, as must chargingSession.
     */
    public class MetricsHandler extends Lambda implements Function1 {
        MetricsHandler() {
            super(1);
        }

        public final void invoke(ChargingSessionMetrics metrics) {
            ParkingChargingViewModel.this.chargingMetrics.set(metrics);
            ChargingSession session = ParkingChargingViewModel.this.chargingSession.get();
            Intrinsics.checkNotNull(session);
            Intrinsics.checkNotNull(metrics);
            session.setStatus(metrics.getStatus());
            ParkingChargingViewModel.this.chargingSession.set(session);
            // fromValue converts the status text from the metrics into the ChargingSessionStatus
            // used in the comparison below.
            ChargingSessionStatus newStatus = ChargingSessionStatus.fromValue(metrics.getStatus());
            ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            if (newStatus == ChargingSessionStatus.STOPPED || newStatus == ChargingSessionStatus.COMPLETED) {
                Disposable subscription = ParkingChargingViewModel.this.metricsSubscription;
                Intrinsics.checkNotNull(subscription);
                subscription.dispose();
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ChargingSessionMetrics) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the ChargingInfo that updateChargingInfo fetched by charge area number.
     */
    public class ChargingInfoHandler extends Lambda implements Function1 {
        ChargingInfoHandler() {
            super(1);
        }

        public final void invoke(ChargingInfo chargingInfo) {
            Intrinsics.checkNotNullParameter(chargingInfo, "chargingInfo");
            ParkingChargingViewModel.this.chargingInfo.set(chargingInfo);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ChargingInfo) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Applies the charging session linked to a parking session. A null result clears
     * chargingSession and starts nothing. A session starts the metrics poll and then resolves its
     * charging info.
     */
    public class ChargingSessionByParkingIdHandler extends Lambda implements Function1 {
        ChargingSessionByParkingIdHandler() {
            super(1);
        }

        public final void invoke(ChargingSession session) {
            // Set before the calls below because both read the session back from this field.
            ParkingChargingViewModel.this.chargingSession.set(session);
            if (session != null) {
                ParkingChargingViewModel.this.refreshChargingSession();
                ParkingChargingViewModel.this.updateChargingInfo();
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ChargingSession) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * A failed one-shot metrics load only records the time in lastUpdated. Metrics and status keep
     * their old values.
     */
    public class MetricsErrorHandler extends Lambda implements Function1 {
        MetricsErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the stop the lookup returned, when there is one.
     */
    public class CommutingStopLocationHandler extends Lambda implements Function1 {
        CommutingStopLocationHandler() {
            super(1);
        }

        public final void invoke(CommutingStopLocation commutingStopLocation) {
            // A null stop leaves commutingStopLocation empty, yet the lookup is still marked ready
            // and not failed. refreshCommutingStop therefore will not retry it.
            if (commutingStopLocation != null) {
                ParkingChargingViewModel.this.commutingStopLocation.set(commutingStopLocation);
            }
            ParkingChargingViewModel.this.locationReady.set(true);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CommutingStopLocation) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Applies each result of the repeating metrics poll and drives the charging status
     * transitions.
     */
    public class ChargingMetricsHandler extends Lambda implements Function1 {
        ChargingMetricsHandler() {
            super(1);
        }

        public final void invoke(ChargingSessionMetrics chargingSessionMetrics) {
            ParkingChargingViewModel.this.chargingMetrics.set(chargingSessionMetrics);
            ChargingSessionStatus newStatus = ChargingSessionStatus.fromValue(chargingSessionMetrics != null ? chargingSessionMetrics.getStatus() : null);
            ChargingSessionStatus chargingSessionStatus = ChargingSessionStatus.PENDING_START;
            // On the move from PENDING_START to STARTED the charging session is fetched again. If
            // that returns a session, its handler restarts this poll through
            // refreshChargingSession.
            if (ParkingChargingViewModel.this.chargingStatus.get() == chargingSessionStatus && newStatus == ChargingSessionStatus.STARTED) {
                ParkingChargingViewModel.this.loadSessionForParking();
            }
            ChargingSession session = ParkingChargingViewModel.this.chargingSession.get();
            Intrinsics.checkNotNull(session);
            Intrinsics.checkNotNull(chargingSessionMetrics);
            // Status and cost are copied into the existing session object, which is then set back
            // into the field.
            session.setStatus(chargingSessionMetrics.getStatus());
            session.setCost(chargingSessionMetrics.getCost());
            ParkingChargingViewModel.this.chargingSession.set(session);
            // A STARTED reading does not undo a pending stop. With PENDING_STOPPED current,
            // STARTED keeps PENDING_STOPPED, while STOPPED or any other value replaces it.
            if (ParkingChargingViewModel.this.chargingStatus.get() != ChargingSessionStatus.PENDING_STOPPED) {
                ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            } else if (newStatus != ChargingSessionStatus.STARTED) {
                ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            }
            // While the stop is pending, a StoppedChargingSession is built from the metrics' id
            // and status. The null check keeps later polls from replacing it.
            if (ParkingChargingViewModel.this.chargingStatus.get() == ChargingSessionStatus.PENDING_STOPPED && ParkingChargingViewModel.this.stoppedSession.get() == null) {
                ObservableField stoppedSession = ParkingChargingViewModel.this.stoppedSession;
                String chargingSessionId = chargingSessionMetrics.getChargingSessionId();
                Intrinsics.checkNotNullExpressionValue(chargingSessionId, "chargingSessionMetrics.chargingSessionId");
                String status = chargingSessionMetrics.getStatus();
                Intrinsics.checkNotNullExpressionValue(status, "chargingSessionMetrics.status");
                stoppedSession.set(new StoppedChargingSession(chargingSessionId, status));
            }
            // Only STOPPED ends this poll. Unlike in MetricsHandler, COMPLETED leaves it running.
            if (newStatus == ChargingSessionStatus.STOPPED) {
                Disposable subscription = ParkingChargingViewModel.this.metricsSubscription;
                Intrinsics.checkNotNull(subscription);
                subscription.dispose();
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ChargingSessionMetrics) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores each polled cost and detects a session whose automatic end time has passed.
     */
    public class ParkingCostHandler extends Lambda implements Function1 {
        ParkingCostHandler() {
            super(1);
        }

        public final void invoke(ParkingCost parkingCost) {
            Intrinsics.checkNotNullParameter(parkingCost, "parkingCost");
            // lastUpdated is set first, so the comparison below measures against the time of this
            // result.
            ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            ParkingChargingViewModel.this.cost.set(parkingCost.cost);
            Object k = ParkingChargingViewModel.this.parkingSession.get();
            Intrinsics.checkNotNull(k);
            String automaticEndTime = ((ParkingSession) k).automaticEndTime;
            // Joda's DateTime parses the ISO-8601 text. Example: an automatic end of 1000 ms since
            // the epoch against a lastUpdated of 2000 counts as passed, so the session is recorded
            // as deleted with this cost.
            if (automaticEndTime != null && new DateTime(automaticEndTime).getMillis() < ParkingChargingViewModel.this.getLastUpdated().get()) {
                ParkingSession parkingSession = ParkingChargingViewModel.this.parkingSession.get();
                ObservableField deletedSession = ParkingChargingViewModel.this.deletedSession;
                Intrinsics.checkNotNull(parkingSession);
                String startTime = parkingSession.startTime;
                String endTime = parkingSession.endTime;
                String areaName = parkingSession.areaName;
                Vehicle vehicle = ParkingChargingViewModel.this.vehicle;
                Intrinsics.checkNotNull(vehicle);
                // Start time, end time and area come from the parking session, and the
                // registration from vehicle. Setting deletedSession switches refreshParkingCost to
                // its fixed-value path on its next call; the running poll keeps calling the
                // service.
                deletedSession.set(new DeletedParkingSession(startTime, endTime, 0, areaName, vehicle.regNumber, parkingCost.cost));
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ParkingCost) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Marks the lookup as finished and failed, which lets the next refreshCommutingStop call retry
     * it.
     */
    public class LocationErrorHandler extends Lambda implements Function1 {
        LocationErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.locationReady.set(true);
            ParkingChargingViewModel.this.locationFailed.set(true);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Applies a charging session fetched by its own charging session id, the same way as the
     * parking-linked fetch. Errors from that fetch go to LogErrorMessage, which logs only the
     * message.
     */
    public class ChargingSessionByIdHandler extends Lambda implements Function1 {
        ChargingSessionByIdHandler() {
            super(1);
        }

        public final void invoke(ChargingSession session) {
            ParkingChargingViewModel.this.chargingSession.set(session);
            if (session != null) {
                ParkingChargingViewModel.this.refreshChargingSession();
                ParkingChargingViewModel.this.updateChargingInfo();
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ChargingSession) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes the calculated amount, converted with String.valueOf, into errorText.
     */
    public class CalculatedCostHandler extends Lambda implements Function1 {
        CalculatedCostHandler() {
            super(1);
        }

        public final void invoke(CalculatedCostModel calculatedCostModel) {
            Intrinsics.checkNotNullParameter(calculatedCostModel, "calculatedCostModel");
            ParkingChargingViewModel.this.errorText.set(String.valueOf(calculatedCostModel.amount));
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CalculatedCostModel) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Restores the "?" placeholder on failure, so no earlier amount stays visible.
     */
    public class CalculatedCostErrorHandler extends Lambda implements Function1 {
        CalculatedCostErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.errorText.set("?");
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }
}
