/*
 * Drives the parking detail bottom sheet for a guest: it binds a selected area to a
 * ParkingDetailsState view model and to a child ParkingDetailFragment, loads vacancy figures for
 * it, and moves the sheet's inner row as the sheet is dragged, collapsed or marked. onAttach hands
 * the fragment to an inject call and registers it as a MapListener with the host, which must
 * implement ParkingInfoListener; onDetach unregisters it. onCreateView creates the view model, so
 * area selection works only once the view exists. onDragged records the peek height that
 * setSheetVisible and onMarkerClicked reuse, and sheetExpanded links those three. Row clicks are
 * forwarded to the host as sheet shown and hidden.
 */
package se.obtelix.pbolaget.android.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

import java.util.HashMap;

import app.api.ParkingApi;
import app.databinding.account.ActionItemBinding;
import se.obtelix.pbolaget.android.R;
import app.navigation.Navigator;
import app.parking4.ParkingDetailsState;
import app.presenter.MapListener;
import app.presenter.RowListener;
import app.util2.GuestSettings;
import app.network.ApiClients;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;

public final class ParkingInfoFragment2 extends Fragment implements RowListener, MapListener {
    /**
     * Created in onCreateView; methods that use it throw NullPointerException before then.
     */
    private ParkingDetailsState viewModel;
    /**
     * Latest area from onAreaSelected; the vacancy callback and onStartEditing read it.
     */
    private GeographicArea selectedParking;
    private ParkingInfoFragment2.ParkingInfoListener listener;
    /**
     * Last peek height reported by onDragged; 0 until the first drag.
     */
    private float peekHeight;
    /**
     * Set by setSheetVisible; cleared when hidden or when a collapse runs the hide animation.
     */
    private boolean sheetExpanded;
    /**
     * Public fields with no assignment in this class; onAttach hands the fragment to an inject
     * call for them.
     */
    public app.api.ParkingApi parkingSource;
    public Navigator presenter;
    public app.util.TokenCounter loadingDialog;
    public app.avatar.AvatarDrawableFactory sharedViewModel;
    public app.parking2.ParkingAreaRepository areaRepository;
    public auth.AccountStore userProfile;
    public app.api.ParkingApi2 parkingService;
    public app.res.ParkingSession2 dataSource;

    public ParkingInfoFragment2() {
    }

    /**
     * Hiding moves the row so its bottom edge sits on the peek line: a peek of 200 and a row 80
     * high give y = 120, applied after a 1500 ms delay over 100 ms. Showing only sets the flag,
     * which onDragged then uses.
     */
    public void setSheetVisible(View bottomSheetContainer, boolean visible) {
        Intrinsics.checkNotNullParameter(bottomSheetContainer, "bottomSheetContainer");
        this.sheetExpanded = visible;
        if (!visible) {
            RelativeLayout rl = bottomSheetContainer.findViewById(R.id.parking_sheet);
            rl.animate().y(this.peekHeight - (float) (rl.getHeight())).setDuration(100L).setStartDelay(1500L).start();
        }
    }

    @Override
    public void onMarkerClicked(View bottomSheet, int state) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            ParkingDetailFragment sheet = (ParkingDetailFragment) this.getChildFragmentManager().findFragmentById(R.id.parking_detail);
            Intrinsics.checkNotNull(sheet);
            sheet.showParkingDetail();
        }

        // Collapse repeats the hide animation once and clears the flag, so a later collapse with
        // no new setSheetVisible(true) moves nothing.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            if (this.sheetExpanded) {
                RelativeLayout rl = bottomSheet.findViewById(R.id.parking_sheet);
                rl.animate().y(this.peekHeight - (float) (rl.getHeight())).setDuration(100L).setStartDelay(1500L).start();
                this.sheetExpanded = false;
            }

        }
    }
    @Override
    public void onAreaSelected(GeographicArea parking) {
        Intrinsics.checkNotNullParameter(parking, "parking");
        this.selectedParking = parking;
        // A null id becomes 0, giving a one-element id array for the query.
        int areaId = parking.getId() != null ? (int) parking.getId() : 0;
        Integer[] codess = new Integer[]{areaId};
        Intrinsics.checkNotNull(viewModel);
        // Needs at least one visitor parking code; the first code's price is shown.
        viewModel.visible.set(parking.getVisitorParking().getParkingCodes().get(0).getPrice());
        // The query runs on the IO scheduler and results arrive on the main thread, so the
        // callback may update bound fields.
        Single request =
            cd.ParkingQueries.getParkingsByIds(getActivity(), parkingSource, codess)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1<HashMap, Unit> res = new Function1<HashMap, Unit>() {
            @Override
            public Unit invoke(HashMap result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Reads selectedParking when the result arrives, so if another area was selected
                // meanwhile the newer id is looked up; an id absent from the map leaves the counts
                // unchanged.
                if (result.containsKey(selectedParking.getId())) {
                    ParkingVacancy v = (ParkingVacancy) result.get(selectedParking.getId());
                    viewModel.freeLots.set(v.freeLots);
                    viewModel.fillRatio.set(v.fillRatio);
                }
                return Unit.INSTANCE;
            }
        };
        // Query errors are only logged.
        Function1 errorHandler = ErrorLogger.instance;
        io.reactivex.functions.Consumer next = o -> invokeOnNext(res, o);
        request.subscribe(next, o -> invokeOnError(errorHandler, o));
        // An area without charging data gets an empty ChargingInfo, replacing any earlier one.
        if (this.selectedParking == null || selectedParking.getElectricVehicleCharging() == null) {
            Intrinsics.checkNotNull(viewModel);
            viewModel.bindChargingInfo(new ChargingInfo());
        } else {
            Intrinsics.checkNotNull(viewModel);
            viewModel.bindChargingInfo(new ChargingInfo(this.selectedParking.getElectricVehicleCharging()));
        }
        Intrinsics.checkNotNull(viewModel);
        viewModel.bindArea(parking);
        ParkingDetailFragment sheet = (ParkingDetailFragment) this.getChildFragmentManager().findFragmentById(
                R.id.parking_detail);
        // The child detail fragment must already be attached under R.id.parking_detail, or this
        // throws.
        Intrinsics.checkNotNull(sheet);
        sheet.setArea(parking);
    }

    @Override
    public void onMyLocation() {
    }
    @Override
    public void onMapCleared() {
    }
    @Override
    public void onZoomIn() {
    }
    @Override
    public void onStartEditing() {

        Context context = getContext();
        Intrinsics.checkNotNull(context);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("park_here", bundle);
        Context context2 = getContext();
        // Needs an earlier area selection. The area id is stored as text; onResume clears it, so
        // it lasts only until this fragment resumes again.
        Intrinsics.checkNotNull(selectedParking);
        GuestSettings.setLastSelectedParkingId(context2, String.valueOf(selectedParking.getId()));

        Intrinsics.checkNotNull(this.presenter);
        this.presenter.openGuestTabs();
    }
    @Override
    public void onSwipeRight() {
        Intrinsics.checkNotNull(this.presenter);
        this.presenter.openCreateAccount();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Application app = activity.getApplication();
        ApiClients.getAuthApi(app).inject(ParkingInfoFragment2.this);
        // Any context that does not implement the listener makes attach throw.
        if (context instanceof ParkingInfoFragment2.ParkingInfoListener) {
            this.listener = (ParkingInfoFragment2.ParkingInfoListener)context;
            Intrinsics.checkNotNull(this.listener);
            this.listener.addListener(this);
        } else {
            throw new RuntimeException(context + " must implement ParkingInfoViewFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActionItemBinding binding = ActionItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        this.viewModel = new ParkingDetailsState();
        binding.setHandler(this);
        binding.setViewModel(this.viewModel);
        return binding.getRoot();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on onAttach having succeeded; dropping the reference keeps the host from being
        // held after detach.
        Intrinsics.checkNotNull(this.listener);
        this.listener.removeListener(this);
        this.listener = null;
    }

    public void onResume() {
        super.onResume();
        // Removes the id saved by onStartEditing each time this screen comes back.
        GuestSettings.clearLastSelectedParkingId(getContext());
    }

    @Override
    public void onFavoriteClicked(View bottomSheet, Boolean isExpanded) {

        // isExpanded is unboxed, so null throws NullPointerException.
        this.setSheetVisible(bottomSheet, isExpanded);
    }
    @Override
    public void onDragged(View bottomSheet, float slideOffset, float peekHeight) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        this.peekHeight = peekHeight;
        RelativeLayout rl = bottomSheet.findViewById(R.id.parking_sheet);
        float yDragged;
        // Above the peek, row y = (sheetHeight − peek) × offset + peek − rowHeight + scrollY.
        // Example: sheet 1000, peek 200, offset 0.5, row 80, no scroll gives 800 × 0.5 + 200 − 80
        // = 520; at offset 1 the row's bottom meets the sheet's bottom at 1000.
        if (slideOffset > 0.0F) {
            int scrollY = bottomSheet.getScrollY();
            yDragged = (float) (bottomSheet.getHeight()) - this.peekHeight;
            float distance = yDragged * slideOffset + this.peekHeight - (float) (rl.getHeight());
            yDragged = distance + (float) scrollY;
            rl.animate().y(yDragged).setDuration(0L).setStartDelay(0L).start();
        } else if (slideOffset <= 0.0F) {
            // At or below the peek, the expanded flag pins the row at 2 × peek − rowHeight (320
            // for peek 200, row 80); otherwise it follows the offset, from 120 at 0 to −80 at −1.
            // A NaN offset matches neither branch and moves nothing.
            if (this.sheetExpanded) {
                yDragged = 2.0F * this.peekHeight;
            } else {
                yDragged = slideOffset * this.peekHeight + this.peekHeight;
            }
            rl.animate().y(yDragged - (float) (rl.getHeight())).setDuration(0L).setStartDelay(0L).start();
        }
    }

    @Override
    public void onRowClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNull(this.listener);
        this.listener.onSheetShown();
    }

    @Override
    public void onRowLongClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNull(this.listener);
        this.listener.onSheetHidden();
    }

    /**
     * The two sheet calls come from row clicks and long clicks; the add and remove pair comes from
     * attach and detach.
     */
    public interface ParkingInfoListener {
        void onSheetShown();
        void onSheetHidden();
        void addListener(MapListener mapListener);
        void removeListener(MapListener mapListener);
    }
    /**
     * Adapt a Kotlin Function1 to the RxJava consumers; each forwards the emitted value or
     * throwable unchanged.
     */
    private static void invokeOnNext(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }
    private static void invokeOnError(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }
}
