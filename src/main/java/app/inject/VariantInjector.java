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
    public static void injectParkingPoolSummaryProvider(ServicesFragment target, ParkingPoolSummaryProvider summaryProvider) {
        target.listener = summaryProvider;
    }

    public static void injectCreditCardRepository(ServicesFragment target, ParkingPermits servicesService) {
        target.permitService = servicesService;
    }

    public static void injectRentalFilters(ServicesFragment target, RentalFilters rentalService) {
        target.rentalService = rentalService;
    }

    /**
     * No null check is made, so a null argument clears the field.
     */
    public static void injectTicketRepository(ServicesFragment target, TicketRepository pdfService) {
        target.ticketService = pdfService;
    }
}
