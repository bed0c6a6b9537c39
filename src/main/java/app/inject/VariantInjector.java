package app.inject;

import app.parking6.ParkingPoolSummaryProvider;

import parking.permit.ParkingPermits;

import app.rentals.RentalFilters;

import melvenor.data.TicketRepository;

import se.obtelix.pbolaget.android.ServicesFragment;

/**
 * Each setter overwrites one public field of the target with the value as passed.
 */
public abstract  class VariantInjector {
    public static void setListener(ServicesFragment target, ParkingPoolSummaryProvider summaryProvider) {
        target.listener = summaryProvider;
    }

    public static void setPermitService(ServicesFragment target, ParkingPermits servicesService) {
        target.permitService = servicesService;
    }

    public static void setRentalService(ServicesFragment target, RentalFilters rentalService) {
        target.rentalService = rentalService;
    }

    /**
     * No null check is made, so a null argument clears the field.
     */
    public static void setTicketService(ServicesFragment target, TicketRepository pdfService) {
        target.ticketService = pdfService;
    }
}
