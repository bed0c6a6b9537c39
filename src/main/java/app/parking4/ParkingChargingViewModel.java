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
import api.UserService;

import app.avatar.AvatarDrawableFactory;

import charging.ChargingSessionStatus;

import fa.k_2;
import fa.y_2;

import h8.t_2;

import java.util.concurrent.TimeUnit;

import l8.b_2;

import org.joda.time.DateTime;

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

/**
 * View model for one parking session and its optional charging session, exposed as observable
 * fields for data binding. Each async load is kept in its own subscription field so that a later
 * load or one of the cancel methods can end it.
 */
public final class ParkingChargingViewModel implements Comparable {
    private ObservableBoolean chargingInfoLoading;
    private final Context context;
    public final ObservableField parkingSession;
    public final ObservableField chargingSession;
    public final ObservableFloat cost;
    private final ObservableField errorText;
    public final ObservableField chargingMetrics;
    private ObservableBoolean isBusy;
    private ObservableBoolean isRefreshing;
    private final ObservableLong lastUpdated;
    public final ObservableBoolean hasEndTime;
    public final ObservableBoolean isEnded;
    public final ObservableField chargingStatusLive;
    private b_2 metricsSubscription;
    public final ObservableBoolean isExpanded;
    public final ObservableField deletedSession;
    public final ObservableField stoppedSession;
    private b_2 sessionSubscription;
    private b_2 sessionLoadSubscription;
    private b_2 parkingSubscription;
    public b_2 locationSubscription;
    private b_2 costSubscription;
    private b_2 deleteSubscription;
    public ObservableBoolean isChargingEnabled;
    public final ObservableField chargingStatus;
    public final ObservableField chargingInfo;
    public ObservableBoolean locationReady;
    public ObservableBoolean locationFailed;
    public ObservableField commutingStopLocation;
    public GeographicArea parkingArea;
    private final AvatarDrawableFactory avatarDrawableFactory;
    public Vehicle vehicle;
    private final UserService userService;
    private final ParkingApi parkingService;
    public PaymentItem userProfile;

    public ParkingChargingViewModel(Context context, AvatarDrawableFactory mAvatarDrawableFactory, UserService mUserService, ParkingApi mParkingService) {
        k_2.f(mAvatarDrawableFactory, "mAvatarDrawableFactory");
        k_2.f(mUserService, "mUserService");
        k_2.f(mParkingService, "mParkingService");
        this.context = context;
        this.avatarDrawableFactory = mAvatarDrawableFactory;
        this.userService = mUserService;
        this.parkingService = mParkingService;
        this.parkingSession = new ObservableField();
        this.chargingSession = new ObservableField();
        this.cost = new ObservableFloat();
        // Starts as "?" and is reset to "?" when cost calculation fails; CalculatedCostHandler
        // writes the calculated amount into it as text.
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
        // hasEndTime only changes when parkingSession changes, so it stays false until a session
        // is first set. Setting parkingSession back to null keeps the last value.
        this.parkingSession.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                k_2.f(sender, "sender");
                if (ParkingChargingViewModel.this.parkingSession.get() != null) {
                    ParkingChargingViewModel parkingChargingViewModel = ParkingChargingViewModel.this;
                    parkingChargingViewModel.hasEndTime.set(((ParkingSession) parkingChargingViewModel.parkingSession.get()).endTime != null);
                }
            }
        });
    }

    /**
     * Charging info comes from the first available source. The parking area's EV charging data
     * wins. Otherwise it is fetched by the charging session's charge area number. Otherwise an
     * empty ChargingInfo is set. Fetch errors go to IgnoreError, so a failure leaves chargingInfo
     * unchanged. The fetch is stored in sessionSubscription, the same field loadChargingMetrics
     * writes.
     */
    private final void updateChargingInfo() {
        Integer num = null;
        // With neither an area nor a charging session there is nothing to show, so chargingInfo is
        // left untouched.
        if (this.parkingArea == null && this.chargingSession.get() == null) {
            ChargingSession session = (ChargingSession) this.chargingSession.get();
            if ((session != null ? session.getChargeAreaNumber() : null) == null) {
                return;
            }
        }
        // An area without EV charging data falls through to the charging session lookup.
        if (this.parkingArea != null) {
            k_2.c(this.parkingArea);
            if (this.parkingArea.getElectricVehicleCharging() != null) {
                ChargingInfo chargingInfo = new ChargingInfo(this.parkingArea != null ? this.parkingArea.getElectricVehicleCharging() : null);
                this.chargingInfo.set(chargingInfo);
                return;
            }
        }
        ChargingSession chargingSession2 = (ChargingSession) this.chargingSession.get();
        if (chargingSession2 != null) {
            num = chargingSession2.getChargeAreaNumber();
        }
        if (num != null) {
            ea.l_2 chargingInfoHandler = new ChargingInfoHandler();
            ea.l_2 errorHandler = IgnoreError.INSTANCE;
            this.sessionSubscription = this.parkingService.getChargingInfo(num).k(k8.a_2.c()).p(g9.a_2.c()).m(value -> acceptChargingInfo(chargingInfoHandler, value), error -> acceptChargingInfoError(errorHandler, error));
        } else {
            // Setting an empty ChargingInfo gives bindings a non-null value when no source exists.
            this.chargingInfo.set(new ChargingInfo());
        }
    }

    /**
     * Fetches metrics once, unlike refreshChargingSession, which polls. Does nothing when there is
     * no charging session. scheduleReload reaches this method 2 seconds after being called.
     */
    private final Unit loadChargingMetrics() {
        if (this.chargingSession.get() == null) {
            return Unit.INSTANCE;
        }
        UserService userService = this.userService;
        Object k = this.chargingSession.get();
        k_2.c(k);
        t_2<ChargingSessionMetrics> chargingSessionMetrics = userService.getChargingSessionMetrics(((ChargingSession) k).getChargingSessionId());
        k_2.c(chargingSessionMetrics);
        ea.l_2 metricsHandler = new MetricsHandler();
        ea.l_2 errorHandler = new MetricsErrorHandler();
        this.sessionSubscription = chargingSessionMetrics.B(g9.a_2.c()).u(k8.a_2.c()).z(value -> acceptMetricsResult(metricsHandler, value), error -> acceptMetricsError(errorHandler, error));
        return Unit.INSTANCE;
    }

    /**
     * With a parking session, loads the charging session linked to its parkingSessionId.
     * Otherwise, with a charging session, reloads that session by its id. With neither, nothing
     * happens. Both result handlers set chargingSession and, when the result is non-null, start
     * metrics polling and the charging info lookup. Errors are only logged.
     */
    public final void loadSessionForParking() {
        b_2 subscription = null;
        if (this.parkingSession.get() == null) {
            if (this.chargingSession.get() != null) {
                UserService userService = this.userService;
                Object k = this.chargingSession.get();
                k_2.c(k);
                String chargingSessionId = ((ChargingSession) k).getChargingSessionId();
                k_2.c(chargingSessionId);
                t_2<ChargingSession> chargingSessionSingle = userService.getChargingSession(chargingSessionId);
                if (chargingSessionSingle != null) {
                    t_2 scheduled = chargingSessionSingle.u(k8.a_2.c());
                    if (scheduled != null) {
                        t_2 subscribed = scheduled.B(g9.a_2.c());
                        if (subscribed != null) {
                            ea.l_2 sessionHandler = new ChargingSessionByIdHandler();
                            ea.l_2 errorHandler = LogErrorMessage.INSTANCE;
                            subscription = subscribed.z(value -> acceptSessionResult(sessionHandler, value), error -> acceptSessionResultError(errorHandler, error));
                        }
                    }
                }
                // If any step of the chain yields null, null is stored here and the previous
                // reference is dropped.
                this.sessionLoadSubscription = subscription;
            }
            return;
        }
        UserService userService = this.userService;
        Object k = this.parkingSession.get();
        k_2.c(k);
        t_2<ChargingSession> parkingSessionChargingSession = userService.getParkingSessionChargingSession(((ParkingSession) k).parkingSessionId);
        if (parkingSessionChargingSession != null) {
            t_2 scheduled = parkingSessionChargingSession.u(k8.a_2.c());
            if (scheduled != null) {
                t_2 subscribed = scheduled.B(g9.a_2.c());
                if (subscribed != null) {
                    ea.l_2 sessionHandler = new ChargingSessionByParkingIdHandler();
                    ea.l_2 errorHandler = LogThrowable.INSTANCE;
                    subscription = subscribed.z(value -> acceptSessionLoaded(sessionHandler, value), error -> acceptSessionLoadError(errorHandler, error));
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
     * Returns early when a previous lookup succeeded (ready and not failed), so only a first
     * lookup or a failed one is retried. Needs parkingArea with both latitude and longitude.
     */
    public final void refreshCommutingStop() {
        if (this.locationReady.get() && !this.locationFailed.get()) {
            return;
        }
        if (this.parkingArea == null) {
            return;
        }
        // Clear the flags and the old stop first so bindings show the loading state. Ending the
        // old lookup keeps a late result from overwriting this one.
        this.locationReady.set(false);
        this.locationFailed.set(false);
        this.commutingStopLocation.set(null);
        cancelLocationSubscription();
        ParkingApi parkingApi = this.parkingService;
        GeographicArea geographicArea = this.parkingArea;
        k_2.c(geographicArea);
        Double latitude = geographicArea.getLatitude();
        k_2.c(latitude);
        double doubleValue = latitude.doubleValue();
        GeographicArea geographicArea2 = this.parkingArea;
        k_2.c(geographicArea2);
        Double longitude = geographicArea2.getLongitude();
        k_2.c(longitude);
        ea.l_2 locationHandler = new CommutingStopLocationHandler();
        ea.l_2 errorHandler = new LocationErrorHandler();
        // On success CommutingStopLocationHandler marks the stop ready. On error both ready and
        // failed are set, which allows a retry on the next call.
        this.locationSubscription = parkingApi.getClosestStopArea(doubleValue, longitude).d(1L, TimeUnit.SECONDS, k8.a_2.c()).B(g9.a_2.c()).u(k8.a_2.c()).z(value -> acceptLocation(locationHandler, value), error -> acceptLocationError(errorHandler, error));
    }

    /**
     * Posts to the main looper and fetches metrics once, 2000 ms later. cancelAll does not remove
     * this post, and the post holds this view model until it runs.
     */
    public final void scheduleReload() {
        ParkingChargingViewModel viewModel = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadDelayed(viewModel), 2000L);
    }

    /**
     * A new area only triggers a lookup if the previous lookup did not succeed. After a success,
     * the old stop is kept.
     */
    public final void setParkingArea(GeographicArea parking) {
        k_2.f(parking, "parking");
        this.parkingArea = parking;
        refreshCommutingStop();
    }

    /**
     * Starts repeated metrics polling for the current charging session, paced by the 10 second
     * setting in TimeoutTenSeconds. Earlier polling is ended first so that only one poll runs.
     * Errors only stamp lastUpdated. ChargingMetricsHandler ends the polling on STOPPED.
     */
    private final void refreshChargingSession() {
        if (this.chargingSession.get() == null) {
            return;
        }
        cancelSessionSubscription();
        UserService userService = this.userService;
        Object k = this.chargingSession.get();
        k_2.c(k);
        t_2<ChargingSessionMetrics> chargingSessionMetrics = userService.getChargingSessionMetrics(((ChargingSession) k).getChargingSessionId());
        k_2.c(chargingSessionMetrics);
        ea.l_2 repeatHandler = TimeoutTenSeconds.INSTANCE;
        ea.l_2 metricsHandler = new ChargingMetricsHandler();
        ea.l_2 errorHandler = new ea.l_2() {
            @Override
            public Object j(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            }
        };
        // Must stay in metricsSubscription: ChargingMetricsHandler and MetricsHandler end this
        // field's subscription when the session stops.
        this.metricsSubscription = chargingSessionMetrics.x(completed -> mapChargingMetrics(repeatHandler, completed)).b0(g9.a_2.c()).N(k8.a_2.c()).X(value -> acceptChargingMetrics(metricsHandler, value), error -> acceptChargingMetricsError(errorHandler, error));
    }

    /**
     * Repeated parking cost polling, paced by the one-minute setting in TimeoutOneMinute and
     * stored in deleteSubscription. Earlier polling is always ended first, even when there is no
     * parking session.
     */
    public final void refreshParkingCost() {
        t_2 costSingle;
        cancelDeleteSubscription();
        if (this.parkingSession.get() == null) {
            return;
        }
        DeletedParkingSession deletedParkingSession = (DeletedParkingSession) this.deletedSession.get();
        // Once ParkingCostHandler has marked the session as deleted, its stored sum replaces the
        // network call, so later rounds keep repeating that fixed cost.
        if (deletedParkingSession != null) {
            costSingle = t_2.s(new ParkingCost(deletedParkingSession.sum));
            k_2.e(costSingle, "just(ParkingCost(deletedParkingSession.sum))");
        } else {
            UserService userService = this.userService;
            Object k = this.parkingSession.get();
            k_2.c(k);
            costSingle = userService.getParkingCost(((ParkingSession) k).parkingSessionId);
        }
        ea.l_2 repeatHandler = TimeoutOneMinute.INSTANCE;
        h8.f_2 repeated = costSingle.x(completed -> mapParkingCost(repeatHandler, completed)).b0(g9.a_2.c()).N(k8.a_2.c());
        ea.l_2 parkingCostHandler = (ea.l_2) y_2.b(new ParkingCostHandler(), 1);
        n8.e_2 onParkingCost = parkingCostHandler != null ? (value -> acceptParkingCost(parkingCostHandler, value)) : null;
        ea.l_2 errorHandler = new ea.l_2() {
            @Override
            public Object j(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            }
        };
        this.deleteSubscription = repeated.X(onParkingCost, error -> acceptParkingCostError(errorHandler, error));
    }

    /**
     * Ends metricsSubscription only. sessionSubscription is ended only by cancelAll.
     */
    public final void cancelSessionSubscription() {
        b_2 disposable = this.metricsSubscription;
        if (disposable != null) {
            k_2.c(disposable);
            if (!disposable.g()) {
                b_2 disposable2 = this.metricsSubscription;
                k_2.c(disposable2);
                disposable2.h();
            }
        }
    }

    /**
     * deleteSubscription holds the parking cost polling started by refreshParkingCost.
     */
    public final void cancelDeleteSubscription() {
        b_2 disposable = this.deleteSubscription;
        if (disposable != null) {
            k_2.c(disposable);
            if (!disposable.g()) {
                b_2 disposable2 = this.deleteSubscription;
                k_2.c(disposable2);
                disposable2.h();
            }
        }
    }

    /**
     * costSubscription holds the request started by calculateParkingCost.
     */
    public final void cancelCostSubscription() {
        b_2 disposable = this.costSubscription;
        if (disposable != null) {
            k_2.c(disposable);
            if (!disposable.g()) {
                b_2 disposable2 = this.costSubscription;
                k_2.c(disposable2);
                disposable2.h();
            }
        }
    }

    public final void toggleExpanded() {
        this.isExpanded.set(!this.isExpanded.get());
    }

    private final void cancelLocationSubscription() {
        b_2 disposable = this.locationSubscription;
        if (disposable != null) {
            k_2.c(disposable);
            if (!disposable.g()) {
                b_2 disposable2 = this.locationSubscription;
                k_2.c(disposable2);
                disposable2.h();
            }
        }
    }

    /**
     * Ends all seven subscription fields. A reload already posted by scheduleReload still runs.
     */
    public final void cancelAll() {
        b_2 disposable = this.metricsSubscription;
        if (disposable != null) {
            k_2.c(disposable);
            if (!disposable.g()) {
                b_2 disposable2 = this.metricsSubscription;
                k_2.c(disposable2);
                disposable2.h();
            }
        }
        b_2 disposable3 = this.sessionSubscription;
        if (disposable3 != null) {
            k_2.c(disposable3);
            if (!disposable3.g()) {
                b_2 disposable4 = this.sessionSubscription;
                k_2.c(disposable4);
                disposable4.h();
            }
        }
        b_2 disposable5 = this.sessionLoadSubscription;
        if (disposable5 != null) {
            k_2.c(disposable5);
            if (!disposable5.g()) {
                b_2 disposable6 = this.sessionLoadSubscription;
                k_2.c(disposable6);
                disposable6.h();
            }
        }
        b_2 disposable7 = this.parkingSubscription;
        if (disposable7 != null) {
            k_2.c(disposable7);
            if (!disposable7.g()) {
                b_2 disposable8 = this.parkingSubscription;
                k_2.c(disposable8);
                disposable8.h();
            }
        }
        b_2 disposable9 = this.locationSubscription;
        if (disposable9 != null) {
            k_2.c(disposable9);
            if (!disposable9.g()) {
                b_2 disposable10 = this.locationSubscription;
                k_2.c(disposable10);
                disposable10.h();
            }
        }
        b_2 disposable11 = this.costSubscription;
        if (disposable11 != null) {
            k_2.c(disposable11);
            if (!disposable11.g()) {
                b_2 disposable12 = this.costSubscription;
                k_2.c(disposable12);
                disposable12.h();
            }
        }
        b_2 disposable13 = this.deleteSubscription;
        if (disposable13 != null) {
            k_2.c(disposable13);
            if (!disposable13.g()) {
                b_2 disposable14 = this.deleteSubscription;
                k_2.c(disposable14);
                disposable14.h();
            }
        }
    }

    /**
     * These static helpers forward a stream value or error to the handler object captured by each
     * lambda.
     */
    private static final void acceptCostResult(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptCostError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptChargingInfo(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptChargingInfoError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptMetricsResult(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptMetricsError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptSessionLoaded(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptSessionLoadError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    /**
     * Fetches metrics once and does not start polling.
     */
    private static final void reloadDelayed(ParkingChargingViewModel this$0) {
        k_2.f(this$0, "this$0");
        this$0.loadChargingMetrics();
    }

    private static final void acceptLocation(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptLocationError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final mb.a_2 mapChargingMetrics(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        return (mb.a_2) tmp0.j(p0);
    }

    private static final void acceptChargingMetrics(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptChargingMetricsError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final mb.a_2 mapParkingCost(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        return (mb.a_2) tmp0.j(p0);
    }

    /**
     * Only reached when the handler is non-null, because refreshParkingCost passes a null callback
     * otherwise.
     */
    private static final void acceptParkingCost(ea.l_2 tmp0, Object p0) {
        tmp0.j(p0);
    }

    private static final void acceptSessionResult(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptSessionResultError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    private static final void acceptParkingCostError(ea.l_2 tmp0, Object p0) {
        k_2.f(tmp0, "$tmp0");
        tmp0.j(p0);
    }

    @Override
    public int compareTo(Object obj) {
        return compareByParkingSessionId((ParkingChargingViewModel) obj);
    }

    /**
     * Orders by parkingSessionId with higher ids first. Example: own id 5, other id 9 gives 1, so
     * 9 sorts before 5. Equal ids give 0. If either side has no parking session, the result is 1.
     */
    public int compareByParkingSessionId(ParkingChargingViewModel o) {
        k_2.f(o, "o");
        int result;
        if (o.parkingSession.get() != null && this.parkingSession.get() != null) {
            ParkingSession parkingSession = (ParkingSession) o.parkingSession.get();
            Integer valueOf = parkingSession != null ? Integer.valueOf(parkingSession.parkingSessionId) : null;
            ParkingSession parkingSession2 = (ParkingSession) this.parkingSession.get();
            if (k_2.a(valueOf, parkingSession2 != null ? Integer.valueOf(parkingSession2.parkingSessionId) : null)) {
                return 0;
            }
            Object k = o.parkingSession.get();
            k_2.c(k);
            int otherId = ((ParkingSession) k).parkingSessionId;
            Object k2 = this.parkingSession.get();
            k_2.c(k2);
            int ownId = ((ParkingSession) k2).parkingSessionId;
            if (otherId >= ownId) {
                result = 1;
            } else {
                result = -1;
            }
            return result;
        }
        return 1;
    }

    /**
     * Only ended sessions (endTime set) are priced. The previous request is ended first, so only
     * the latest result reaches errorText.
     */
    public final void calculateParkingCost() {
        cancelCostSubscription();
        ParkingSession session = (ParkingSession) this.parkingSession.get();
        String endTime;
        if (session != null) {
            endTime = session.endTime;
        } else {
            endTime = null;
        }
        if (endTime != null) {
            ea.l_2 costHandler = new CalculatedCostHandler();
            ea.l_2 errorHandler = new CalculatedCostErrorHandler();
            this.costSubscription = this.parkingService.calculateCost(session.parkingCode, session.startTime, endTime).B(g9.a_2.c()).u(k8.a_2.c()).z(value -> acceptCostResult(costHandler, value), error -> acceptCostError(errorHandler, error));
        }
    }

    /**
     * Handles a single metrics fetch. It copies the status onto the charging session and publishes
     * it. Requires a non-null chargingSession and non-null metrics. On STOPPED or COMPLETED it
     * ends metricsSubscription, the polling from refreshChargingSession, not the
     * sessionSubscription this fetch was stored under.
     */
    public class MetricsHandler extends fa.l_2 implements ea.l_2 {
        MetricsHandler() {
            super(1);
        }

        public final void invoke(ChargingSessionMetrics metrics) {
            ParkingChargingViewModel.this.chargingMetrics.set(metrics);
            ChargingSession session = (ChargingSession) ParkingChargingViewModel.this.chargingSession.get();
            k_2.c(session);
            k_2.c(metrics);
            session.setStatus(metrics.getStatus());
            ParkingChargingViewModel.this.chargingSession.set(session);
            ChargingSessionStatus newStatus = ChargingSessionStatus.fromValue(metrics.getStatus());
            ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            if (newStatus == ChargingSessionStatus.STOPPED || newStatus == ChargingSessionStatus.COMPLETED) {
                b_2 subscription = ParkingChargingViewModel.this.metricsSubscription;
                k_2.c(subscription);
                subscription.h();
            }
        }

        @Override
        public Object j(Object obj) {
            invoke((ChargingSessionMetrics) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Publishes charging info fetched by charge area number.
     */
    public class ChargingInfoHandler extends fa.l_2 implements ea.l_2 {
        ChargingInfoHandler() {
            super(1);
        }

        public final void invoke(ChargingInfo chargingInfo) {
            k_2.f(chargingInfo, "chargingInfo");
            ParkingChargingViewModel.this.chargingInfo.set(chargingInfo);
        }

        @Override
        public Object j(Object obj) {
            invoke((ChargingInfo) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Sets the field first because refreshChargingSession and updateChargingInfo both read
     * chargingSession. A null result clears the session and starts nothing.
     */
    public class ChargingSessionByParkingIdHandler extends fa.l_2 implements ea.l_2 {
        ChargingSessionByParkingIdHandler() {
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
        public Object j(Object obj) {
            invoke((ChargingSession) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * A failed one-off metrics fetch only stamps lastUpdated and leaves the metrics as they were.
     */
    public class MetricsErrorHandler extends fa.l_2 implements ea.l_2 {
        MetricsErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
        }

        @Override
        public Object j(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * A null stop leaves commutingStopLocation cleared but still marks the lookup ready, so
     * bindings stop waiting.
     */
    public class CommutingStopLocationHandler extends fa.l_2 implements ea.l_2 {
        CommutingStopLocationHandler() {
            super(1);
        }

        public final void invoke(CommutingStopLocation commutingStopLocation) {
            if (commutingStopLocation != null) {
                ParkingChargingViewModel.this.commutingStopLocation.set(commutingStopLocation);
            }
            ParkingChargingViewModel.this.locationReady.set(true);
        }

        @Override
        public Object j(Object obj) {
            invoke((CommutingStopLocation) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs for every polling round. Requires a non-null chargingSession and non-null metrics.
     * Status, cost and metrics are copied into the observable fields.
     */
    public class ChargingMetricsHandler extends fa.l_2 implements ea.l_2 {
        ChargingMetricsHandler() {
            super(1);
        }

        public final void invoke(ChargingSessionMetrics chargingSessionMetrics) {
            ParkingChargingViewModel.this.chargingMetrics.set(chargingSessionMetrics);
            ChargingSessionStatus newStatus = ChargingSessionStatus.fromValue(chargingSessionMetrics != null ? chargingSessionMetrics.getStatus() : null);
            ChargingSessionStatus chargingSessionStatus = ChargingSessionStatus.PENDING_START;
            if (newStatus == chargingSessionStatus && newStatus == ChargingSessionStatus.STARTED) {
                ParkingChargingViewModel.this.loadSessionForParking();
            }
            ChargingSession session = (ChargingSession) ParkingChargingViewModel.this.chargingSession.get();
            k_2.c(session);
            k_2.c(chargingSessionMetrics);
            session.setStatus(chargingSessionMetrics.getStatus());
            session.setCost(chargingSessionMetrics.getCost());
            ParkingChargingViewModel.this.chargingSession.set(session);
            // While the status is PENDING_STOPPED, a STARTED result does not replace it, so a
            // requested stop keeps showing until the server reports another status.
            if (ParkingChargingViewModel.this.chargingStatus.get() != ChargingSessionStatus.PENDING_STOPPED) {
                ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            } else if (newStatus != ChargingSessionStatus.STARTED) {
                ParkingChargingViewModel.this.chargingStatus.set(newStatus);
            }
            // The stopped session is recorded only once, on the first round seen in
            // PENDING_STOPPED.
            if (ParkingChargingViewModel.this.chargingStatus.get() == ChargingSessionStatus.PENDING_STOPPED && ParkingChargingViewModel.this.stoppedSession.get() == null) {
                ObservableField stoppedSession = ParkingChargingViewModel.this.stoppedSession;
                String chargingSessionId = chargingSessionMetrics.getChargingSessionId();
                k_2.e(chargingSessionId, "chargingSessionMetrics.chargingSessionId");
                String status = chargingSessionMetrics.getStatus();
                k_2.e(status, "chargingSessionMetrics.status");
                stoppedSession.set(new StoppedChargingSession(chargingSessionId, status));
            }
            // Polling ends only on STOPPED. A COMPLETED status keeps polling, unlike in
            // MetricsHandler.
            if (newStatus == ChargingSessionStatus.STOPPED) {
                b_2 subscription = ParkingChargingViewModel.this.metricsSubscription;
                k_2.c(subscription);
                subscription.h();
            }
        }

        @Override
        public Object j(Object obj) {
            invoke((ChargingSessionMetrics) obj);
            return Unit.INSTANCE;
        }
    }

    public class ParkingCostHandler extends fa.l_2 implements ea.l_2 {
        ParkingCostHandler() {
            super(1);
        }

        /**
         * lastUpdated is stamped before the check below, which compares the automatic end time
         * against it. Requires vehicle to be set whenever automaticEndTime has passed.
         */
        public final void invoke(ParkingCost parkingCost) {
            k_2.f(parkingCost, "parkingCost");
            ParkingChargingViewModel.this.getLastUpdated().set(System.currentTimeMillis());
            ParkingChargingViewModel.this.cost.set(parkingCost.cost);
            Object k = ParkingChargingViewModel.this.parkingSession.get();
            k_2.c(k);
            String automaticEndTime = ((ParkingSession) k).automaticEndTime;
            // Once the automatic end time is in the past, the session is recorded as deleted with
            // the latest cost. refreshParkingCost then reuses that sum instead of asking the
            // server again.
            if (automaticEndTime != null && new DateTime(automaticEndTime).getMillis() < ParkingChargingViewModel.this.getLastUpdated().get()) {
                ParkingSession parkingSession = (ParkingSession) ParkingChargingViewModel.this.parkingSession.get();
                ObservableField deletedSession = ParkingChargingViewModel.this.deletedSession;
                k_2.c(parkingSession);
                String startTime = parkingSession.startTime;
                String endTime = parkingSession.endTime;
                String areaName = parkingSession.areaName;
                Vehicle vehicle = ParkingChargingViewModel.this.vehicle;
                k_2.c(vehicle);
                deletedSession.set(new DeletedParkingSession(startTime, endTime, 0, areaName, vehicle.regNumber, parkingCost.cost));
            }
        }

        @Override
        public Object j(Object obj) {
            invoke((ParkingCost) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Setting both flags makes refreshCommutingStop retry on its next call.
     */
    public class LocationErrorHandler extends fa.l_2 implements ea.l_2 {
        LocationErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.locationReady.set(true);
            ParkingChargingViewModel.this.locationFailed.set(true);
        }

        @Override
        public Object j(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    public class ChargingSessionByIdHandler extends fa.l_2 implements ea.l_2 {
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
        public Object j(Object obj) {
            invoke((ChargingSession) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows the calculated amount as text in errorText.
     */
    public class CalculatedCostHandler extends fa.l_2 implements ea.l_2 {
        CalculatedCostHandler() {
            super(1);
        }

        public final void invoke(CalculatedCostModel calculatedCostModel) {
            k_2.f(calculatedCostModel, "calculatedCostModel");
            ParkingChargingViewModel.this.errorText.set(String.valueOf(calculatedCostModel.amount));
        }

        @Override
        public Object j(Object obj) {
            invoke((CalculatedCostModel) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * A failed calculation puts back the "?" placeholder.
     */
    public class CalculatedCostErrorHandler extends fa.l_2 implements ea.l_2 {
        CalculatedCostErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable it) {
            ParkingChargingViewModel.this.errorText.set("?");
        }

        @Override
        public Object j(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }
}
