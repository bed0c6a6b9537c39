/*
 * Four independent setters fill a ServicesFragment with a pool summary provider, parking permits,
 * rental filters and a ticket repository. Each stores one argument in one field, for example the
 * summary provider in listener. Null is stored as given, and a later call replaces the earlier
 * value.
 */
package app.inject;

import app.parking6.ParkingPoolSummaryProvider;

import parking.permit.ParkingPermits;

import app.rentals.RentalFilters;

import melvenor.data.TicketRepository;

import se.obtelix.pbolaget.android.ServicesFragment;

public abstract  class VariantInjector {
    public static void injectParkingPoolSummaryProvider(ServicesFragment target, ParkingPoolSummaryProvider summaryProvider) {
        target.listener = summaryProvider;
    }

    public static void injectParkingPermits(ServicesFragment target, ParkingPermits parkingPermits) {
        target.permitService = parkingPermits;
    }

    public static void injectRentalFilters(ServicesFragment target, RentalFilters rentalFilters) {
        target.rentalService = rentalFilters;
    }

    public static void injectTicketRepository(ServicesFragment target, TicketRepository ticketRepository) {
        target.ticketService = ticketRepository;
    }
}
