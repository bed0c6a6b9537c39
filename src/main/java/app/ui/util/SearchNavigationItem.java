/*
 * Stateless ServiceDescriptor for the search entry. It shows ParkingInfoFragment2, launches
 * SearchActivity, and reports readiness straight from three global AppSettings flags. Nothing is
 * written to a Parcel and the Parcel constructor reads nothing, so parcelling only recreates an
 * equal instance. It has no stored state and no per-zone flags.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import se.obtelix.pbolaget.android.R;
import app.inject.ServiceDescriptor;
import app.prefs.AppSettings;
import app.search.ParkingMarker;

import se.obtelix.pbolaget.android.SearchActivity;
import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;

public final class SearchNavigationItem implements ServiceDescriptor {
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();

    protected SearchNavigationItem(Parcel combinedAd) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Fragment createFragment() {
        return new ParkingInfoFragment2();
    }

    /**
     * Writes nothing, matching the empty Parcel constructor above. Adding a field needs changes on
     * both sides.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

    }

    @Override
    public Intent createIntent(Location location,
                               @NonNull Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The extra is added only for a non-null location, so the receiver finds no "location" key
        // rather than a null value.
        if (location != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("location",
                    location);
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public int getVersion() {
        // Returns a drawable resource id, not a version number.
        return R.drawable.search;
    }

    @Override
    public ParkingMarker parseBundle(@NonNull Bundle bundle) {
        Parcelable parcelable = bundle.getParcelable("marker_item");
        // A missing "marker_item" throws NullPointerException rather than returning null. An entry
        // of another Parcelable type fails the cast with ClassCastException.
        Objects.requireNonNull(parcelable);
        return (ParkingMarker) parcelable;
    }

    @Override
    public ParkingMarker loadState(@NonNull Context context) {
        // No marker is ever restored from saved state.
        return null;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return AppSettings.isNotificationPermissionQuestionShown(context);
    }

    @Override
    public boolean isConfigured(@NonNull Context context) {
        return AppSettings.isSearchFeatureDiscovered(context);
    }

    @Override
    public boolean isEnabled(@NonNull Context context) {
        return AppSettings.isLocationPermissionQuestionShown(context);
    }

    public static final Parcelable.Creator<SearchNavigationItem> CREATOR = new Parcelable.Creator<SearchNavigationItem>() {
        @Override
        public SearchNavigationItem createFromParcel(Parcel in) {
            return new SearchNavigationItem(in);
        }

        @Override
        public SearchNavigationItem[] newArray(int size) {
            return new SearchNavigationItem[size];
        }
    };


    public SearchNavigationItem() {
    }
}
