/*
 * Gson model of a rental-parking link with an id and a vehicle id, both boxed so that absent keys
 * stay null.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AssociatedRentalParkingInfo {
    @SerializedName("id")
    private Long mId;
    @SerializedName("vehicleId")
    private Long vehicleId;

    public final int getId() {
        // A missing id throws NullPointerException. Otherwise the long is narrowed to its low 32
        // bits, so 4294967297 returns 1.
        Long id = this.mId;
        Intrinsics.checkNotNull(id);
        return (int)id.longValue();
    }

    public final Long getVehicleId() {
        return this.vehicleId;
    }

    public final void setId(Long id) {
        this.mId = id;
    }

    public final void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
