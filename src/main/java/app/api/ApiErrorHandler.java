/*
 * Turns a failed call's Throwable into exactly one ErrorCallback call. An IOException counts as a
 * network failure; any other non-HTTP error, or an HTTP error whose body is missing or not a JSON
 * object, counts as unknown. In a readable body, non-empty field errors win. Otherwise a non-empty
 * errorDetails array selects the detailed callback, and anything else the plain server-error
 * callback. Missing or JSON-null strings become empty strings throughout.
 */
package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.HttpException;

/**
 * Sorts a failed call into the kinds the screens answer: the server's field errors (modelState:
 * field to its first message), an error with details, a plain server error, no network, or
 * anything else. The server's error body is the ParkingServiceError shape: errorId, errorCode,
 * message, errorDetails [{errorCode, message}], modelState {field: [{errorCode, message}]}.
 */
public final class ApiErrorHandler {

    public interface ErrorCallback {
        void onModelStateErrors(HashMap modelStateErrors);

        void onNetworkError();

        void onUnknownError();

        void onDetailedError(String message, String details, String errorCode, String errorId);

        void onServerError(String message, String errorId);
    }

    public interface ErrorListener extends ErrorCallback {
    }

    private ApiErrorHandler() {
    }

    public static void handleError(Throwable error, ErrorCallback callback) {
        // Both entry points run the same logic.
        handle(error, callback);
    }

    public static void handle(Throwable error, ErrorCallback callback) {
        if (error instanceof IOException) {
            callback.onNetworkError();
            return;
        }
        if (!(error instanceof HttpException)) {
            callback.onUnknownError();
            return;
        }
        JsonObject body = readBody((HttpException) error);
        if (body == null) {
            callback.onUnknownError();
            return;
        }
        // For example, modelState {"email":[{"errorCode":"X","message":"Taken"}]} gives
        // {"email":"Taken"}; a field whose value is an empty array maps to "".
        HashMap<String, String> fields = new HashMap<>();
        JsonElement modelState = body.get("modelState");
        if (modelState != null && modelState.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : modelState.getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), firstMessage(e.getValue()));
            }
        }
        // An empty or absent modelState falls through to the message, detail and id checks.
        if (!fields.isEmpty()) {
            callback.onModelStateErrors(fields);
            return;
        }
        String message = string(body, "message");
        String errorCode = string(body, "errorCode");
        String errorId = string(body, "errorId");
        JsonElement details = body.get("errorDetails");
        if (details != null && details.isJsonArray() && details.getAsJsonArray().size() > 0) {
            // Only the first detail's message is passed on; errorCode and errorId come from the
            // top level of the body.
            callback.onDetailedError(message, firstMessage(details), errorCode, errorId);
        } else {
            callback.onServerError(message, errorId);
        }
    }

    private static JsonObject readBody(HttpException error) {
        try {
            ResponseBody body = error.response() == null ? null : error.response().errorBody();
            if (body == null) return null;
            // Read a copy, so the body stays readable for callers that look at it afterwards.
            BufferedSource source = body.source();
            // Buffers the whole body; reading a clone of that buffer leaves the bytes in place for
            // any later reader.
            source.request(Long.MAX_VALUE);
            JsonElement json = JsonParser.parseString(source.getBuffer().clone().readUtf8());
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            // Read failures and malformed JSON, which Gson reports as runtime exceptions, both end
            // here and lead to onUnknownError.
            return null;
        }
    }

    private static String firstMessage(JsonElement list) {
        if (list != null && list.isJsonArray()) {
            JsonArray array = list.getAsJsonArray();
            if (array.size() > 0 && array.get(0).isJsonObject()) return string(array.get(0).getAsJsonObject(), "message");
        }
        // A string or number yields its text; an object, JSON null, empty array or array whose
        // first item is not an object yields "".
        return list != null && list.isJsonPrimitive() ? list.getAsString() : "";
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key and a JSON null both give "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
