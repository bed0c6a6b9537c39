/*
 * The fragment registers with its host in onAttach, builds the binding in onCreateView and fills
 * the form from stored defaults. Map selections arrive through onAreaSelected, which resets the
 * end time and puts the slider back. Card clicks open dialogs whose answers return through
 * onActivityResult, onVehicleChosen and onPaymentSelected, each updating ParkingFormViewModel2;
 * vehicle and payment are also saved per user id. onSliderToggled checks the form and starts an
 * invoice or card parking, and both outcomes clear the busy flag and reset the slider.
 * Subscriptions share one CompositeDisposable that is cleared when the view is destroyed.
 */
package se.obtelix.pbolaget.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.joda.time.DateTime;

import java.util.List;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.avatar.AvatarDrawableFactory;
import app.charging.dialog.ParkingTimeSheet;
import app.charging.dialog.SelectDefaultPaymentDialogFragment;
import app.charging.dialog.SelectVehicleDialog;
import app.network.ApiClients;
import app.parking2.ParkingAreaRepository;
import app.parking4.ObservableParcelState;
import app.parking4.ParkingFormViewModel2;
import app.parking4.StartedParkingState;
import app.parking4.TintedIcon;
import app.payment.PaymentItem;
import app.payment.PaymentKey;
import app.prefs.UserSettings;
import app.presenter.MapListener;
import app.presenter.ParkingDetailsListener;
import app.res.ParkingSession2;
import app.ui.binding.ParkingDetailsBinding;
import app.util.TokenCounter;
import auth.AccountStore;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.parking.StartInvoiceParking;
import se.obtelix.pbolaget.android.service.models.parking.StartedParkingSession;
import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * The logged-in user's sheet under the map (made by app.ui.util.ParkingSearchItem for FindParkingsFragment's
 * footer): the picked area and the parking form for it (vehicle, end time within the area's maximum with its
 * price, payment by card or invoice); sliding the slider starts the parking, which the host then lists. Written
 * from its callers: the graph (AppComponent2 through ParkingInfoFragmentInjector), the host's ParkingInfoListener
 * and ServicesFragmentListener, the form's view model (ParkingFormViewModel2) and its binding (ParkingDetailsBinding,
 * layout fragment_parking_info).
 */
public final class ParkingInfoFragment extends Fragment implements MapListener, ParkingDetailsListener,
        SelectVehicleDialog.VehicleSelectListener, SelectDefaultPaymentDialogFragment.SelectDefaultPaymentListener {
    /**
     * Request code given to the time sheet; onActivityResult accepts a result only when it
     * matches.
     */
    private static final int REQUEST_END_TIME = 1;

    // Set by the graph.
    public TokenCounter loadingDialog;
    public AvatarDrawableFactory avatarDrawableFactory;
    public ParkingAreaRepository areaRepository;
    public ParkingApi parkingApi;
    public AccountStore userProfile;
    public ParkingApi2 parkingService;
    /**
     * getUserData yields a pair: first the remembered vehicle, second the remembered payment.
     */
    public ParkingSession2 dataSource;

    /**
     * Created with the fragment rather than the view, so the picked area, vehicle and payment
     * survive onDestroyView and are bound again by the next onCreateView.
     */
    private final ParkingFormViewModel2 viewModel = new ParkingFormViewModel2();
    /**
     * clear rather than dispose in onDestroyView keeps this container usable for the next view's
     * subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Flag false with timestamp 0 means no end time chosen; the object is replaced rather than
     * changed, so each new instance has to be given to the card again.
     */
    private ObservableParcelState endTime = new ObservableParcelState(false, 0L);
    /**
     * Null until onCreateView; onAreaSelected checks for that because a selection can arrive
     * before the view exists.
     */
    private ParkingDetailsBinding binding;
    private ParkingInfoFragment2.ParkingInfoListener listener;
    /**
     * Kept so the slider can be added back after being removed while no area is picked.
     */
    private ViewGroup sliderParent;

    public ParkingFormViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the public graph fields before any view or callback uses them.
        ApiClients.getAuthApi(requireActivity().getApplication()).inject(this);
        // Any host that does not implement ParkingInfoListener fails at attach; a valid host gets
        // this fragment through addListener and drops it in onDetach.
        if (context instanceof ParkingInfoFragment2.ParkingInfoListener) {
            listener = (ParkingInfoFragment2.ParkingInfoListener) context;
            listener.addListener(this);
        } else {
            throw new RuntimeException(context + " must implement ParkingInfoListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener cannot be null here, since onAttach throws whenever it could not set it.
        listener.removeListener(this);
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parking_info, container, false);
        binding.setHandler(this);
        binding.setDetailsState(avatarDrawableFactory);
        binding.setViewModel(viewModel);
        binding.secondCard.setButtonState(endTime);
        // The slider (its hint animates from when it is attached) joins the form once an area is picked.
        sliderParent = (ViewGroup) binding.slider.getParent();
        // Because the view model outlives the view, a view recreated after an area was picked
        // keeps its slider.
        if (viewModel.getSelectedArea().get() == null) {
            sliderParent.removeView(binding.slider);
        }
        // Runs on every new view, and its subscription is cleared along with that view.
        loadDefaults();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    /** The remembered vehicle and payment method fill the form; none remembered leaves it incomplete. */
    private void loadDefaults() {
        disposables.add(dataSource.getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // A timestamp of -1 marks no remembered vehicle; a vehicle already chosen in
                    // the form is never overwritten by the default.
                    if (pair.getFirst().timestamp.get() != -1L && viewModel.getZone() == null) {
                        viewModel.setZone(pair.getFirst());
                    }
                    // The same rule applies to payment: paymentId -1 means nothing remembered, and
                    // an existing choice wins.
                    if (pair.getSecond().getPaymentKey().paymentId != -1L && viewModel.getPaymentMethod() == null) {
                        viewModel.setPaymentMethod(pair.getSecond());
                    }
                }, e -> { }));
    }

    /**
     * Returns null when no area is picked, the area has no visitor parking, or its code list is
     * null or empty; only the first code is ever used.
     */
    private ParkingCodes firstCode() {
        GeographicArea area = (GeographicArea) viewModel.getSelectedArea().get();
        if (area == null || area.getVisitorParking() == null) {
            return null;
        }
        List<ParkingCodes> codes = area.getVisitorParking().getParkingCodes();
        return codes == null || codes.isEmpty() ? null : codes.get(0);
    }

    @Override
    public void onAreaSelected(GeographicArea area) {
        viewModel.bindArea(area);
        viewModel.bindChargingInfo(area.getElectricVehicleCharging() != null
                ? new ChargingInfo(area.getElectricVehicleCharging()) : new ChargingInfo());
        // An end time chosen for an earlier area is dropped; a fresh unset state replaces it and
        // the card is handed the new instance.
        endTime = new ObservableParcelState(false, 0L);
        if (binding != null) {
            binding.secondCard.setButtonState(endTime);
            // The slider goes back to off for the new area.
            binding.slider.setSliderStartingState(false);
            // A null parent means onCreateView removed it; addView appends it as sliderParent's
            // last child.
            if (binding.slider.getParent() == null) {
                sliderParent.addView(binding.slider);
            }
        }
    }

    /**
     * The end-time card: the time sheet for the area's first code; its choice comes back in onActivityResult. With no end
     * time set yet the sheet gets none (null), so it opens with an end time to choose.
     */
    @Override
    public void onClickCall(View v) {
        ParkingCodes code = firstCode();
        if (code == null) {
            return;
        }
        // Passing null while the flag is false is what makes the sheet start without a preset; the
        // code's maximum parking time bounds the choice.
        ParkingTimeSheet sheet = ParkingTimeSheet.newInstance(endTime.flag.get() ? endTime : null, code.getId(), code.getMaxParkingTime(), false);
        // The target fragment and REQUEST_END_TIME route the sheet's result back to
        // onActivityResult.
        sheet.setTargetFragment(this, REQUEST_END_TIME);
        sheet.show(getParentFragmentManager(), "parking_time");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_END_TIME && resultCode == Activity.RESULT_OK && data != null) {
            // The returned parcel under "param_item" replaces endTime entirely; cancelled or empty
            // results leave the old one.
            endTime = data.getParcelableExtra("param_item");
            binding.secondCard.setButtonState(endTime);
        }
    }

    /** The vehicle card. */
    @Override
    public void onClickMessage(View v) {
        TintedIcon vehicle = viewModel.getZone();
        // -1 is passed when no vehicle is chosen, the same marker loadDefaults treats as none.
        SelectVehicleDialog dialog = SelectVehicleDialog.Companion.newInstanceSingle(vehicle != null ? vehicle.timestamp.get() : -1L, false);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "select_vehicle");
    }

    @Override
    public void onVehicleChosen(TintedIcon model) {
        viewModel.setZone(model);
        // Saved under the current user id with the vehicle's timestamp value.
        UserSettings.saveLastSelectedVehicle(getContext(), userProfile.getUserId(), model.timestamp.get());
    }

    /**
     * Left empty: nothing in this sheet reacts to a finished delete.
     */
    @Override
    public void onDeleteFinished() {
    }

    /** The payment card. */
    @Override
    public void onClickMap(View v) {
        PaymentItem payment = viewModel.getPaymentMethod();
        SelectDefaultPaymentDialogFragment dialog = SelectDefaultPaymentDialogFragment.newInstance(
                payment != null ? payment.getPaymentKey().paymentId : -1L, true);
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "select_payment");
    }

    @Override
    public void onPaymentSelected(PaymentItem paymentItem) {
        viewModel.setPaymentMethod(paymentItem);
        // The choice is remembered per user through its PaymentKey.
        UserSettings.saveLastPaymentSelection(getContext(), userProfile.getUserId(), paymentItem.getPaymentKey());
    }

    /** Sliding on starts the parking on the area's first code with the form's vehicle, payment and end time. */
    @Override
    public void onSliderToggled(ParkingSlider slider, boolean tracking) {
        ParkingCodes code = firstCode();
        // Releasing the slider, having no code, or an incomplete form all snap it back to off and
        // start nothing; for example a full form on an area with an empty code list still starts
        // nothing.
        if (!tracking || code == null || !viewModel.isFormComplete()) {
            slider.setSliderStartingState(false);
            return;
        }
        // The slider shows its starting state while the request runs; both callbacks turn it off
        // again.
        slider.setSliderStartingState(true);
        PaymentItem payment = viewModel.getPaymentMethod();
        TintedIcon vehicle = viewModel.getZone();
        PaymentKey key = payment.getPaymentKey();
        // An end is sent as DateTime text only when set with a positive timestamp; a set flag with
        // timestamp 0 still sends null.
        String end = endTime.flag.get() && endTime.timestamp.get() > 0 ? new DateTime(endTime.timestamp.get()).toString() : null;
        // Only an INVOICE key uses the invoice call; every other payment type goes through the
        // card call, both with the same parking id, code id, payment id, vehicle timestamp and
        // end.
        Single<StartedParkingSession> start = key.paymentType == PaymentKey.PaymentType.INVOICE
                ? parkingService.startInvoiceParking(new StartInvoiceParking(code.getParkingId(), code.getId(), key.paymentId, vehicle.timestamp.get(), end))
                : parkingService.startCreditCardParking(new StartCreditCardParking(code.getParkingId(), code.getId(), key.paymentId, vehicle.timestamp.get(), end));
        // The busy flag stays true until either onParkingStarted or onStartFailed clears it.
        viewModel.getBusy().set(true);
        // The request runs on the io scheduler and replies on the main thread; if the view is
        // destroyed first, clearing the disposables drops the reply.
        disposables.add(start.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> onParkingStarted(session, vehicle, payment), e -> onStartFailed(slider, e)));
    }

    private void onParkingStarted(StartedParkingSession session, TintedIcon vehicle, PaymentItem payment) {
        viewModel.getBusy().set(false);
        // Resets the binding's slider, while the failure path resets the slider instance it was
        // handed.
        binding.slider.setSliderStartingState(false);
        loadingDialog.increment();
        Toast.makeText(getContext(), R.string.parkingStarted, Toast.LENGTH_SHORT).show();
        // The host hears about the new parking only if it implements ServicesFragmentListener, and
        // gets the session, vehicle, payment and area name.
        if (getActivity() instanceof ServicesFragment.ServicesFragmentListener) {
            ((ServicesFragment.ServicesFragmentListener) getActivity()).onChargingStarted(
                    new StartedParkingState(session, vehicle, payment, (String) viewModel.getParkingName().get()));
        }
    }

    private void onStartFailed(ParkingSlider slider, Throwable e) {
        viewModel.getBusy().set(false);
        slider.setSliderStartingState(false);
        Toast.makeText(getContext(), R.string.parkingStartFailed, Toast.LENGTH_LONG).show();
    }

    /**
     * This and the map callbacks below are left empty and do nothing in this sheet.
     */
    @Override
    public void onClickStartNavigation(View v) {
    }

    @Override
    public void onClickShare(View v) {
    }

    @Override
    public void onClickDirections(View v) {
    }

    @Override
    public void onClickSave(View v) {
    }

    @Override
    public void onDragged(View v, float x, float y) {
    }

    @Override
    public void onMyLocation() {
    }

    @Override
    public void onFavoriteClicked(View v, Boolean isFavorite) {
    }

    @Override
    public void onMapCleared() {
    }

    @Override
    public void onMarkerClicked(View v, int markerId) {
    }

    @Override
    public void onZoomIn() {
    }
}
