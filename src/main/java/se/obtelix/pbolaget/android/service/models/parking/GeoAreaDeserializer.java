package se.obtelix.pbolaget.android.service.models.parking;

import e7.e_2;
import e7.h_2;
import e7.i_2;
import e7.j_2;
import e7.l_2;

import java.lang.reflect.Type;

public final class GeoAreaDeserializer implements i_2 {

    @Override
    public GeographicArea deserialize(j_2 json, Type typeOfT, h_2 context) {
        // The geometry is kept as raw JSON text and removed before the rest is mapped
        l_2 jsonObject = json.d();
        // Read before the removal below. Swapping the order would always leave geometry null.
        j_2 geometryJsonElement = jsonObject.y("geometry");
        String geometry = null;
        if (geometryJsonElement != null && !geometryJsonElement.p()){
            geometry = geometryJsonElement.toString();
        }
        jsonObject.A("geometry");

        e_2 gson = new e_2();
        GeographicArea geoArea = gson.g(jsonObject, GeographicArea.class);
        // Overwrites any mapped area value, so area ends up null whenever geometry is absent.
        geoArea.setArea(geometry);
        return geoArea;
    }

}
