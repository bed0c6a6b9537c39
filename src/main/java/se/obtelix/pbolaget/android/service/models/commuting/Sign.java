package se.obtelix.pbolaget.android.service.models.commuting;

import f7.c_2;

/**
 * All three values are plain strings with no checks here. Any colour format passes through to
 * callers unchanged.
 */
public final class Sign {
    @c_2("backgroundColor")
    private String bgColor;
    @c_2("foregroundColor")
    private String fgColor;
    @c_2("shortName")
    private String sName;

    public final String getBgColor() {
        return this.bgColor;
    }

    public final String getFgColor() {
        return this.fgColor;
    }

    public final String getSName() {
        return this.sName;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final void setFgColor(String fgColor) {
        this.fgColor = fgColor;
    }

    public final void setSName(String sName) {
        this.sName = sName;
    }
}
