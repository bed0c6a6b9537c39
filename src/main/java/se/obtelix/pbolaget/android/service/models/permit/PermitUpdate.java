/*
 * Immutable request that pairs a vehicle id with the legacy flag, both set once in the
 * constructor.
 */
package se.obtelix.pbolaget.android.service.models.permit;

public class PermitUpdate {
	public final long vehicleId;
	public final boolean legacy;

	public PermitUpdate(long vehicleId, boolean legacy) {
		this.vehicleId = vehicleId;
		this.legacy = legacy;
	}
}
