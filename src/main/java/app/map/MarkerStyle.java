/*
 * Reads marker sizes and status colours from Android resources once, in the constructor, and
 * serves them through MarkerStyleSource. Each colour getter maps a status string to one of five
 * palettes. FewAvailable, Free, Restricted and Alltaken each have their own palette, while null
 * and any other string fall back to the default one. All fields are final, so values from a later
 * theme or configuration change need a new instance.
 */
package app.map;

import se.obtelix.pbolaget.android.R;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class MarkerStyle implements MarkerStyleSource {
    /**
     * Sizes are in pixels: getDimension converts the dimension resource for the current display,
     * and the int cast drops any fraction, so 40.7 px becomes 40.
     */
    private final int markerSize;
    private final int markerPadding;
    private final int markerInset;

    private final int defaultIconColor;
    private final int defaultBackgroundColor;
    private final int defaultTextColor;
    private final int defaultBorderColor;

    private final int freeIconColor;
    private final int freeBackgroundColor;
    private final int freeTextColor;
    private final int freeBorderColor;
    private final int fewIconColor;
    private final int fewBackgroundColor;
    private final int fewTextColor;
    private final int fewBorderColor;

    private final int allTakenIconColor;
    private final int allTakenBackgroundColor;
    private final int allTakenTextColor;
    private final int allTakenBorderColor;
    private final int strokeWidth;
    private final int elevation;

    private final int restrictedIconColor;
    private final int restrictedBackgroundColor;
    private final int restrictedTextColor;
    private final int restrictedBorderColor;

    /**
     * The context is used only inside this constructor and never stored, so the instance holds no
     * reference to it.
     */
    public MarkerStyle(Context context) {
        markerSize = (int) context.getResources().getDimension(R.dimen.markerSize);
        markerPadding = (int) context.getResources().getDimension(R.dimen.markerPadding);
        markerInset = (int) context.getResources().getDimension(R.dimen.markerInset);

        defaultIconColor = ContextCompat.getColor(context, R.color.iconDefault);
        defaultBackgroundColor = ContextCompat.getColor(context, R.color.backgroundDefault);
        defaultTextColor = ContextCompat.getColor(context, R.color.textDefault);
        defaultBorderColor = ContextCompat.getColor(context, R.color.borderDefault);

        freeIconColor = ContextCompat.getColor(context, R.color.iconFree);
        freeBackgroundColor = ContextCompat.getColor(context, R.color.backgroundFree);
        freeTextColor = ContextCompat.getColor(context, R.color.textFree);
        freeBorderColor = ContextCompat.getColor(context, R.color.borderFree);

        fewIconColor = ContextCompat.getColor(context, R.color.iconFewAvailable);
        fewBackgroundColor = ContextCompat.getColor(context, R.color.backgroundFewAvailable);
        fewTextColor = ContextCompat.getColor(context, R.color.textFewAvailable);
        fewBorderColor = ContextCompat.getColor(context, R.color.borderFewAvailable);

        allTakenIconColor = ContextCompat.getColor(context, R.color.iconAllTaken);
        allTakenBackgroundColor = ContextCompat.getColor(context, R.color.backgroundAllTaken);
        allTakenTextColor = ContextCompat.getColor(context, R.color.textAllTaken);
        allTakenBorderColor = ContextCompat.getColor(context, R.color.borderAllTaken);

        strokeWidth = ContextCompat.getColor(context, R.color.strokeWidth);
        elevation = ContextCompat.getColor(context, R.color.elevation);

        restrictedIconColor = ContextCompat.getColor(context, R.color.iconRestricted);
        restrictedBackgroundColor = ContextCompat.getColor(context, R.color.backgroundRestricted);
        restrictedTextColor = ContextCompat.getColor(context, R.color.textRestricted);
        restrictedBorderColor = ContextCompat.getColor(context, R.color.borderRestricted);
    }

    @Override
    public int getMarkerInset() {
        return markerInset;
    }

    @Override
    public int getMarkerSize() {
        return markerSize;
    }

    @Override
    public int getInsetInnerSize() {
        // Returns the side length left after removing the inset on both sides. With size 40 and
        // inset 6 the result is 28, and an inset above half the size gives a negative value.
        return markerSize - (2 * markerInset);
    }

    @Override
    public int getBorderColor(String status) {
        // The null check is needed because a switch on a null String throws NullPointerException.
        // Matching is exact and case-sensitive: "Alltaken" matches, but "AllTaken" falls through
        // to the default colour.
        if (status == null) return defaultBorderColor;
        switch (status) {
            case "FewAvailable":
                return fewBorderColor;
            case "Free":
                return freeBorderColor;
            case "Restricted":
                return restrictedBorderColor;
            case "Alltaken":
                return allTakenBorderColor;
        }
        return defaultBorderColor;
    }

    @Override
    public int getTextColor(String status) {
        // Uses the same status mapping as getBorderColor, applied to text colours.
        if (status == null) return defaultTextColor;
        switch (status) {
            case "FewAvailable":
                return fewTextColor;
            case "Free":
                return freeTextColor;
            case "Restricted":
                return restrictedTextColor;
            case "Alltaken":
                return allTakenTextColor;
        }
        return defaultTextColor;
    }

    @Override
    public int getBackgroundColor(String status) {
        // Uses the same status mapping as getBorderColor, applied to fill colours.
        if (status == null) return defaultBackgroundColor;
        switch (status) {
            case "FewAvailable":
                return fewBackgroundColor;
            case "Free":
                return freeBackgroundColor;
            case "Restricted":
                return restrictedBackgroundColor;
            case "Alltaken":
                return allTakenBackgroundColor;
        }
        return defaultBackgroundColor;
    }

    @Override
    public int getPaddedInnerSize() {
        // Works like getInsetInnerSize but subtracts padding instead of inset; size 40 with
        // padding 4 leaves 32.
        return markerSize - (2 * markerPadding);
    }

    @Override
    public int getMarkerPadding() {
        return markerPadding;
    }

    @Override
    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public int getIconColor(String status) {
        // Uses the same status mapping as getBorderColor. OverlayFactory uses this colour for
        // polygon outlines and for the wide polyline.
        if (status == null) return defaultIconColor;
        switch (status) {
            case "FewAvailable":
                return fewIconColor;
            case "Free":
                return freeIconColor;
            case "Restricted":
                return restrictedIconColor;
            case "Alltaken":
                return allTakenIconColor;
        }
        return defaultIconColor;
    }

    @Override
    public int getElevation() {
        return elevation;
    }
}
