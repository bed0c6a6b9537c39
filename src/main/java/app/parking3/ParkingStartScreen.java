/*
 * Car App screen that lists parking areas near the car's last known position and starts a paid
 * parking session in the area the driver taps. Construction asks for the location. A success
 * subscribes to the repository's area stream, whose emissions pass through ParkingAreaFilter into
 * parkingSessions, while failures go to loadError. onGetTemplate picks the view from shared state
 * in a fixed order: loading, errorMessage, found areas, loadError, then a fallback message.
 * Tapping a row sends an invoice or credit-card start request, chosen by the selected payment
 * type; success broadcasts an update, then pops the screen with result true.
 */
package app.parking3;

import android.content.Intent;
import android.location.Location;

import androidx.car.app.CarContext;
import androidx.car.app.CarToast;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickListener;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ParkingApi2;
import app.geo.NearestAreaFinder;
import app.parking5.ParkingRepository;
import app.payment.PaymentItem;
import app.payment.PaymentKey;
import se.obtelix.pbolaget.android.R;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.parking.StartInvoiceParking;
import se.obtelix.pbolaget.android.service.models.parking.StartedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class ParkingStartScreen
extends Screen {
    /**
     * Picks the public areas near the location; ParkingAreaFilter reads it through
     * getParkingFinder.
     */
    private NearestAreaFinder parkingFinder;
    private PaymentItem selectedPayment;
    /**
     * Supplies the Flowable of parking areas that the location callback subscribes to.
     */
    private ParkingRepository locationProvider;
    private Vehicle vehicle;
    /**
     * Highest-priority display flag: while it is true, onGetTemplate shows only the loading list,
     * whatever else is stored.
     */
    private boolean loading;
    private ParkingApi2 parkingApi;
    /**
     * Message for the dismissable error view; it outranks the area list until clearError resets
     * it.
     */
    private String errorMessage;
    private FusedLocationProviderClient locationClient;
    /**
     * AreaDistance results from the finder; an empty list is treated the same as no results.
     */
    private List parkingSessions;
    /**
     * Set by location or stream failures and cleared by each successful emission.
     */
    private Throwable loadError;
    /**
     * The one live subscription to the area stream. It is replaced on each successful location
     * lookup and disposed on destroy.
     */
    private Disposable areaSubscription;

    /**
     * Only carContext is null-checked here; the other collaborators are stored as given and
     * checked where they are used.
     */
    public ParkingStartScreen(CarContext carContext, ParkingApi2 parkingApi, ParkingRepository locationProvider, NearestAreaFinder parkingFinder, Vehicle vehicle, PaymentItem selectedPayment) {
        super(carContext);
        Intrinsics.checkNotNullParameter(carContext, "carContext");
        this.parkingApi = parkingApi;
        this.locationProvider = locationProvider;
        this.parkingFinder = parkingFinder;
        this.vehicle = vehicle;
        this.selectedPayment = selectedPayment;
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(carContext);
        Intrinsics.checkNotNullExpressionValue((Object)fusedLocationProviderClient, "getFusedLocationProviderClient(carContext)");
        this.locationClient = fusedLocationProviderClient;
        // Disposes whichever area subscription is current when the screen is destroyed, so later
        // emissions stop reaching it.
        this.getLifecycle().addObserver(new DefaultLifecycleObserver(){

            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (ParkingStartScreen.this.areaSubscription != null) {
                    ParkingStartScreen.this.areaSubscription.dispose();
                }
            }
        });
        // Runs before the first template is built, so the first frame is the loading list.
        this.requestLocation();
    }

    /**
     * Loading is set before the permission check. If neither location permission is granted,
     * nothing is requested and loading clears again.
     */
    private final void requestLocation() {
        this.loading = true;
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission; either fine
        // or coarse access is enough.
        if (ContextCompat.checkSelfPermission(this.getCarContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this.getCarContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Uses the last known fix rather than a fresh one. A failure clears loading and
            // shows the load error.
            Task task = this.locationClient.getLastLocation();
            // Runs on the main thread, as Task listeners added without an executor do. It clears
            // loading without a redraw; the redraw comes from the stream's first emission or its
            // error.
            final class LocationCallback
            extends Lambda<Unit>
            implements Function1<Location, Unit> {
                LocationCallback() {
                    super(1);
                }

                @Override
                public final Unit invoke(Location location) {
                    ParkingStartScreen.this.loading = false;
                    ParkingRepository parkingRepository = ParkingStartScreen.this.getLocationProvider();
                    Intrinsics.checkNotNull((Object)parkingRepository);
                    Flowable flowable = parkingRepository.getRealmSingle();
                    Function1 function1 = new ParkingAreaFilter(ParkingStartScreen.this, location);
                    Consumer consumer = object -> function1.invoke(object);
                    Function1 function12 = new LocationErrorHandler(ParkingStartScreen.this);
                    // Disposing the previous subscription first means a retry never leaves two
                    // streams feeding the screen.
                    if (ParkingStartScreen.this.areaSubscription != null) {
                        ParkingStartScreen.this.areaSubscription.dispose();
                    }
                    // Each emission reruns ParkingAreaFilter with the location captured here;
                    // stream errors go to LocationErrorHandler.
                    ParkingStartScreen.this.areaSubscription = flowable.subscribe(consumer, object -> function12.invoke(object));
                    return Unit.INSTANCE;
                }
            }
            Function1 function1 = new LocationCallback();
            task.addOnSuccessListener(object -> function1.invoke(object));
            // showLoadError redraws. onGetTemplate then shows the retry message unless an
            // errorMessage or a non-empty area list takes precedence.
            task.addOnFailureListener(e -> {
                this.loading = false;
                this.showLoadError(e);
            });
        } else {
            // Without permission the redraw normally lands on the fallback message, whose action
            // calls requestLocation again.
            this.loading = false;
            this.invalidate();
        }
    }

    /**
     * Starts a session for the tapped area. The area's visitor parking must have at least one
     * parking code with a non-null parking id and id, or checkNotNull or get(0) throws. Only the
     * first code supplies both ids.
     */
    private final void startParking(GeographicArea parkingArea) {
        String parkingId;
        Integer codeId;
        long vehicleId;
        long paymentId;
        PaymentItem paymentItem;
        int areaId;
        // The loading list appears at once. Each early exit below clears loading and redraws
        // through showError.
        this.loading = true;
        this.invalidate();
        if (this.vehicle == null) {
            this.loading = false;
            this.showError(this.getCarContext().getString(R.string.noVehicleSelected));
            return;
        }
        PaymentItem paymentItem2 = this.selectedPayment;
        if (paymentItem2 == null) {
            this.loading = false;
            this.showError(this.getCarContext().getString(R.string.noPaymentSelected));
            return;
        }
        Single parkingStart = null;
        Intrinsics.checkNotNull((Object)paymentItem2);
        // The payment type picks the request: INVOICE sends a StartInvoiceParking, CREDIT_CARD a
        // StartCreditCardParking, and any other type shows an error and sends nothing.
        if (paymentItem2.getPaymentKey().paymentType == PaymentKey.PaymentType.INVOICE) {
            Intrinsics.checkNotNull((Object)parkingArea);
            VisitorParking visitorParking = parkingArea.getVisitorParking();
            Intrinsics.checkNotNull((Object)visitorParking);
            List<ParkingCodes> parkingCodes = visitorParking.getParkingCodes();
            Intrinsics.checkNotNull(parkingCodes);
            parkingId = parkingCodes.get(0).getParkingId();
            Intrinsics.checkNotNull((Object)parkingId);
            VisitorParking visitorParking2 = parkingArea.getVisitorParking();
            Intrinsics.checkNotNull((Object)visitorParking2);
            List<ParkingCodes> parkingCodes2 = visitorParking2.getParkingCodes();
            Intrinsics.checkNotNull(parkingCodes2);
            codeId = parkingCodes2.get(0).getId();
            Intrinsics.checkNotNull((Object)codeId);
            // The code's Integer id is unboxed into the int passed as the area id. For example, a
            // first code with id 17 gives areaId 17, sent next to that code's parking id, the
            // payment id and the vehicle id.
            areaId = codeId;
            paymentItem = this.selectedPayment;
            Intrinsics.checkNotNull((Object)paymentItem);
            paymentId = paymentItem.getPaymentKey().paymentId;
            Vehicle vehicle = this.vehicle;
            Intrinsics.checkNotNull((Object)vehicle);
            vehicleId = vehicle.vehicleId;
            StartInvoiceParking invoicePayLoad = new StartInvoiceParking(parkingId, areaId, paymentId, vehicleId, null);
            ParkingApi2 parkingApi = this.parkingApi;
            Intrinsics.checkNotNull((Object)parkingApi);
            parkingStart = parkingApi.startInvoiceParking(invoicePayLoad);
        } else {
            PaymentItem paymentItem3 = this.selectedPayment;
            Intrinsics.checkNotNull((Object)paymentItem3);
            if (paymentItem3.getPaymentKey().paymentType == PaymentKey.PaymentType.CREDIT_CARD) {
                Intrinsics.checkNotNull((Object)parkingArea);
                VisitorParking visitorParking = parkingArea.getVisitorParking();
                Intrinsics.checkNotNull((Object)visitorParking);
                List<ParkingCodes> parkingCodes = visitorParking.getParkingCodes();
                Intrinsics.checkNotNull(parkingCodes);
                parkingId = parkingCodes.get(0).getParkingId();
                Intrinsics.checkNotNull((Object)parkingId);
                VisitorParking visitorParking3 = parkingArea.getVisitorParking();
                Intrinsics.checkNotNull((Object)visitorParking3);
                List<ParkingCodes> parkingCodes3 = visitorParking3.getParkingCodes();
                Intrinsics.checkNotNull(parkingCodes3);
                codeId = parkingCodes3.get(0).getId();
                Intrinsics.checkNotNull((Object)codeId);
                areaId = codeId;
                paymentItem = this.selectedPayment;
                Intrinsics.checkNotNull((Object)paymentItem);
                paymentId = paymentItem.getPaymentKey().paymentId;
                Vehicle vehicle = this.vehicle;
                Intrinsics.checkNotNull((Object)vehicle);
                vehicleId = vehicle.vehicleId;
                StartCreditCardParking cardPayload = new StartCreditCardParking(parkingId, areaId, paymentId, vehicleId, null);
                ParkingApi2 parkingApi = this.parkingApi;
                Intrinsics.checkNotNull((Object)parkingApi);
                parkingStart = parkingApi.startCreditCardParking(cardPayload);
            } else {
                this.loading = false;
                this.showError("Okänd betalningsmetod");
            }
        }
        // parkingStart is null only after the unknown-payment error, and then no request is
        // subscribed.
        Single single = parkingStart;
        if (single != null) {
            // The request runs on RxJava's shared single background thread, and its callbacks
            // return on the main thread, where the screen can be changed and redrawn.
            Single single2 = single.subscribeOn(Schedulers.single());
            if (single2 != null) {
                Single single3 = single2.observeOn(AndroidSchedulers.mainThread());
                if (single3 != null) {
                    // On success the screen shows a short toast and redraws. It then sends the
                    // local active-parkings broadcast so listeners refresh, and closes with result
                    // true.
                    final class StartedCallback
                    extends Lambda<Unit>
                    implements Function1<StartedParkingSession, Unit> {
                        StartedCallback() {
                            super(1);
                        }

                        @Override
                        public final Unit invoke(StartedParkingSession session) {
                            CarToast toast = CarToast.makeText(ParkingStartScreen.this.getCarContext(), ParkingStartScreen.this.getCarContext().getString(R.string.parkingStarted), CarToast.LENGTH_SHORT);
                            toast.show();
                            ParkingStartScreen.this.loading = false;
                            ParkingStartScreen.this.invalidate();
                            LocalBroadcastManager.getInstance(ParkingStartScreen.this.getCarContext()).sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_UPDATE_ACTIVE_PARKINGS"));
                            ParkingStartScreen.this.finishWithResult();
                            return Unit.INSTANCE;
                        }
                    }
                    Function1 function1 = new StartedCallback();
                    Consumer consumer = object -> function1.invoke(object);
                    // Uses the throwable's own message when there is one, else the generic
                    // start-failed string. Loading is cleared first so that onGetTemplate reaches
                    // the error view.
                    final class StartFailedCallback
                    extends Lambda<Unit>
                    implements Function1<Throwable, Unit> {
                        StartFailedCallback() {
                            super(1);
                        }

                        @Override
                        public final Unit invoke(Throwable throwable) {
                            ParkingStartScreen.this.loading = false;
                            if (throwable != null) {
                                ParkingStartScreen.this.showError(throwable.getMessage() != null ? throwable.getMessage() : ParkingStartScreen.this.getCarContext().getString(R.string.parkingStartFailed));
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    Function1 function12 = new StartFailedCallback();
                    single3.subscribe(consumer, object -> function12.invoke(object));
                }
            }
        }
    }

    /**
     * The result must be set before pop so that the screen that pushed this one receives true in
     * its result listener.
     */
    private final void finishWithResult() {
        this.setResult((Object)true);
        this.getScreenManager().pop();
    }

    /**
     * Takes effect only once loading is false, since onGetTemplate checks loading first; every
     * caller clears it beforehand.
     */
    private final void showError(String message) {
        this.errorMessage = message;
        this.invalidate();
    }

    /**
     * Clearing loadError lets a successful emission replace an earlier retry message.
     */
    private final void showSessions(List sessions) {
        this.loadError = null;
        this.parkingSessions = sessions;
        this.invalidate();
    }

    /**
     * Leaves parkingSessions as it is, so an earlier non-empty list still outranks the error in
     * onGetTemplate.
     */
    private final void showLoadError(Throwable error) {
        this.loadError = error;
        this.invalidate();
    }

    /**
     * Public getters let the separate callback classes reach these collaborators.
     */
    public final ParkingRepository getLocationProvider() {
        return this.locationProvider;
    }

    public final NearestAreaFinder getParkingFinder() {
        return this.parkingFinder;
    }

    @Override
    public Template onGetTemplate() {
        // Example: loading false, errorMessage null, parkingSessions empty and loadError null
        // gives permissionTemplate. The same state with loadError set gives noLocationTemplate.
        // Any non-empty list outranks loadError.
        Template template = this.loading ? this.loadingTemplate() : (this.errorMessage != null ? this.errorTemplate() : (this.parkingSessions != null && !this.parkingSessions.isEmpty() ? this.resultsTemplate(this.parkingSessions) : (this.loadError != null ? this.noLocationTemplate() : this.permissionTemplate())));
        return template;
    }

    private final Template errorTemplate() {
        // Reached only when errorMessage is non-null, because onGetTemplate checks it first. The
        // dismiss action clears it and redraws the next state down.
        MessageTemplate messageTemplate = new MessageTemplate.Builder(this.errorMessage + "").addAction(new Action.Builder().setTitle(this.getCarContext().getString(R.string.dismissAction)).setOnClickListener(new OnClickListener(){

            public final void onClick() {
                ParkingStartScreen.this.clearError();
            }
        }).build()).setHeaderAction(Action.APP_ICON).build();
        Intrinsics.checkNotNullExpressionValue((Object)messageTemplate, "Builder(ActionError+\"\")\n\u2026CON)\n            .build()");
        return messageTemplate;
    }

    /**
     * Fallback view for a denied permission or an empty result; its action reruns the whole
     * location lookup.
     */
    private final Template permissionTemplate() {
        MessageTemplate messageTemplate = new MessageTemplate.Builder(this.getCarContext().getString(R.string.noAreasMessage)).addAction(new Action.Builder().setTitle(this.getCarContext().getString(R.string.searchAgainAction)).setOnClickListener(new OnClickListener(){

            public final void onClick() {
                ParkingStartScreen.this.requestLocation();
            }
        }).build()).setHeaderAction(Action.APP_ICON).build();
        Intrinsics.checkNotNullExpressionValue((Object)messageTemplate, "Builder(carContext.getSt\u2026CON)\n            .build()");
        return messageTemplate;
    }

    private final ListTemplate loadingTemplate() {
        ListTemplate listTemplate = new ListTemplate.Builder().setTitle(this.getCarContext().getString(R.string.nearbyAreasTitle)).setLoading(true).build();
        Intrinsics.checkNotNullExpressionValue((Object)listTemplate, "Builder()\n            .s\u2026.setLoading(true).build()");
        return listTemplate;
    }

    /**
     * Shown after location or stream failures; retry reruns requestLocation, just like the
     * fallback view.
     */
    private final MessageTemplate noLocationTemplate() {
        MessageTemplate messageTemplate = new MessageTemplate.Builder(this.getCarContext().getString(R.string.loadFailedMessage)).addAction(new Action.Builder().setTitle(this.getCarContext().getString(R.string.retryAction)).setOnClickListener(new OnClickListener(){

            public final void onClick() {
                ParkingStartScreen.this.requestLocation();
            }
        }).build()).setHeaderAction(Action.APP_ICON).build();
        Intrinsics.checkNotNullExpressionValue((Object)messageTemplate, "Builder(carContext.getSt\u2026CON)\n            .build()");
        return messageTemplate;
    }

    /**
     * From onGetTemplate the list is never null or empty, so setLoading(false) applies and each
     * area gets one row. A null list would give a loading list with no items.
     */
    private final ListTemplate resultsTemplate(List list) {
        ListTemplate.Builder builder = new ListTemplate.Builder();
        if (list != null) {
            ItemList.Builder itemListBuilder = new ItemList.Builder();
            // Each element must be a NearestAreaFinder.AreaDistance, or the cast throws.
            for (NearestAreaFinder.AreaDistance parkingSession : (List<NearestAreaFinder.AreaDistance>)list) {
                Row parkingSessionRow = this.rowFor(parkingSession);
                itemListBuilder.addItem(parkingSessionRow);
            }
            builder.setSingleList(itemListBuilder.build());
        }
        builder.setLoading(list == null).setTitle(this.getCarContext().getString(R.string.nearbyAreasTitle)).setHeaderAction(Action.BACK);
        ListTemplate listTemplate = builder.build();
        Intrinsics.checkNotNullExpressionValue((Object)listTemplate, "builder.build()");
        return listTemplate;
    }

    /**
     * Builds a tappable row from the area's first parking code. The title joins the code id, the
     * area name and the distance cut to a whole number with an m suffix: id 12, name Centrum and
     * distance 153.8 give "12 Centrum 153m". The text line shows that code's price as a string.
     */
    private final Row rowFor(final NearestAreaFinder.AreaDistance parkingSession) {
        Row.Builder builder = new Row.Builder();
        VisitorParking visitorParking = parkingSession.area.getVisitorParking();
        Intrinsics.checkNotNull((Object)visitorParking);
        List<ParkingCodes> parkingCodes = visitorParking.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes);
        Integer codeId = parkingCodes.get(0).getId();
        String name = parkingSession.area.getName();
        int distance = (int)(parkingSession.distance);
        Row.Builder titledBuilder = builder.setTitle(codeId + " " + name + " " + distance + "m").setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.parking_icon)).build(), 2);
        VisitorParking visitorParking2 = parkingSession.area.getVisitorParking();
        Intrinsics.checkNotNull((Object)visitorParking2);
        List<ParkingCodes> parkingCodes2 = visitorParking2.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes2);
        Row row = titledBuilder.addText("" + parkingCodes2.get(0).getPrice()).setOnClickListener(new OnClickListener(){

            public final void onClick() {
                // Uses the vehicle and payment stored on the screen at the moment of the tap.
                ParkingStartScreen.this.startParking(parkingSession.area);
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue((Object)row, "Builder()\n\n            .\u2026g) }\n            .build()");
        return row;
    }

    /**
     * After dismissal, onGetTemplate falls back to the list, the load error or the fallback
     * message.
     */
    private final void clearError() {
        this.errorMessage = null;
        this.invalidate();
    }

    /**
     * Static bridges give the separate callback classes access to private members;
     * access$setLoading$p writes the flag without a redraw.
     */
    public static final void access$finishWithResult(ParkingStartScreen $this) {
        $this.finishWithResult();
    }

    public static final void access$showError(ParkingStartScreen $this, String string) {
        $this.showError(string);
    }

    public static final void access$setLoading$p(ParkingStartScreen $this, boolean bl) {
        $this.loading = bl;
    }

    public static final void access$showSessions(ParkingStartScreen $this, List list) {
        $this.showSessions(list);
    }

    public static final void access$showLoadError(ParkingStartScreen $this, Throwable throwable) {
        $this.showLoadError(throwable);
    }
}
