/*
 * Maps permit category strings to Android color and string resources for display. fromTypeString
 * picks the constant whose type string matches case-insensitively. It falls back to UNKNOWN, which
 * shares the colors and label of PRIVATE.
 */
package se.obtelix.pbolaget.android.service.models.permit;

import se.obtelix.pbolaget.android.R;

public enum PermitType {

    PRIVATE("Private", R.color.gbg_colorChargeSmall, R.color.gbg_colorPrimary, R.string.permit_type_private),
    COMPANY("Business", R.color.permitCompanyBackground, R.color.gbg_colorChargeSmall, R.string.permit_type_business),
    UNKNOWN("Unknown", R.color.gbg_colorChargeSmall, R.color.gbg_colorPrimary, R.string.permit_type_private);

    private final String mType;
    private final int mBkgColorResId;
    private final int mFrgColorResId;
    private final int mDisplatNameStringResId;

    PermitType(String type, int bkgColorResId, int frgColorResId,
               int displatNameStringResId){
        this.mType = type;
        this.mBkgColorResId = bkgColorResId;
        this.mFrgColorResId = frgColorResId;
        this.mDisplatNameStringResId = displatNameStringResId;
    }

    /**
     * Example: "business" matches COMPANY through equalsIgnoreCase, while "Fleet" or null matches
     * nothing and yields UNKNOWN. Because "Unknown" is itself a type string, that input also maps
     * to UNKNOWN.
     */
    public static PermitType fromTypeString(String type){
        for (PermitType permitType : values()) {
            if(permitType.getTypeString().equalsIgnoreCase(type)){
                return permitType;
            }
        }
        return UNKNOWN;
    }

    public int getBkgColorResId() {
        return mBkgColorResId;
    }

    public int getDisplatNameStringResId() {
        return mDisplatNameStringResId;
    }

    public int getFrgColorResId() {
        return mFrgColorResId;
    }

    public String getTypeString(){
        return mType;
    }
}
