/*
 * Gson model of a parking-permit link with a category, an id and a vehicle id. Each getter returns
 * the stored value, except getId, which unboxes it.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AssociatedParkingPermitInfo {
    @SerializedName("category")
    private String category;
    @SerializedName("id")
    private Long mId;
    @SerializedName("vehicleId")
    private Long vehicleId;

    public final String getCategory() {
        return this.category;
    }

    public final long getId() {
        // checkNotNull throws NullPointerException when no id was read or set. getVehicleId, by
        // contrast, returns null as it is.
        Long id = this.mId;
        Intrinsics.checkNotNull(id);
        return id;
    }

    public final Long getVehicleId() {
        return this.vehicleId;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setId(Long id) {
        this.mId = id;
    }

    public final void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
