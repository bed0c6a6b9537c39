/*
 * Drives the car-screen home view for parking by loading active parking sessions in the background
 * and choosing a template in onGetTemplate from the loading flags, the loaded list and the last
 * error. At construction it also restores the last used vehicle and payment for the current
 * account. The user can replace either of these through picker screens pushed for a result.
 * Returning from any child screen, and any local broadcast about a new or stopped parking, leads
 * back to loadSessions, which re-renders through invalidate. Rx results are observed on the main
 * thread, where templates are also built, so the fields are read and written there.
 */
package app.parking3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.car.app.CarContext;
import androidx.car.app.OnScreenResultListener;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickListener;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ParkingApi2;

import auth.AccountStore;

import app.avatar.VehicleAvatar;

import app.payment.CombinedPaymentSource;

import app.ui.util.DateFormatter;

import app.geo.NearestAreaFinder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.parking5.ParkingRepository;

import app.payment.PaymentItem;
import app.payment.PaymentKey;

import se.obtelix.pbolaget.android.R;

import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.prefs.UserSettings;

import app.history.VehicleRepository;

public final class ParkingScreen extends Screen {
    /**
     * Last successfully loaded active sessions. This is null until the first load succeeds, and a
     * later failed load leaves it unchanged.
     */
    private List parkingSessions;
    /**
     * Error from the latest failed load. setSessions clears it, and it is shown only when no
     * sessions are held.
     */
    private Throwable loadError;

    /**
     * Set while a full load (refresh false) runs and selects the grid spinner. loadingList is set
     * instead for refresh loads and selects the list spinner. Either outcome of the load clears
     * both.
     */
    private boolean loading;
    private boolean loadingList;

    /**
     * Current vehicle and payment, shown on the home grid and passed to the start screen. Either
     * may be null when nothing is stored or chosen.
     */
    private Vehicle selectedVehicle;
    private PaymentItem selectedPayment;

    /**
     * True once the user picked a payment or vehicle in a picker from this screen. The restore
     * handler in observeSelection then keeps that choice instead of the stored one.
     */
    private boolean paymentSelected;
    private boolean vehicleSelected;

    private boolean receiversRegistered;

    private ParkingApi2 parkingRepository;
    private ParkingRepository carRepository;
    private NearestAreaFinder paymentService;
    private AccountStore parkingSessionInfo;
    private VehicleRepository vehicleStore;
    private CombinedPaymentSource paymentProvider;

    /**
     * Any new-parking or parking-stopped local broadcast triggers a full reload with the grid
     * spinner.
     */
    private final BroadcastReceiver parkingUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            loadSessions(false);
        }
    };

    /**
     * Restoring the selection starts before the first session load. Both are asynchronous, so
     * their results may arrive in either order. The account store, payment source, vehicle store
     * and parking API must all be non-null, or the null checks throw during construction.
     */
    public ParkingScreen(CarContext carContext, ParkingApi2 parkingRepository, ParkingRepository carRepository, NearestAreaFinder paymentService, AccountStore parkingSessionInfo, VehicleRepository vehicleStore, CombinedPaymentSource paymentProvider) {
        super(carContext);
        Intrinsics.checkNotNullParameter(carContext, "carContext");
        this.parkingRepository = parkingRepository;
        this.carRepository = carRepository;
        this.paymentService = paymentService;
        this.parkingSessionInfo = parkingSessionInfo;
        this.vehicleStore = vehicleStore;
        this.paymentProvider = paymentProvider;
        this.observeSelection();
        this.loadSessions(false);
    }

    /**
     * Builds four tiles in this order: start parking, payment, vehicle and refresh. The payment
     * and vehicle tiles take their titles and icons from the current selection and fall back to
     * generic labels and icons when nothing is selected.
     */
    private final Template buildHomeTemplate() {
        GridItem startItem = new GridItem.Builder()
                .setTitle(this.getCarContext().getString(R.string.startParking))
                .setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.parking_icon)).build(), 2)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        ParkingScreen.this.pushStartParkingScreen();
                    }
                })
                .build();
        Intrinsics.checkNotNullExpressionValue(startItem, "Builder()\n            .s\u2026s()\n            }.build()");
        String paymentTitle = this.getCarContext().getString(R.string.selectPayment);
        Intrinsics.checkNotNullExpressionValue(paymentTitle, "carContext.getString(\n  \u2026_select_payment\n        )");
        int paymentIcon = R.drawable.default_payment_icon;
        PaymentItem payment = this.selectedPayment;
        // An invoice shows its title alone with the invoice icon. Any other payment joins type
        // name and title with a space and keeps the default icon; for example, typeName "Card" and
        // title "1234" give "Card 1234".
        if (payment != null && payment.getPaymentKey().paymentType == PaymentKey.PaymentType.INVOICE) {
            paymentTitle = payment.getTitle();
            Intrinsics.checkNotNullExpressionValue(paymentTitle, "selectedPayment!!.title");
            paymentIcon = R.drawable.invoice_icon;
        } else if (payment != null) {
            paymentTitle = payment.getTypeName() + " " + payment.getTitle();
        }

        // The same color is passed as both the light and dark variant, so the tint does not change
        // with the car's theme.
        int tintColor = R.color.iconTint;
        GridItem paymentItem = new GridItem.Builder()
                .setTitle(paymentTitle)
                .setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), paymentIcon))
                        .setTint(CarColor.createCustom(ContextCompat.getColor(this.getCarContext(), tintColor), ContextCompat.getColor(this.getCarContext(), tintColor))).build(), 2)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        ParkingScreen.this.openPaymentPicker();
                    }
                })
                .build();
        Intrinsics.checkNotNullExpressionValue(paymentItem, "Builder()\n        .setTi\u2026creen()\n        }.build()");
        String vehicleTitle = this.getCarContext().getString(R.string.selectCar);
        Intrinsics.checkNotNullExpressionValue(vehicleTitle, "carContext.getString(R.s\u2026.android_auto_select_car)");
        Vehicle vehicle = this.selectedVehicle;
        if (vehicle != null) {
            CharSequence name = vehicle.name;
            // A null or empty name falls back to the registration number.
            if (name != null && name.length() != 0) {
                vehicleTitle = vehicle.name;
                Intrinsics.checkNotNullExpressionValue(vehicleTitle, "selectedVehicle!!.name");
            } else {
                vehicleTitle = vehicle.regNumber;
                Intrinsics.checkNotNullExpressionValue(vehicleTitle, "selectedVehicle!!.regNumber");
            }
        }

        int vehicleIcon = R.drawable.default_vehicle_icon;
        if (vehicle != null) {
            // An icon id with no matching avatar yields null, which keeps the default vehicle
            // icon.
            VehicleAvatar avatar = VehicleAvatar.fromIconId(vehicle.iconId);
            if (avatar != null) {
                vehicleIcon = avatar.getIconRes();
            }
        }

        GridItem carItem = new GridItem.Builder()
                .setTitle(vehicleTitle)
                .setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), vehicleIcon))
                        .setTint(CarColor.createCustom(ContextCompat.getColor(this.getCarContext(), tintColor), ContextCompat.getColor(this.getCarContext(), tintColor))).build(), 2)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        ParkingScreen.this.openVehicleSelection();
                    }
                })
                .build();
        Intrinsics.checkNotNullExpressionValue(carItem, "Builder()\n            .s\u2026n()\n            }.build()");
        GridItem refreshItem = new GridItem.Builder()
                .setTitle(this.getCarContext().getString(R.string.refreshParkings))
                .setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.refresh_icon))
                        .setTint(CarColor.createCustom(ContextCompat.getColor(this.getCarContext(), tintColor), ContextCompat.getColor(this.getCarContext(), tintColor))).build(), 2)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        // A manual refresh uses the full-loading grid spinner, not the list
                        // spinner.
                        ParkingScreen.this.loadSessions(false);
                    }
                })
                .build();
        Intrinsics.checkNotNullExpressionValue(refreshItem, "Builder()\n            .s\u2026s()\n            }.build()");
        ItemList itemList = new ItemList.Builder().addItem(startItem).addItem(paymentItem).addItem(carItem).addItem(refreshItem).build();
        Intrinsics.checkNotNullExpressionValue(itemList, "Builder()\n            .a\u2026rch)\n            .build()");
        GridTemplate template = new GridTemplate.Builder().setTitle(this.getCarContext().getString(R.string.homeTitle)).setSingleList(itemList).setHeaderAction(Action.APP_ICON).build();
        Intrinsics.checkNotNullExpressionValue(template, "Builder()\n            .s\u2026CON)\n            .build()");
        return template;
    }

    /**
     * Grid-shaped spinner, used while loading is set.
     */
    private final Template buildLoadingTemplate() {
        GridTemplate template = new GridTemplate.Builder().setTitle(this.getCarContext().getString(R.string.activeParkings)).setLoading(true).build();
        Intrinsics.checkNotNullExpressionValue(template, "Builder()\n            .s\u2026.setLoading(true).build()");
        return template;
    }

    /**
     * List-shaped spinner, used for refresh loads.
     */
    private final Template buildLoadingListTemplate() {
        ListTemplate template = new ListTemplate.Builder().setTitle(this.getCarContext().getString(R.string.activeParkings)).setLoading(true).build();
        Intrinsics.checkNotNullExpressionValue(template, "Builder()\n            .s\u2026.setLoading(true).build()");
        return template;
    }

    /**
     * Shown when no sessions are held and the last load failed. Retry starts a full load again.
     */
    private final MessageTemplate buildErrorTemplate() {
        MessageTemplate template = new MessageTemplate.Builder(this.getCarContext().getString(R.string.loadErrorMessage)).addAction(new Action.Builder().setTitle(this.getCarContext().getString(R.string.retry)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick() {
                ParkingScreen.this.loadSessions(false);
            }
        }).build()).setHeaderAction(Action.APP_ICON).build();
        Intrinsics.checkNotNullExpressionValue(template, "Builder(carContext.getSt\u2026CON)\n            .build()");
        return template;
    }

    /**
     * A null list gives a loading list with no items. Null entries are skipped, so a list holding
     * only nulls gives an empty list that is not loading.
     */
    private final ListTemplate buildSessionListTemplate(List sessions) {
        ListTemplate.Builder builder = new ListTemplate.Builder();
        if (sessions != null) {
            ItemList.Builder itemListBuilder = new ItemList.Builder();
            for (ParkingSession session : (List<ParkingSession>) sessions) {
                if (session != null) {
                    itemListBuilder.addItem(this.buildSessionRow(session));
                }
            }

            builder.setSingleList(itemListBuilder.build());
        }

        builder.setLoading(sessions == null);
        builder.setTitle(this.getCarContext().getString(R.string.activeParkings));
        builder.setHeaderAction(Action.APP_ICON);
        ListTemplate template = builder.build();
        Intrinsics.checkNotNullExpressionValue(template, "builder.build()");
        return template;
    }

    /**
     * The row title joins parking code and area name with a space. The text line shows the
     * no-end-time label when endTime is null, otherwise the endsAt string filled with the end time
     * formatted by DateFormatter.
     */
    private final Row buildSessionRow(ParkingSession parkingSession) {
        Row.Builder builder = new Row.Builder()
                .setTitle(parkingSession.parkingCode + " " + parkingSession.areaName)
                .setImage(new CarIcon.Builder(IconCompat.createWithResource(this.getCarContext(), R.drawable.parking_icon)).build());
        String endText;
        if (parkingSession.endTime == null) {
            endText = this.getCarContext().getString(R.string.noEndTime);
        } else {
            endText = this.getCarContext().getString(R.string.endsAt, DateFormatter.formatRelativeTime(this.getCarContext(), parkingSession.endTime));
        }

        Row row = builder.addText(endText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick() {
                ParkingScreen.this.openSessionDetail(parkingSession);
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue(row, "Builder()\n\n            .\u2026n) }\n            .build()");
        return row;
    }

    /**
     * Hands the current vehicle and payment, either possibly null, to the start screen. On any
     * result, including null, it reloads in full-loading mode so a newly started parking appears.
     */
    private final void pushStartParkingScreen() {
        ScreenManager screenManager = this.getScreenManager();
        CarContext carContext = this.getCarContext();
        Intrinsics.checkNotNullExpressionValue(carContext, "carContext");
        screenManager.pushForResult(new ParkingStartScreen(carContext, parkingRepository, carRepository, paymentService, selectedVehicle, selectedPayment), new OnScreenResultListener() {
            @Override
            public void onScreenResult(Object result) {
                ParkingScreen.this.loadSessions(false);
            }
        });
    }

    /**
     * Reads the stored vehicle id and payment key for the signed-in account, then fetches the
     * payment options and that vehicle on the io scheduler. It zips them into a Pair holding the
     * vehicle first and the payment list second. If either source fails, zip emits only the error,
     * which ThrowableIgnorer drops, so the selection stays as it was.
     */
    private final void observeSelection() {
        AccountStore accountStore = this.parkingSessionInfo;
        Intrinsics.checkNotNull(accountStore);
        String accountId = accountStore.getUserId();
        long lastVehicleId = UserSettings.getLastSelectedVehicle(this.getCarContext(), accountId);
        PaymentKey lastPayment = UserSettings.getLastPaymentSelection(this.getCarContext(), accountId);
        CombinedPaymentSource paymentSource = this.paymentProvider;
        Intrinsics.checkNotNull(paymentSource);
        Single paymentOptions = paymentSource.getPaymentOptions();
        VehicleRepository vehicleRepository = this.vehicleStore;
        Intrinsics.checkNotNull(vehicleRepository);
        Single lastVehicle = vehicleRepository.getVehicleById(lastVehicleId);
        Function2 combiner = PaymentVehicleCombiner.INSTANCE;
        Single selection = Single.zip(paymentOptions, lastVehicle, (payments, vehicle) -> (Pair) combiner.invoke(payments, vehicle))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Falls back to the last used vehicle and payment unless the user has picked them on this screen
        Function1<Pair, Unit> syncHandler = userData -> {
            Intrinsics.checkNotNullParameter(userData, "userData");
            // Clears any picked flag whose value is gone, then drops every selection the user did
            // not pick. Only user choices survive before the stored values are applied.
            if (selectedVehicle == null) {
                vehicleSelected = false;
            }

            if (selectedPayment == null) {
                paymentSelected = false;
            }

            if (!vehicleSelected) {
                selectedVehicle = null;
            }

            if (!paymentSelected) {
                selectedPayment = null;
            }

            if (!vehicleSelected) {
                Object storedVehicle = userData.first;
                Intrinsics.checkNotNull(storedVehicle);
                // A vehicle id of -1 is treated as no stored vehicle, so the slot stays null.
                if (((Vehicle) storedVehicle).vehicleId != -1L) {
                    selectedVehicle = (Vehicle) userData.first;
                }
            }

            List paymentList = (List) userData.second;
            // Takes the first option whose id and type both equal the stored key. For example, a
            // stored key with id 7 and type INVOICE skips an option with id 7 of another type.
            // With no match the payment stays null.
            if (!paymentSelected && paymentList != null && lastPayment != null) {
                Iterator iterator = paymentList.iterator();
                while (iterator.hasNext()) {
                    PaymentItem paymentOption = (PaymentItem) iterator.next();
                    PaymentKey paymentKey = paymentOption.getPaymentKey();
                    Intrinsics.checkNotNullExpressionValue(paymentKey, "paymentOption.paymentIdentifier");
                    if (paymentKey.paymentId == lastPayment.paymentId && paymentKey.paymentType == lastPayment.paymentType) {
                        selectedPayment = paymentOption;
                        break;
                    }
                }
            }

            // Re-render so the grid tiles show the restored selection.
            invalidate();
            return Unit.INSTANCE;
        };
        Function1 errorHandler = ThrowableIgnorer.INSTANCE;
        selection.subscribe(result -> syncHandler.invoke((Pair) result), error -> errorHandler.invoke(error));
    }

    /**
     * Null sessions are ignored. Returning from the detail screen reloads with refresh true, so
     * the list spinner shows instead of the grid one.
     */
    private final void openSessionDetail(ParkingSession parkingSession) {
        if (parkingSession != null) {
            ScreenManager screenManager = this.getScreenManager();
            CarContext carContext = this.getCarContext();
            Intrinsics.checkNotNullExpressionValue(carContext, "carContext");
            screenManager.pushForResult(new ParkingSessionScreen(carContext, parkingRepository, parkingSession), new OnScreenResultListener() {
                @Override
                public void onScreenResult(Object result) {
                    ParkingScreen.this.loadSessions(true);
                }
            });
        }
    }

    /**
     * Sets exactly one loading flag from refresh and invalidates at once so the spinner appears,
     * then fetches active sessions on the io scheduler. On success the new list replaces the old
     * one and clears the error. On failure the error is stored but the old list stays, so an
     * earlier non-empty list is still shown.
     */
    private final void loadSessions(boolean refresh) {
        this.loading = !refresh;
        this.loadingList = refresh;
        this.invalidate();
        ParkingApi2 repository = this.parkingRepository;
        Single<List<ParkingSession>> activeSessions;
        if (repository != null) {
            activeSessions = repository.getActiveParkingSessions();
        } else {
            activeSessions = null;
        }

        // A null parking API leaves activeSessions null, and this check throws.
        Intrinsics.checkNotNull(activeSessions);
        Single sessionsOnMain = activeSessions.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1<List, Unit> sessionsHandler = sessions -> {
            loading = false;
            loadingList = false;
            setSessions(sessions);
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> errorHandler = e -> {
            loading = false;
            loadingList = false;
            if (e != null) {
                setError(e);
            }

            return Unit.INSTANCE;
        };
        sessionsOnMain.subscribe(result -> sessionsHandler.invoke((List) result), error -> errorHandler.invoke((Throwable) error));
    }

    /**
     * The same receiver listens for both the new-parking and the stopped-parking action. It is
     * unregistered when the screen's lifecycle reaches destroy, and one unregister call removes it
     * from both filters.
     */
    private final void registerReceivers() {
        // onGetTemplate runs on every invalidate, so the receiver is registered only once
        if (receiversRegistered) {
            return;
        }

        receiversRegistered = true;
        this.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                LocalBroadcastManager.getInstance(ParkingScreen.this.getCarContext()).unregisterReceiver(parkingUpdateReceiver);
            }
        });
        LocalBroadcastManager.getInstance(this.getCarContext()).registerReceiver(parkingUpdateReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_ACTION_NEW_PARKING"));
        LocalBroadcastManager.getInstance(this.getCarContext()).registerReceiver(parkingUpdateReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_ACTION_PARKING_STOPPED"));
    }

    /**
     * Opens the payment picker with the current choice. A non-null result replaces the selection
     * and marks it user-picked, so a late restore in observeSelection cannot overwrite it. A null
     * result changes nothing.
     */
    private final void openPaymentPicker() {
        ScreenManager screenManager = this.getScreenManager();
        CarContext carContext = this.getCarContext();
        Intrinsics.checkNotNullExpressionValue(carContext, "carContext");
        screenManager.pushForResult(new PaymentMethodScreen(carContext, paymentProvider, selectedPayment), new OnScreenResultListener() {
            @Override
            public void onScreenResult(Object result) {
                if (result != null) {
                    ParkingScreen.this.selectedPayment = (PaymentItem) result;
                    ParkingScreen.this.paymentSelected = true;
                    ParkingScreen.this.invalidate();
                }
            }
        });
    }

    /**
     * Same pattern as openPaymentPicker, applied to vehicles and vehicleSelected.
     */
    private final void openVehicleSelection() {
        ScreenManager screenManager = this.getScreenManager();
        CarContext carContext = this.getCarContext();
        Intrinsics.checkNotNullExpressionValue(carContext, "carContext");
        screenManager.pushForResult(new VehiclePickerScreen(carContext, vehicleStore, selectedVehicle), new OnScreenResultListener() {
            @Override
            public void onScreenResult(Object result) {
                if (result != null) {
                    ParkingScreen.this.selectedVehicle = (Vehicle) result;
                    ParkingScreen.this.vehicleSelected = true;
                    ParkingScreen.this.invalidate();
                }
            }
        });
    }

    /**
     * Leaves parkingSessions untouched, so onGetTemplate shows the error only when no sessions are
     * held.
     */
    private final void setError(Throwable error) {
        this.loadError = error;
        this.invalidate();
    }

    /**
     * Because loadError is cleared here, a null or empty list leads onGetTemplate to the home
     * grid.
     */
    private final void setSessions(List sessions) {
        this.loadError = null;
        this.parkingSessions = sessions;
        this.invalidate();
    }

    /**
     * Runs on every invalidate and chooses, in order: the grid spinner, the list spinner, the
     * session list when sessions are non-empty, the error message when a load failed, else the
     * home grid. For example, an empty list with loadError set gives the error template, while a
     * list holding one session with loadError set still gives the list.
     */
    @Override
    public Template onGetTemplate() {
        this.registerReceivers();
        Template template;
        if (this.loading) {
            template = this.buildLoadingTemplate();
        } else if (this.loadingList) {
            template = this.buildLoadingListTemplate();
        } else {
            List sessions = this.parkingSessions;
            if (sessions != null) {
                Intrinsics.checkNotNull(sessions);
                if (!sessions.isEmpty()) {
                    template = this.buildSessionListTemplate(this.parkingSessions);
                } else if (this.loadError != null) {
                    template = this.buildErrorTemplate();
                } else {
                    template = this.buildHomeTemplate();
                }
            } else if (this.loadError != null) {
                template = this.buildErrorTemplate();
            } else {
                template = this.buildHomeTemplate();
            }
        }

        return template;
    }
}
