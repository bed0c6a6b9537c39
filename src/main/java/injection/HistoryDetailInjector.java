/*
 * Static setters that place dependencies straight into fields of a HistoryDetailActivity, one
 * field per method. Each call overwrites whatever the field held, and the fields must be public
 * because this class sits in another package.
 */
package injection;

import app.payment.CombinedPaymentSource;

import app.api.ParkingApi2;
import app.history.VehicleRepository;

import se.obtelix.pbolaget.android.history.HistoryDetailActivity;

public abstract class HistoryDetailInjector {

    public static void injectPaymentSource(HistoryDetailActivity activity, CombinedPaymentSource combinedPaymentSource) {
        activity.paymentRepository = combinedPaymentSource;
    }
    public static void injectVehicleRepository(HistoryDetailActivity activity, VehicleRepository repo) {
        activity.vehicleRepository = repo;
    }

    public static void injectParkingApi2(HistoryDetailActivity activity, ParkingApi2 parkingApi2) {
        activity.api = parkingApi2;
    }
}
