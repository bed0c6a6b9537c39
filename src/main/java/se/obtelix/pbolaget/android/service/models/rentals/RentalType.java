/*
 * Maps a rental category string to display resources. Each constant holds a type string and
 * resource ids for the background colour, foreground colour and display name, and fromTypeString
 * picks the constant whose type string matches.
 */
package se.obtelix.pbolaget.android.service.models.rentals;

import se.obtelix.pbolaget.android.R;

public enum RentalType {
    PRIVATE("Private", R.color.privateRentalBackground, R.color.privateRentalForeground, R.string.privateRentalName),
    COMPANY("Business", R.color.companyRentalBackground, R.color.privateRentalBackground, R.string.companyRentalName),
    /**
     * UNKNOWN reuses the private resources, so an unmatched string renders like a private rental.
     */
    UNKNOWN("Unknown", R.color.privateRentalBackground, R.color.privateRentalForeground, R.string.privateRentalName);

    private final String mType;
    private final int mBkgColorResId;
    private final int mFrgColorResId;
    private final int mDisplatNameStringResId;
    
    /**
     * Arguments come in this order: type string, background, foreground, display name.
     */
    RentalType(final String type, 
            final int bkgColorResId, 
            final int frgColorResId, 
            final int displatNameStringResId) {
        mType = type;
        mBkgColorResId = bkgColorResId;
        mFrgColorResId = frgColorResId;
        mDisplatNameStringResId = displatNameStringResId;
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
    
    public String getTypeString() {
        return mType;
    }
    
    /**
     * Matches without regard to case, so "business" yields COMPANY; a null or unrecognised string
     * matches nothing and yields UNKNOWN.
     */
    public static RentalType fromTypeString(final String type) {
        for (final RentalType rt : RentalType.values()) {
            if (rt.getTypeString().equalsIgnoreCase(type)) {
                return rt;
            }
        }
        
        return RentalType.UNKNOWN;
    }
}
