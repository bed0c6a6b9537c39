/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which can't be had here:
 * only the members the app calls. Its client asks the Places stand-in served by the loopback
 * server (stubs/server/PlacesHandler) at the system property backend.url.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
