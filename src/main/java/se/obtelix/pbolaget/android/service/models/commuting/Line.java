/*
 * Gson-mapped line details for a departure: its direction, a wheelchair accessibility flag and its
 * sign, with plain getters and setters.
 */
package se.obtelix.pbolaget.android.service.models.commuting;

import com.google.gson.annotations.SerializedName;

public final class Line {
    @SerializedName("direction")
    private String direction;
    /**
     * The flag is a boxed Boolean, so it is null rather than false when the JSON omits the key;
     * check it before unboxing.
     */
    @SerializedName("isWheelchairAccessible")
    private Boolean accessibility;
    @SerializedName("sign")
    private Sign sign;

    public final Boolean getAccessibility() {
        return this.accessibility;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final Sign getSign() {
        return this.sign;
    }

    public final void setAccessibility(Boolean accessibility) {
        this.accessibility = accessibility;
    }

    public final void setDirection(String direction) {
        this.direction = direction;
    }

    public final void setSign(Sign sign) {
        this.sign = sign;
    }
}
