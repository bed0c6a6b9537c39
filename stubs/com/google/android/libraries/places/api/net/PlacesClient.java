/*
 * Stand-in for the Places SDK's client (see stubs/.../places/api/Places.java): each call asks the
 * loopback Places stand-in over HTTP on a background thread and completes a Task.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** As the SDK's: once the request's cancellation token is cancelled, the task ends cancelled, its answer undelivered. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        Task<FindAutocompletePredictionsResponse> answer = Tasks.call(EXECUTOR, () -> {
            JsonObject body = get("places/autocomplete?input=" + URLEncoder.encode(request.query, "UTF-8"));
            List<AutocompletePrediction> list = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("predictions")) {
                JsonObject p = e.getAsJsonObject();
                list.add(new AutocompletePrediction(p.get("placeId").getAsString(), p.get("primaryText").getAsString(), p.get("secondaryText").getAsString()));
            }
            return new FindAutocompletePredictionsResponse(list);
        });
        CancellationToken token = request.cancellationToken;
        return token == null ? answer : answer.continueWithTask(t -> token.isCancellationRequested() ? Tasks.forCanceled() : t);
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            JsonObject p = get("places/details/" + URLEncoder.encode(request.placeId, "UTF-8"));
            return new FetchPlaceResponse(new Place(p.get("placeId").getAsString(), p.get("name").getAsString(),
                    new LatLng(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())));
        });
    }

    /**
     * Unlike the SDK, which calls Google's servers, answers come from the server at the
     * backend.url system property; an unset property or any status other than 200 fails the task
     * with an ApiException.
     */
    private static JsonObject get(String path) throws Exception {
        String base = System.getProperty("backend.url");
        if (base == null) throw new ApiException(new Status(7, "backend.url is not set"));
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        int code = c.getResponseCode();
        if (code != 200) throw new ApiException(new Status(code == 404 ? 9011 : 13, "HTTP " + code));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
