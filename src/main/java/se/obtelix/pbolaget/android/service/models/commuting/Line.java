package se.obtelix.pbolaget.android.service.models.commuting;

import f7.c_2;

/**
 * Accessibility is a Boolean and may be null, and sign may be null too. Unboxing accessibility
 * directly throws NullPointerException.
 */
public final class Line {
    @c_2("direction")
    private String direction;
    @c_2("isWheelchairAccessible")
    private Boolean accessibility;
    @c_2("sign")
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
