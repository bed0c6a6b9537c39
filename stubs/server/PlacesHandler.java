/*
 * Stand-in for the Places web service that the Places SDK (stubs/com/google/android/libraries/
 * places) talks to: address autocomplete and place details, searched in a small gazetteer of
 * street addresses kept with the server's state. It shares the server's loopback port.
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.server.Server.obj;

final class PlacesHandler {
    /** Street, city, latitude, longitude. */
    private final List<Object[]> places = new ArrayList<>();

    PlacesHandler(Server s) {
        s.route("GET", "places/autocomplete", false, this::autocomplete);
        s.route("GET", "places/details/{placeId}", false, this::details);
        add("Kungsportsavenyen 10", "Göteborg", 57.6990, 11.9750);
        add("Drottninggatan 5", "Göteborg", 57.7055, 11.9660);
        add("Lindholmsallén 2", "Göteborg", 57.7075, 11.9385);
        add("Första Långgatan 12", "Göteborg", 57.6985, 11.9490);
        add("Korsvägen 1", "Göteborg", 57.6967, 11.9868);
        add("Saltholmsgatan 3", "Göteborg", 57.6600, 11.8390);
        add("Järntorget 4", "Göteborg", 57.6997, 11.9528);
        add("Avenyn 30", "Göteborg", 57.6978, 11.9790);
    }

    private void add(String street, String city, double lat, double lng) {
        places.add(new Object[]{"place-" + (places.size() + 1), street, city, lat, lng});
    }

    /** Every address whose street or city holds each word of the input, in table order. */
    private Object autocomplete(Req r) {
        String input = r.q("input") == null ? "" : r.q("input").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (!input.isEmpty()) {
            for (Object[] p : places) {
                String text = (p[1] + " " + p[2]).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : input.split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all) out.add(obj("placeId", p[0], "primaryText", p[1], "secondaryText", p[2] + ", Sverige"));
            }
        }
        return obj("predictions", out);
    }

    private Object details(Req r) {
        for (Object[] p : places) {
            if (p[0].equals(r.param("placeId"))) {
                return obj("placeId", p[0], "name", p[1], "latitude", p[3], "longitude", p[4]);
            }
        }
        throw new ApiError(404, "NOT_FOUND", "Hittades inte", "Ingen plats " + r.param("placeId"));
    }
}
