/*
 * Describes a started parking session that Android can pass between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Adding or reordering a field in one
 * place but not the other shifts every later value.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import android.os.Parcel;
import android.os.Parcelable;

public class StartedParkingSession implements Parcelable {
    public int parkingSessionId;
    public int parkingCode;
    public String parkingId;
    public boolean active;
    public String startTime;
    public String endTime;
    public String automaticEndTime;
    public float currentAmount;
    public long paymentId;
    public String paymentType;
    public long vehicleId;
    public String areaName;

    public StartedParkingSession() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.parkingSessionId);
        dest.writeInt(this.parkingCode);
        dest.writeString(this.parkingId);
        // active travels as one byte, 1 for true and 0 for false, to match the readByte check in
        // the Parcel constructor.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.automaticEndTime);
        dest.writeFloat(this.currentAmount);
        dest.writeLong(this.paymentId);
        dest.writeString(this.paymentType);
        dest.writeLong(vehicleId);
        dest.writeString(areaName);
    }

    protected StartedParkingSession(Parcel in) {
        this.parkingSessionId = in.readInt();
        this.parkingCode = in.readInt();
        this.parkingId = in.readString();
        // Any nonzero byte counts as true, so a value written as 1 reads back as true.
        this.active = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.automaticEndTime = in.readString();
        this.currentAmount = in.readFloat();
        this.paymentId = in.readLong();
        this.paymentType = in.readString();
        this.vehicleId = in.readLong();
        this.areaName = in.readString();
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<StartedParkingSession> CREATOR = new Parcelable.Creator<StartedParkingSession>() {
        @Override
        public StartedParkingSession createFromParcel(Parcel source) {
            return new StartedParkingSession(source);
        }

        @Override
        public StartedParkingSession[] newArray(int size) {
            return new StartedParkingSession[size];
        }
    };
}
