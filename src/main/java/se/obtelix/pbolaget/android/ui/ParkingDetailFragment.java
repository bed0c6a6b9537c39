/*
 * Shows the details of one parking area in a data-bound list item and loads related data into a
 * ParkingDetailsState. setArea binds the area, starts the vacancy request and binds charging info,
 * while showParkingDetail starts the closest-public-transport-stop request. Both requests run on
 * the IO scheduler and report back on the main thread through local observer classes that update
 * observable flags in the state. The state is created in onCreateView and the repository is
 * injected in onAttach, so setArea and showParkingDetail must only be called after the view
 * exists.
 */
package se.obtelix.pbolaget.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.api.ParkingApi;
import app.charging.dialog.CommutingDeparturesFragment;
import app.databinding.ListItemBinding;
import app.network.ApiClients;
import app.parking4.ParkingDetailsState;
import app.presenter.CommutingStopListener;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;

public final class ParkingDetailFragment extends Fragment implements CommutingStopListener {
  /**
   * Injected in onAttach and read without null handling by both requests.
   */
  public ParkingApi repository;
  /**
   * Created in onCreateView; the methods that touch it check it is non-null and throw before then.
   */
  private ParkingDetailsState viewModel;
  /**
   * Each request keeps its disposable so that a new request can cancel the previous one and
   * onDestroy can cancel whatever is still running.
   */
  private io.reactivex.disposables.Disposable vacancyDisposable;
  private GeographicArea area;
  private io.reactivex.disposables.Disposable chargingDisposable;
  private io.reactivex.disposables.Disposable commutingDisposable;

  /**
   * Static accessors through which the local observer classes read the fragment's current state
   * and area when a response arrives.
   */
  public static final ParkingDetailsState viewModelOf(ParkingDetailFragment fragment) {
    return fragment.viewModel;
  }

  public static final GeographicArea areaOf(ParkingDetailFragment fragment) {
    return fragment.area;
  }

  private static final void invokeVacancyHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  private static final void invokeVacancyErrorHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  private final io.reactivex.Single fetchParkingVacancies(int areaId) {
    // The single id is wrapped in a one-element array for the query, and results are delivered on
    // the main thread.
    io.reactivex.Single parkingVacancy = cd.ParkingQueries.getParkingsByIds(this.getContext(), this.repository, new Integer[]{areaId}).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    return parkingVacancy;
  }

  /**
   * Binds the area's electric-vehicle charging data when both the area and that data are present.
   * Otherwise an empty ChargingInfo is bound, so details from a previously shown area do not
   * remain.
   */
  private final void updateChargingInfo() {
    if (this.area != null) {
      GeographicArea currentArea = this.area;
      Intrinsics.checkNotNull(currentArea);
      if (currentArea.getElectricVehicleCharging() != null) {
        ParkingDetailsState state = this.viewModel;
        Intrinsics.checkNotNull(state);
        currentArea = this.area;
        Intrinsics.checkNotNull(currentArea);
        state.bindChargingInfo(new ChargingInfo(currentArea.getElectricVehicleCharging()));
        return;
      }
    }

    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.bindChargingInfo(new ChargingInfo());
  }

  /**
   * Uses two state flags together: after a start both are false, after a success only
   * chargingAvailable is true, and after an error both are true.
   */
  private final void loadCommutingStop() {
    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    // A stop that already loaded without error is not fetched again
    if (state.chargingAvailable.get()) {
      state = this.viewModel;
      Intrinsics.checkNotNull(state);
      if (!state.paymentValid.get()) {
        return;
      }
    }

    // Otherwise (before the first load, during one, or after a failure) the flags and the previous
    // hint are reset, and a new request replaces any that is still running.
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.chargingAvailable.set(false);
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.paymentValid.set(false);
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.hint.set(null);
    // Disposing first keeps an older response from overwriting the hint of this newer request.
    this.disposeCommutingSubscription();
    ParkingApi api = this.repository;
    Intrinsics.checkNotNull(api);
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    double latitude = state.getLatitude().get();
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    // The lookup uses the coordinates bound from the area. It is held back one second on the
    // main-thread scheduler, and its result is delivered on the main thread.
    io.reactivex.Single closestStop = api.getClosestStopArea(latitude, state.getLongitude().get()).delay(1L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    final class CommutingStopObserver extends Lambda implements Function1 {
      CommutingStopObserver() {
        super(1);
      }

      /**
       * Success stores the stop as the hint and marks it loaded, while paymentValid stays false.
       */
      public final void onStopLoaded(CommutingStopLocation commutingClosestStop) {
        ParkingDetailsState loadedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(loadedState);
        loadedState.hint.set(commutingClosestStop);
        loadedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(loadedState);
        loadedState.chargingAvailable.set(true);
      }

      @Override
      public Object invoke(Object o) {
        onStopLoaded((CommutingStopLocation) o);
        return Unit.INSTANCE;
      }
    }

    Function1 observer = new CommutingStopObserver();
    io.reactivex.functions.Consumer success = o -> invokeStopHandler(observer, o);

    final class CommutingErrorObserver extends Lambda implements Function1 {
      CommutingErrorObserver() {
        super(1);
      }

      /**
       * Failure leaves the hint null and sets both flags, which onStopSelected treats as a request
       * to retry.
       */
      public final void onStopFailed(Throwable e) {
        ParkingDetailsState failedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(failedState);
        failedState.chargingAvailable.set(true);
        failedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(failedState);
        failedState.paymentValid.set(true);
      }

      @Override
      public Object invoke(Object o) {
        onStopFailed((Throwable) o);
        return Unit.INSTANCE;
      }
    }

    Function1 errorObserver = new CommutingErrorObserver();
    this.commutingDisposable = closestStop.subscribe(success, o -> invokeStopErrorHandler(errorObserver, o));
  }

  private static final void invokeStopHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  private static final void invokeStopErrorHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  /**
   * Clearing chargingAvailable makes the next loadCommutingStop fetch again instead of keeping the
   * stop loaded for a previous area.
   */
  private final void clearLoading() {
    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.chargingAvailable.set(false);
  }

  private final void disposeChargingSubscription() {
    if (this.chargingDisposable != null && !this.chargingDisposable.isDisposed()) {
      this.chargingDisposable.dispose();
    }

  }

  /**
   * Disposal is skipped when there is no subscription yet or when it has already ended.
   */
  private final void disposeCommutingSubscription() {
    if (this.commutingDisposable != null) {
      io.reactivex.disposables.Disposable disposable = this.commutingDisposable;
      Intrinsics.checkNotNull(disposable);
      if (!disposable.isDisposed()) {
        disposable = this.commutingDisposable;
        Intrinsics.checkNotNull(disposable);
        disposable.dispose();
      }
    }

  }

  private final void disposeVacancySubscription() {
    if (this.vacancyDisposable != null) {
      io.reactivex.disposables.Disposable disposable = this.vacancyDisposable;
      Intrinsics.checkNotNull(disposable);
      if (!disposable.isDisposed()) {
        disposable = this.vacancyDisposable;
        Intrinsics.checkNotNull(disposable);
        disposable.dispose();
      }
    }

  }

  /**
   * Starts turn-by-turn navigation in the Google Maps app to the area's coordinates and logs an
   * analytics event.
   */
  @Override
  public void onAddStopClicked(View view) {
    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    double latitude = state.getLatitude().get();
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    double longitude = state.getLongitude().get();
    LatLng position = new LatLng(latitude, longitude);
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // Locale.US keeps a dot as the decimal separator, and %f prints six decimals. For example,
    // latitude 1.5 and longitude 2.25 give q=1.500000,2.250000.
    Locale locale = Locale.US;
    Object[] formatArgs = new Object[]{position.latitude, position.longitude};
    String navigationUri = String.format(locale, "google.navigation:q=%1$f,%2$f&mode=d", Arrays.copyOf(formatArgs, 2));
    Uri gmmIntentUri = Uri.parse(navigationUri);
    Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
    mapIntent.setPackage("com.google.android.apps.maps");
    view.getContext().startActivity(mapIntent);
    FirebaseAnalytics.getInstance(this.requireContext()).logEvent("navigate_to_parking", new Bundle());
  }

  @Override
  public void onStopSelected(View view, CommutingStopLocation commutingStopLocation) {
    // A null stop is ignored. When the last lookup failed, the tap retries it; otherwise the click
    // is logged and the departures dialog for the stop is shown.
    if (commutingStopLocation != null) {
      ParkingDetailsState state = this.viewModel;
      Intrinsics.checkNotNull(state);
      if (state.paymentValid.get()) {
        this.loadCommutingStop();
        return;
      }
      FirebaseAnalytics.getInstance(this.requireContext()).logEvent("public_transport_info_clicked", new Bundle());
      DialogFragment departuresDialog = CommutingDeparturesFragment.newInstance(commutingStopLocation);
      departuresDialog.show(this.getParentFragmentManager(), "commuting_dialog");
    }

  }

  /**
   * Clears loading and enabled, then replaces any running vacancy request for the current area. On
   * completion it binds a vacancy and sets loading true, or on failure it sets enabled true.
   */
  public final void loadVacancies() {
    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.loading.set(false);
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.enabled.set(false);
    this.disposeVacancySubscription();
    GeographicArea currentArea = this.area;
    Intrinsics.checkNotNull(currentArea);
    Integer areaId = currentArea.getId();
    Intrinsics.checkNotNull(areaId);
    // Callbacks are delivered on the main thread, where the observers write the state.
    io.reactivex.Single vacancies = this.fetchParkingVacancies(areaId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());

    final class VacancyLoadObserver extends Lambda implements Function1 {
      VacancyLoadObserver() {
        super(1);
      }

      public final void onVacanciesLoaded(HashMap fetchedExtendedParkings) {
        GeographicArea selectedArea = ParkingDetailFragment.areaOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(selectedArea);
        ParkingVacancy vacancy;
        // The response is a map keyed by area id. If it has no entry for this area, nothing is
        // bound, but loading is still set to true.
        if (fetchedExtendedParkings.containsKey(selectedArea.getId())) {
          GeographicArea lookupArea = ParkingDetailFragment.areaOf(ParkingDetailFragment.this);
          Intrinsics.checkNotNull(lookupArea);
          vacancy = (ParkingVacancy) fetchedExtendedParkings.get(lookupArea.getId());
        } else {
          vacancy = null;
        }
        if (vacancy != null) {
          ParkingDetailsState vacancyState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
          Intrinsics.checkNotNull(vacancyState);
          vacancyState.bindVacancy(vacancy);
        }
        ParkingDetailsState loadedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(loadedState);
        loadedState.loading.set(true);
      }

      @Override
      public Object invoke(Object o) {
        onVacanciesLoaded((HashMap) o);
        return Unit.INSTANCE;
      }
    }

    Function1 observer = new VacancyLoadObserver();
    io.reactivex.functions.Consumer success = o -> invokeVacancyHandler(observer, o);

    final class VacancyErrorObserver extends Lambda implements Function1 {
      VacancyErrorObserver() {
        super(1);
      }

      public final void onVacanciesFailed(Throwable e) {
        ParkingDetailsState failedState = ParkingDetailFragment.viewModelOf(ParkingDetailFragment.this);
        Intrinsics.checkNotNull(failedState);
        failedState.enabled.set(true);
      }

      @Override
      public Object invoke(Object o) {
        onVacanciesFailed((Throwable) o);
        return Unit.INSTANCE;
      }
    }

    Function1 errorObserver = new VacancyErrorObserver();
    this.vacancyDisposable = vacancies.subscribe(success, o -> invokeVacancyErrorHandler(errorObserver, o));
  }

  /**
   * Only the commuting stop is loaded here, and the loaded-stop guard in loadCommutingStop keeps a
   * repeat call from fetching it again.
   */
  public final void showParkingDetail() {
    this.loadCommutingStop();
    FirebaseAnalytics.getInstance(this.requireContext()).logEvent("parking_detail_displayed", new Bundle());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens here, before the view exists, so the repository is available to setArea
    // and showParkingDetail.
    ApiClients.getAuthApi(this.requireActivity().getApplication()).inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ListItemBinding binding = ListItemBinding.inflate(inflater, container, false);
    binding.setViewModel(this);
    // A fresh state is created with each view, so data bound to a previous view is not carried
    // over.
    this.viewModel = new ParkingDetailsState();
    binding.setListItem(this.viewModel);
    binding.setViewModel(this);
    return binding.getRoot();
  }

  /**
   * Cancels outstanding requests so their observers do not write into the state after the fragment
   * is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.disposeVacancySubscription();
    this.disposeChargingSubscription();
    this.disposeCommutingSubscription();
  }

  /**
   * Requires the view to exist, and the order matters: the area is stored before loadVacancies
   * reads its id, and clearLoading resets the stop flag so that a later showParkingDetail fetches
   * the stop for this area.
   */
  public final void setArea(GeographicArea area) {
    this.area = area;
    ParkingDetailsState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    GeographicArea currentArea = this.area;
    Intrinsics.checkNotNull(currentArea);
    state.bindArea(currentArea);
    this.clearLoading();
    this.loadVacancies();
    this.updateChargingInfo();
  }
}
