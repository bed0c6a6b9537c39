/*
 * A parcelable ServiceDescriptor that carries one zone id. It supplies the search fragment, the
 * launch intent, a drawable and three readiness checks. The checks read global AppSettings flags.
 * Two of them first copy a per-zone UserSettings flag into the global one, so calling them can
 * write preferences. loadState hands out a stored parking id only once.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import app.inject.ServiceDescriptor;
import app.prefs.AppSettings;
import app.prefs.UserSettings;
import se.obtelix.pbolaget.android.R;
import app.search.ParkingMarker;
import app.util2.GuestSettings;

import se.obtelix.pbolaget.android.ParkingInfoFragment;
import se.obtelix.pbolaget.android.search.UserSearchActivity;

public class ParkingSearchItem implements ServiceDescriptor {

    private final String zoneId;

    public ParkingSearchItem(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Fragment createFragment() {
        return new ParkingInfoFragment();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only zoneId is written. The Parcel constructor at the end reads it back, so both must
        // change together and keep the same order.
        dest.writeString(this.zoneId);
    }

    @Override
    public int getVersion() {
        // Returns a drawable resource id, not a version number.
        return R.drawable.parking_search;
    }

    @Override
    public Intent createIntent(Location location, Context context) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        Bundle bundle = new Bundle();
        // The location is stored under "location" even when it is null.
        bundle.putParcelable("location", location);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public ParkingMarker parseBundle(Bundle intent) {
        // Returns null when the bundle has no "marker_item" entry.
        return intent.getParcelable("marker_item");
    }

    @Override
    public ParkingMarker loadState(Context context) {
        // The stored id is popped and then cleared, so the marker comes back once. Later calls
        // return null until another id is stored.
        if (GuestSettings.hasLastSelectedParkingId(context)) {
            ParkingMarker parkingMarker = new ParkingMarker("", 504, GuestSettings.popLastSelectedParkingId(context), new LatLng(0d, 0d));
            GuestSettings.clearLastSelectedParkingId(context);
            return parkingMarker;
        }
        return null;
    }

    @Override
    public boolean isAvailable(Context context) {
        return AppSettings.isNotificationPermissionQuestionShown(context);
    }

    @Override
    public boolean isConfigured(Context context) {
        // When the zone's flag is set, the global discovered flag is also set. It stays set even
        // if the zone flag later clears.
        if (UserSettings.isVersion2FeaturesDiscovered(context, zoneId)) {
            AppSettings.setSearchFeatureDiscovered(context, true);
            return true;
        }
        return AppSettings.isSearchFeatureDiscovered(context);
    }

    @Override
    public boolean isEnabled(Context context) {
        // Same promotion as isConfigured: a set per-zone flag turns on the global flag. The result
        // always comes from the global flag.
        if (UserSettings.isCustomLocationPermissionQuestionShown(context, this.zoneId)) {
            AppSettings.setLocationPermissionQuestionShown(context, true);
        }
        return AppSettings.isLocationPermissionQuestionShown(context);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the single string
     * written by writeToParcel.
     */
    public static final Creator<ParkingSearchItem> CREATOR = new Creator<ParkingSearchItem>() {
        @Override
        public ParkingSearchItem createFromParcel(Parcel source) {
            return new ParkingSearchItem(source);
        }

        @Override
        public ParkingSearchItem[] newArray(int size) {
            return new ParkingSearchItem[size];
        }
    };

    protected ParkingSearchItem(Parcel combinedAd) {
        this.zoneId = combinedAd.readString();
    }
}
