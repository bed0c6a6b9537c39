/*
 * View model holding a ticket repository, feature toggle settings and two API clients, passed in
 * by its factory; the constructor takes the ParkingApi before the ParkingApi2.
 */
package app.parking4;

import androidx.lifecycle.ViewModel;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.prefs.FeatureToggleSettings;

import melvenor.data.TicketRepository;

public class SessionViewModel2 extends ViewModel {
    private final TicketRepository repository;
    private final FeatureToggleSettings settings;
    final ParkingApi2 navigator;
    private final ParkingApi analytics;

    public SessionViewModel2(TicketRepository repository, FeatureToggleSettings settings,  ParkingApi analytics, ParkingApi2 navigator) {
        this.repository = repository;
        this.settings = settings;
        this.analytics = analytics;
        this.navigator = navigator;
    }
}
