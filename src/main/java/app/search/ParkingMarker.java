/*
 * Parcelable value that holds a parking's name, id, address and map position, so it can be passed
 * in intents or saved state. The fields are written and read back in the same order.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class ParkingMarker implements Parcelable {

    public final String name;
    public final int id;
    public final String address;
    public final LatLng location;

    public ParkingMarker(String name, int id, String address, LatLng location) {
        this.name = name;
        this.id = id;
        this.address = address;
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(address);
        // writeValue tags the type before the LatLng data and also accepts null, which readValue
        // then returns as null.
        dest.writeValue(location);
    }

    protected ParkingMarker(Parcel in) {
        name = in.readString();
        id = in.readInt();
        address = in.readString();
        // The LatLng class loader is passed so that readValue can find the class when it recreates
        // the object.
        location = (LatLng) in.readValue(LatLng.class.getClassLoader());
    }

    public static final Creator<ParkingMarker> CREATOR = new Creator<ParkingMarker>() {
        @Override
        public ParkingMarker createFromParcel(Parcel in) {
            return new ParkingMarker(in);
        }

        @Override
        public ParkingMarker[] newArray(int size) {
            return new ParkingMarker[size];
        }
    };
}
