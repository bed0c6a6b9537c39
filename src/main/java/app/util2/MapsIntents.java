/*
 * Opens a labelled location in the Google Maps app through a geo: URI.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public abstract class MapsIntents {

    public static void openInMaps(Activity ctx, double latitude, double longitude, String label) {
        Object[] coordinates = new Object[]{latitude, longitude, latitude, longitude};
        // Locale.US keeps a dot as the decimal mark, so 57.7, 11.97 and label P1 give
        // geo:57.700000,11.970000?q=57.700000,11.970000(P1).
        String location =String.format(Locale.US, "%1$f,%2$f?q=%3$f,%4$f", coordinates);
        location = String.format("geo:%1$s(%2$s)", location, Uri.encode(label));
        Uri uri = Uri.parse(location);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.google.android.apps.maps");
        ctx.startActivity(intent);
    }
}
