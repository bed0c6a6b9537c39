/*
 * Gson-mapped display sign of a line, holding background color, foreground color and short name as
 * the raw strings from the annotated keys.
 */
package se.obtelix.pbolaget.android.service.models.commuting;

import com.google.gson.annotations.SerializedName;

public final class Sign {
    @SerializedName("backgroundColor")
    private String bgColor;
    @SerializedName("foregroundColor")
    private String fgColor;
    /**
     * Filled from the JSON key shortName; getSName and setSName keep the field name as it stands.
     */
    @SerializedName("shortName")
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
