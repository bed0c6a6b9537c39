/*
 * Free lot count and fill ratio for one geographic area, with a fetch timestamp; Realm stores it
 * and Android passes it between components as a Parcelable.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;

public class ParkingVacancy implements RealmModel, Parcelable {

    public int geographicAreaId;
    public int freeLots;
    /**
     * The ratio is kept as a string, so numeric use needs parsing.
     */
    public String fillRatio;
    public long lastFetched;

    public ParkingVacancy() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.geographicAreaId);
        dest.writeInt(this.freeLots);
        dest.writeString(this.fillRatio);
        dest.writeLong(this.lastFetched);
    }

    /**
     * Reads in the same order writeToParcel writes (area id, free lots, fill ratio, timestamp), so
     * both sides must change together.
     */
    protected ParkingVacancy(Parcel in) {
        this.geographicAreaId = in.readInt();
        this.freeLots = in.readInt();
        this.fillRatio = in.readString();
        this.lastFetched = in.readLong();
    }

    public static final Parcelable.Creator<ParkingVacancy> CREATOR = new Parcelable.Creator<ParkingVacancy>() {
        @Override
        public ParkingVacancy createFromParcel(Parcel source) {
            return new ParkingVacancy(source);
        }

        @Override
        public ParkingVacancy[] newArray(int size) {
            return new ParkingVacancy[size];
        }
    };
}
