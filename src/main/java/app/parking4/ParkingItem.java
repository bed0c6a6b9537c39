/*
 * A map and list entry for a parking place. It is built from a ParkingArea, from a GeographicArea
 * with visitor parking codes, or from a PlaceItem search result. Each constructor fills the same
 * final fields: ids, name, code text, location, lowercased keyword, colour value and restricted
 * flag. Each also sets the observable status, vacancy visibility and selection that views bind to.
 * getImageRes picks a marker drawable from the restricted flag, the status string and the
 * selection. getDrawable turns that drawable into an image through the stored Context.
 */
package app.parking4;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.maps.model.LatLng;

import se.obtelix.pbolaget.android.R;

import app.parking5.ParkingArea;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

public final class ParkingItem {
    /**
     * A single static Companion instance. The Companion class has no members apart from its
     * constructors.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Only the GeographicArea constructor assigns context. The other constructors leave it null.
     */
    private Context context;

    /**
     * id and parkingId come from different sources. From a ParkingArea, id is getParkingId and
     * parkingId is getId. From a GeographicArea, id is the first parking code's parking id. Place
     * results use "-1" for parkingId.
     */
    private final String id;
    private final String keyword;
    private final String parkingId;
    private final String name;
    private final int color;
    private final LatLng location;
    private final String codeId;
    /**
     * Every constructor sets distance to 0.
     */
    private final int distance;
    private final boolean hasVacancy;

    /**
     * Every constructor starts status at "NoSupport", which getImageRes treats like any unmatched
     * string and shows as a free marker.
     */
    private final ObservableField status = new ObservableField();
    private final ObservableBoolean vacancyVisible = new ObservableBoolean();
    private final ObservableBoolean selected = new ObservableBoolean();
    private final ObservableBoolean expanded = new ObservableBoolean();

    private final boolean restricted;

    /**
     * Latitude and longitude must be non-null, or Intrinsics.checkNotNull throws. A null
     * restricted value becomes false. codeId is String.valueOf of the parking code, so a null code
     * becomes the text "null".
     */
    public ParkingItem(ParkingArea parking, String keyword, boolean starred, boolean selected) {
        Intrinsics.checkNotNullParameter(parking, "parking");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.id = parking.getParkingId();
        this.parkingId = parking.getId();
        Double latitude = parking.getLatitude();
        Intrinsics.checkNotNull(latitude);
        double latitudeValue = latitude.doubleValue();
        Double longitude = parking.getLongitude();
        Intrinsics.checkNotNull(longitude);
        double longitudeValue = longitude.doubleValue();
        this.location = new LatLng(latitudeValue, longitudeValue);
        // The keyword is stored lowercased with the device's default locale, so the stored form
        // can differ between locales.
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerKeyword, "this as java.lang.String).toLowerCase(locale)");
        this.keyword = lowerKeyword;
        // A starred place gets 333 and any other gets 504. Place results use 254.
        this.color = starred ? 333 : 504;
        this.status.set("NoSupport");
        this.codeId = String.valueOf(parking.getParkingCode());
        this.name = parking.getName();
        this.distance = 0;
        this.hasVacancy = true;
        this.vacancyVisible.set(parking.getHasVacancyData());
        this.selected.set(selected);
        Boolean parkingRestricted = parking.getRestricted();
        this.restricted = parkingRestricted != null ? parkingRestricted : false;
    }

    /**
     * Only the first entry of the visitor parking code list is used. A non-null list must hold at
     * least one entry, because get(0) is called on it. If the visitor parking or its list is null,
     * id and codeId become "null" through String.valueOf and restricted becomes false. hasVacancy
     * comes from the caller, not the area.
     */
    public ParkingItem(Context context, GeographicArea parking, String keyword, boolean starred, boolean hasVacancy, boolean selected) {
        Intrinsics.checkNotNullParameter(parking, "parking");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.context = context;
        VisitorParking visitorParking = parking.getVisitorParking();
        List<ParkingCodes> parkingCodes = visitorParking != null ? visitorParking.getParkingCodes() : null;
        ParkingCodes codes = parkingCodes != null ? parkingCodes.get(0) : null;
        this.id = String.valueOf(codes != null ? codes.getParkingId() : null);
        this.parkingId = String.valueOf(parking.getId());
        Double lat = parking.getLatitude();
        Intrinsics.checkNotNull(lat);
        double latitude = lat.doubleValue();
        Double lng = parking.getLongitude();
        Intrinsics.checkNotNull(lng);
        double longitude = lng.doubleValue();
        this.location = new LatLng(latitude, longitude);
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerKeyword, "this as java.lang.String).toLowerCase(locale)");
        this.keyword = lowerKeyword;
        this.color = starred ? 333 : 504;
        this.status.set("NoSupport");
        // The chain from visitor parking to the first code is read again here and once more for
        // restricted. Each read picks the same first entry.
        visitorParking = parking.getVisitorParking();
        parkingCodes = visitorParking != null ? visitorParking.getParkingCodes() : null;
        codes = parkingCodes != null ? parkingCodes.get(0) : null;
        this.codeId = String.valueOf(codes != null ? codes.getId() : null);
        this.name = parking.getName();
        this.distance = 0;
        this.hasVacancy = hasVacancy;
        this.vacancyVisible.set(parking.getHasVacancyData());
        this.selected.set(selected);
        visitorParking = parking.getVisitorParking();
        parkingCodes = visitorParking != null ? visitorParking.getParkingCodes() : null;
        codes = parkingCodes != null ? parkingCodes.get(0) : null;
        Boolean parkingRestricted = codes != null ? codes.getRestricted() : null;
        this.restricted = parkingRestricted != null ? parkingRestricted : false;
    }

    /**
     * Fields are filled from the place result as follows. name becomes id, street becomes codeId
     * and postalCode becomes name. The item is never restricted or selected and its vacancy data
     * is hidden.
     */
    public ParkingItem(PlaceItem result, String keyword) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        String id = result.name;
        Intrinsics.checkNotNullExpressionValue(id, "result.id");
        this.id = id;
        this.parkingId = "-1";
        LatLng latLng = result.location;
        this.location = latLng;
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerKeyword, "this as java.lang.String).toLowerCase(locale)");
        this.keyword = lowerKeyword;
        this.color = 254;
        this.status.set("NoSupport");
        this.codeId = result.street;
        this.name = result.postalCode;
        this.distance = 0;
        this.hasVacancy = true;
        this.vacancyVisible.set(false);
        this.selected.set(false);
        this.restricted = false;
    }

    public final ObservableBoolean getSelected() {
        return selected;
    }

    public final ObservableBoolean getExpanded() {
        return expanded;
    }

    public final String getId() {
        return id;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final int getDistance() {
        return distance;
    }

    /**
     * The restricted flag takes priority over status. Matching is case-sensitive, on "Alltaken",
     * "FewAvailable" and "Free". Examples: restricted and selected gives
     * marker_restricted_selected whatever the status. "FewAvailable" and not selected gives
     * marker_few. Null, "NoSupport" or any other text gives a free marker.
     */
    public final int getImageRes() {
        boolean isSelected = selected.get();
        if (restricted) {
            if (isSelected)
                return R.drawable.marker_restricted_selected;
            else
                return R.drawable.marker_restricted;
        } else {
            String state = (String) this.status.get();
            if (state != null) {
                switch (state) {
                    case "Alltaken":
                        return isSelected ? R.drawable.marker_taken_selected : R.drawable.marker_taken;
                    case "FewAvailable":
                        return isSelected ? R.drawable.marker_few_selected : R.drawable.marker_few;
                    case "Free":
                        return isSelected ? R.drawable.marker_free_selected : R.drawable.marker_free;
                    default:
                        return isSelected ? R.drawable.marker_free_selected : R.drawable.marker_free;
                }
            }
        }
        return isSelected ? R.drawable.marker_free_selected : R.drawable.marker_free;
    }

    public final LatLng getLocation() {
        return location;
    }

    public final boolean isRestricted() {
        return restricted;

    }

    public final String getName() {
        return name;
    }

    public final String getCodeId() {
        return codeId;
    }

    public final int getColor() {
        return color;
    }

    /**
     * getImageRes is evaluated again on each call, so the drawable follows the current status and
     * selection.
     */
    public final Drawable getDrawable() {
        return ContextCompat.getDrawable(context, getImageRes());
    }

    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
