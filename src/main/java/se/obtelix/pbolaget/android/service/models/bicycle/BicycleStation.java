/*
 * Immutable station record that Gson fills from keys such as "StationId" and "Lat", and that
 * Android passes between components as a Parcel. Parcel stores values by position, so the Parcel
 * constructor and writeToParcel must handle the nine fields in the same order and with the same
 * types. compareTo lets lists of stations be sorted by distance.
 */
package se.obtelix.pbolaget.android.service.models.bicycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BicycleStation implements Parcelable, Comparable<BicycleStation> {

    @SerializedName("StationId")
    public final long stationId;
    @SerializedName("Name")
    public final String name;
    @SerializedName("Lat")
    public final double latitude;
    @SerializedName("Long")
    public final double longitude;
    @SerializedName("Distance")
    public final long distance;
    @SerializedName("IsOpen")
    public final boolean isOpen;
    @SerializedName("BikeStands")
    public final int bikeStands;
    @SerializedName("AvailableBikes")
    public final int availableBikes;
    @SerializedName("AvailableBikeStands")
    public final int availableBikeStands;

    public static final Creator<BicycleStation> CREATOR = new Creator<BicycleStation>() {
        @Override
        public BicycleStation createFromParcel(Parcel in) {
            return new BicycleStation(in);
        }

        @Override
        public BicycleStation[] newArray(int size) {
            return new BicycleStation[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or moving a field in
     * only one of the two places shifts every later value.
     */
    protected BicycleStation(Parcel in) {
        stationId = in.readLong();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readLong();
        // The boolean travels as one byte, 1 for open and 0 for closed, and any nonzero byte reads
        // back as true.
        isOpen = in.readByte() != 0;
        bikeStands = in.readInt();
        availableBikes = in.readInt();
        availableBikeStands = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(stationId);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(distance);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeInt(bikeStands);
        dest.writeInt(availableBikes);
        dest.writeInt(availableBikeStands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Orders stations by ascending distance
    @Override
    public int compareTo(BicycleStation o) {
        // Two different stations at the same distance compare as 0, so sorting alone leaves their
        // relative order undecided.
        if (o.distance == this.distance) {
            return 0;
        }

        // If this.distance is 100 and o.distance is 250, o is farther, so -1 is returned and this
        // station sorts first.
        return o.distance > this.distance ? -1 : 1;
    }
}
