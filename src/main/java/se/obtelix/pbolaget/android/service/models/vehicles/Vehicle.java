/*
 * Parcelable vehicle record with id, registration number, name, icon id and hex colour, plus a
 * comparator that orders vehicles by id.
 */
package se.obtelix.pbolaget.android.service.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Vehicle implements Parcelable {
    public long vehicleId;
    public String regNumber;
    public String name;
    public int iconId;
    public String hexColor;

    public Vehicle() {
        // New objects start with id -1 until one is assigned or read from a Parcel.
        this.vehicleId = -1;
    }

    /**
     * Sorts by descending id: for ids 5 and 3, compare(5, 3) returns -1, so 5 comes first; equal
     * ids compare as 0.
     */
    public static Comparator<Vehicle> getIdComparator() {
        return new Comparator<Vehicle>() {
            @Override
            public int compare(Vehicle v1, Vehicle v2) {

                if (v1.vehicleId == v2.vehicleId) return 0;

                if (v2.vehicleId < v1.vehicleId) return -1;

                return 1;
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.vehicleId);
        dest.writeString(this.regNumber);
        dest.writeString(this.name);
        dest.writeInt(this.iconId);
        dest.writeString(this.hexColor);
    }

    /**
     * Reads in the same order writeToParcel writes, starting with the long id.
     */
    protected Vehicle(Parcel in) {
        this.vehicleId = in.readLong();
        this.regNumber = in.readString();
        this.name = in.readString();
        this.iconId = in.readInt();
        this.hexColor = in.readString();
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel source) {
            return new Vehicle(source);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
}
