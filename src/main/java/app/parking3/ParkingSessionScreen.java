/*
 * Shows one active parking session on the car display and lets the driver stop it. onGetTemplate
 * draws either a loading pane while a stop request runs, or a pane with the session's code, area
 * and end time plus a stop action. Tapping the action runs stopParking, which sets the loading
 * flag and sends the delete request on an IO thread. On success it shows a toast, broadcasts the
 * update and pops with a TRUE result. On failure it clears the flag so the pane comes back, and
 * shows an error toast.
 */
package app.parking3;

import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.car.app.CarToast;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.Pane;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ParkingApi2;
import se.obtelix.pbolaget.android.R;
import app.ui.util.DateFormatter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

public final class ParkingSessionScreen extends Screen {

    private boolean isLoading;
    private ParkingApi2 parkingRepository;
    private ParkingSession parkingSession;

    public ParkingSessionScreen(CarContext carContext, ParkingApi2 parkingApi2, ParkingSession parkingSession) {
        super(carContext);
        this.parkingRepository = parkingApi2;
        this.parkingSession = parkingSession;
    }

    /**
     * The result is set before the pop so the screen below receives TRUE and knows the session
     * ended.
     */
    private final void setResultAndPop() {
        setResult(Boolean.TRUE);
        getScreenManager().pop();
    }

    private final void stopParking() {
        // The flag is set and invalidate called before the request starts, so the next template is
        // the loading pane and the stop action cannot be tapped again while the delete is in
        // flight.
        this.isLoading = true;
        invalidate();
        ParkingApi2 parkingApi2 = this.parkingRepository;
        Single<DeletedParkingSession> deleteParkingSession = parkingApi2 != null ? parkingApi2.deleteParkingSession(this.parkingSession.parkingSessionId) : null;
        // The request runs on an IO thread. Its callbacks come back on the main thread, where the
        // toast, broadcast and invalidate calls are made.
        deleteParkingSession.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deletedSession -> {
            CarToast.makeText(getCarContext(), getCarContext().getString(R.string.parkingStopped), CarToast.LENGTH_SHORT).show();
            // Lets the rest of the app refresh its list of active parkings
            LocalBroadcastManager.getInstance(getCarContext())
                    .sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_UPDATE_ACTIVE_PARKINGS"));
            setResultAndPop();
        }, error -> {
            // IgnoreErrorCallback does nothing with the error, so the long toast below is the only
            // sign of a failure.
            IgnoreErrorCallback.INSTANCE.invoke(error);
            this.isLoading = false;
            invalidate();
            CarToast.makeText(getCarContext(), "Kunde inte stoppa parkering", CarToast.LENGTH_LONG).show();
        });
    }

    @Override // androidx.car.app.Screen
    public Template onGetTemplate() {
        boolean loading = this.isLoading;
        if (loading) {
            Pane pane = new Pane.Builder().setLoading(loading).build();
            PaneTemplate loadingTemplate = new PaneTemplate.Builder(pane).setHeaderAction(Action.APP_ICON).build();
            return loadingTemplate;
        }
        // The title is the parking code and the area name joined by a space. For example, code
        // 1234 and area "Centrum" give "1234 Centrum". The text line falls back to the no-end-time
        // string when endTime is null.
        Pane.Builder paneBuilder = new Pane.Builder().addRow(new Row.Builder().setTitle(this.parkingSession.parkingCode + " " + this.parkingSession.areaName).addText(this.parkingSession.endTime == null ? getCarContext().getString(R.string.parkingNoEndTime) : getCarContext().getString(R.string.parkingEndsAt, DateFormatter.formatRelativeTime(getCarContext(), this.parkingSession.endTime))).build()).addAction(new Action.Builder().setTitle("Stoppa parkering").setOnClickListener(() -> stopParking()).build());
        // The normal pane has a back header, while the loading pane shows the app icon instead.
        PaneTemplate template = new PaneTemplate.Builder(paneBuilder.build()).setHeaderAction(Action.BACK).build();
        return template;
    }
}
