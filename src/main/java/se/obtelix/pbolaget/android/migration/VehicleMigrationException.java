/*
 * Checked exception carrying no message or cause; only its type signals the failure.
 */
package se.obtelix.pbolaget.android.migration;

public class VehicleMigrationException extends Exception {
}
