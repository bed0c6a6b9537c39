/*
 * Charge description text for one parking code, with a charging flag and a fetch timestamp; Realm
 * stores it and Android passes it between components as a Parcelable.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;

public class ParkingChargeDescription implements RealmModel, Parcelable {

    public int parkingCode;
    public String chargeDescription;
    public long lastFetched;
    public boolean hasCharging;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public ParkingChargeDescription() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write and read order must match. hasCharging is written last as a byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.parkingCode);
        dest.writeString(this.chargeDescription);
        dest.writeLong(this.lastFetched);
        dest.writeByte(this.hasCharging ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the order they were written; any nonzero byte decodes to true for
     * hasCharging.
     */
    protected ParkingChargeDescription(Parcel in) {
        this.parkingCode = in.readInt();
        this.chargeDescription = in.readString();
        this.lastFetched = in.readLong();
        this.hasCharging = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ParkingChargeDescription> CREATOR = new Parcelable.Creator<ParkingChargeDescription>() {
        @Override
        public ParkingChargeDescription createFromParcel(Parcel source) {
            return new ParkingChargeDescription(source);
        }

        @Override
        public ParkingChargeDescription[] newArray(int size) {
            return new ParkingChargeDescription[size];
        }
    };
}
