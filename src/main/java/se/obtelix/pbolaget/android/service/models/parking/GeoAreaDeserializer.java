/*
 * Gson deserializer that builds a GeographicArea from a JSON object and puts the geometry
 * element's raw JSON text into area.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class GeoAreaDeserializer implements JsonDeserializer<GeographicArea> {

    @Override
    public GeographicArea deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The geometry is kept as raw JSON text and removed before the rest is mapped
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement geometryJsonElement = jsonObject.get("geometry");
        String geometry = null;
        if (geometryJsonElement != null && !geometryJsonElement.isJsonNull()){
            geometry = geometryJsonElement.toString();
        }
        jsonObject.remove("geometry");

        // A fresh Gson without this deserializer registered maps the remaining fields, so the call
        // does not recurse back here.
        Gson gson = new Gson();
        GeographicArea geoArea = gson.fromJson(jsonObject, GeographicArea.class);
        // Replaces any value read from an area key in the JSON with the geometry text, or with
        // null when geometry was absent or JSON null.
        geoArea.setArea(geometry);
        return geoArea;
    }

}
