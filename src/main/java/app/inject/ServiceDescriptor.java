/*
 * Contract for a Parcelable item that reports a version and, for a given Context, whether it is
 * available, configured and enabled. It yields a ParkingMarker either from a Context or from a
 * Bundle, and builds either a Fragment or an Intent for a Location.
 */
package app.inject;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.search.ParkingMarker;

public interface ServiceDescriptor extends Parcelable {
    public int getVersion();

    public boolean isAvailable(Context context);

    public boolean isConfigured(Context context);

    public boolean isEnabled(Context context);

    public ParkingMarker loadState(Context context);

    public ParkingMarker parseBundle(Bundle data);

    Fragment createFragment();

    Intent createIntent(Location location, Context context);

}
