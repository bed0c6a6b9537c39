package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.network.ApiClients;
import app.parking4.PermitDetailViewModel;
import app.parking4.StartedParkingState;
import app.parking6.ParkingPoolSummaryProvider;
import app.presenter.ServicesHost;
import app.presenter.WizardListener;
import app.rentals.RentalFilters;
import app.ui.binding.MenuDrawerBinding;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import melvenor.data.TicketRepository;
import parking.permit.ParkingPermits;

/**
 * The services tab of the logged-in tab screen (TabNavigator), shown through the services layout's
 * binding (MenuDrawerBinding) from the graph's injected sources. Its rows, as the binding reads the view model: the private card's
 * rentals (isEnabled, isLoading, vehicles) and permits (canPay, isError, items, zoneName); the
 * business card's rentals (isSelected, isEmpty, paymentMethods), permits (canStop, isVisible,
 * zones, price) and pools (isCompleted, isRefreshing, sessions); then the public-transport tickets
 * (errors), rating this app and a bike hire app. Each row opens its screen.
 */
public class ServicesFragment extends Fragment implements ServicesHost {
    // Set by the graph (app.inject.VariantInjector).
    public ParkingPoolSummaryProvider listener;
    public ParkingPermits permitService;
    public RentalFilters rentalService;
    public TicketRepository ticketService;

    private final PermitDetailViewModel viewModel = new PermitDetailViewModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ServicesFragmentListener host;
    // Permits of each kind that have no vehicle: together the badge on the services tab.
    private int privateUnassigned;
    private int businessUnassigned;

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ApiClients.getAuthApi(requireActivity().getApplication()).inject(this);
        if (context instanceof ServicesFragmentListener) {
            host = (ServicesFragmentListener) context;
            host.onFragmentAttached(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MenuDrawerBinding binding = DataBindingUtil.inflate(inflater, R.layout.services_fragment, container, false);
        viewModel.zoneName.set(getString(R.string.secondaryItemTitle));
        viewModel.price.set(getString(R.string.secondaryItemTitle));
        binding.setViewModel(viewModel);
        binding.setModel(rows);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSummaries();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadSummaries();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1237: back from the travel screen, as on the parkings tab.
        if (requestCode == 1237 && host != null) {
            host.onTravelReturned();
        }
    }

    /**
     * The server's lists, each folded by its summary: rentals count the active ones, permits the
     * matching ones (PermitSummaryFunction) and those without a vehicle, pools the pool parkings
     * going on. A kind the server has none of (it answers 404) hides its row.
     */
    private void loadSummaries() {
        disposables.clear();
        load(rentalService.getPrivateCounts(), counts -> showRentals((RentalFilters.RentalCounts) counts,
                viewModel.isEnabled, viewModel.isLoading, viewModel.vehicles));
        load(rentalService.getBusinessCounts(), counts -> showRentals((RentalFilters.RentalCounts) counts,
                viewModel.isSelected, viewModel.isEmpty, viewModel.paymentMethods));
        load(permitService.getPrivatePermits(), summary -> {
            privateUnassigned = showPermits((ParkingPermits.PermitSummary) summary, viewModel.canPay, viewModel.isError, viewModel.items);
            showActions();
        });
        load(permitService.getBusinessPermits(), summary -> {
            businessUnassigned = showPermits((ParkingPermits.PermitSummary) summary, viewModel.canStop, viewModel.isVisible, viewModel.zones);
            showActions();
        });
        load(listener.getPoolSummary(), summary -> {
            ParkingPoolSummaryProvider.PoolSummary pools = (ParkingPoolSummaryProvider.PoolSummary) summary;
            viewModel.isCompleted.set(pools != null);
            viewModel.isRefreshing.set(pools != null && pools.hasActiveFlag());
            viewModel.sessions.set(pools != null ? pools.getActiveCount() : 0);
        });
        load(ticketService.syncTickets().andThen(ticketService.getValidTickets()).toFlowable(),
                tickets -> viewModel.errors.set(tickets != null ? ((List) tickets).size() : 0));
    }

    /** One rentals row (private or business): shown, with its count, while it has valid rentals. */
    private static void showRentals(RentalFilters.RentalCounts rentals, ObservableBoolean shown, ObservableBoolean valid, ObservableInt count) {
        shown.set(rentals != null && rentals.hasValidRentals());
        valid.set(rentals != null && rentals.hasValidRentals());
        count.set(rentals != null ? rentals.getValidCount() : 0);
    }

    /**
     * One permits row (private or business): shown while it has matching permits or permits without
     * a vehicle, its count the matching ones. Returns the permits without a vehicle.
     */
    private static int showPermits(ParkingPermits.PermitSummary permits, ObservableBoolean shown, ObservableBoolean matches, ObservableInt count) {
        shown.set(permits != null && (permits.hasMatches() || permits.hasUnassigned()));
        matches.set(permits != null && permits.hasMatches());
        count.set(permits != null ? permits.getMatchCount() : 0);
        return permits != null ? permits.getUnassignedCount() : 0;
    }

    /** Shows each summary the source gives; a failed load shows the row's empty state (null). */
    private void load(Flowable source, Consumer<Object> show) {
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, error -> show.accept(null)));
    }

    private void showActions() {
        if (host != null) {
            host.onActionsChanged(privateUnassigned + businessUnassigned > 0, privateUnassigned + businessUnassigned);
        }
    }

    private void openPermits(boolean business) {
        Intent intent = new Intent(getActivity(), PermitListActivity.class);
        intent.putExtra("show_private_permits", !business);
        intent.putExtra("show_business_permits", business);
        startActivityForResult(intent, 439);
    }

    private void openRentals(boolean business) {
        Intent intent = new Intent(getActivity(), RentalListActivity.class);
        intent.putExtra("show_private_rentals", !business);
        intent.putExtra("show_business_rentals", business);
        startActivity(intent);
    }

    /** Opens the app, or its Play Store page when it is not installed. */
    private void openApp(String packageName) {
        Intent launch = requireActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            openStore(packageName);
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
    }

    private void openStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", packageName)));
        intent.setPackage("com.android.vending");
        startActivity(intent);
    }

    /** The rows' clicks, as MenuDrawerBinding wires them (its ClickHandler ids 1 to 8). */
    private final WizardListener rows = new WizardListener() {
        @Override
        public void onSessionStarted() {
            openRentals(false);
        }

        @Override
        public void onDetached() {
            openPermits(false);
        }

        @Override
        public void onAttached() {
            openRentals(true);
        }

        @Override
        public void onSessionEnded() {
            openPermits(true);
        }

        @Override
        public void onReset() {
            startActivityForResult(new Intent(getActivity(), ParkingPoolActivity.class), 456);
        }

        @Override
        public void onPrevious() {
            startActivityForResult(TravelActivity.launcher.createIntent(getContext()), 1237);
        }

        @Override
        public void onNext() {
            openApp("de.nextbike");
        }

        @Override
        public void onTimeoutReached() {
            openStore(requireContext().getPackageName());
        }
    };

    public interface ServicesFragmentListener {
        void onFragmentAttached(ServicesHost listener);

        void onActionsChanged(boolean enabled, int count);

        void onChargingStarted(StartedParkingState dto);

        void onChargingStarted();

        void onTravelReturned();
    }
}
