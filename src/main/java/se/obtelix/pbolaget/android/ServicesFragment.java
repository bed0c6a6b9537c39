package se.obtelix.pbolaget.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.parking4.StartedParkingState;
import app.parking6.ParkingPoolSummaryProvider;
import app.presenter.ServicesHost;
import app.rentals.RentalFilters;
import melvenor.data.TicketRepository;
import parking.permit.ParkingPermits;

/**
 * The services tab of the logged-in tab screen (TabNavigator). Written from its callers: the
 * factory, the host's listener interface, and the services layout it shows.
 */
public class ServicesFragment extends Fragment implements ServicesHost {
    // Set by the graph (app.inject.VariantInjector).
    public ParkingPoolSummaryProvider listener;
    public ParkingPermits permitService;
    public RentalFilters rentalService;
    public TicketRepository ticketService;

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ServicesFragmentListener) {
            ((ServicesFragmentListener) context).onFragmentAttached(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.services_fragment, container, false);
    }

    public interface ServicesFragmentListener {
        void onFragmentAttached(ServicesHost listener);

        void onActionsChanged(boolean enabled, int count);

        void onChargingStarted(StartedParkingState dto);

        void onChargingStarted();

        void onTravelReturned();
    }
}
