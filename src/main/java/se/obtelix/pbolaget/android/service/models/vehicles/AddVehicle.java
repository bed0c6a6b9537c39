/*
 * Parcelable holder for a vehicle to be added (registration number, name, icon id and hex colour),
 * so it can travel between Android components in a Parcel.
 */
package se.obtelix.pbolaget.android.service.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

public class AddVehicle implements Parcelable {
    public String regNumber;
    public String name;
    public int iconId;
    public String hexColor;

    public AddVehicle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regNumber);
        dest.writeString(this.name);
        dest.writeInt(this.iconId);
        dest.writeString(this.hexColor);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    protected AddVehicle(Parcel in) {
        this.regNumber = in.readString();
        this.name = in.readString();
        this.iconId = in.readInt();
        this.hexColor = in.readString();
    }

    /**
     * Parcelable requires this; the system uses it to rebuild instances and arrays.
     */
    public static final Creator<AddVehicle> CREATOR = new Creator<AddVehicle>() {
        @Override
        public AddVehicle createFromParcel(Parcel source) {
            return new AddVehicle(source);
        }

        @Override
        public AddVehicle[] newArray(int size) {
            return new AddVehicle[size];
        }
    };
}
