/*
 * Represents one parking session with its area, code, times, amounts and payment details. It can
 * be built from a StartedParkingSession and sent between Android components as a Parcelable.
 * compareTo orders sessions by id, and getEndTimeComparator orders them by end time.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

import org.joda.time.DateTime;

public class ParkingSession implements Comparable<ParkingSession>, Parcelable {
    public int parkingSessionId;

    public String parkingId;
    public String areaName;
    public int parkingCode;
    public boolean active;

    public String startTime;
    public String endTime;
    public String automaticEndTime;

    public float currentAmount;
    public float amount;
    public long paymentId;
    public String paymentType;
    public String paymentComment;
    public long vehicleId;
    public boolean isRefundable;
    public String maxEndTime;

    /**
     * Copies the shared fields from a started session and sets both amount and currentAmount to
     * its currentAmount. paymentComment, isRefundable and maxEndTime keep their defaults of null,
     * false and null.
     */
    public ParkingSession(StartedParkingSession started){
        parkingSessionId = started.parkingSessionId;
        parkingCode = started.parkingCode;
        parkingId = started.parkingId;
        areaName = started.areaName;
        active = started.active;
        startTime = started.startTime;
        endTime = started.endTime;
        automaticEndTime = started.automaticEndTime;
        this.currentAmount = started.currentAmount;
        amount = currentAmount;
        paymentId = started.paymentId;
        paymentType = started.paymentType;
        vehicleId = started.vehicleId;
    }

    /**
     * The Parcel constructor reads the fields in exactly this order; any field added here must be
     * read at the same position there, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.parkingSessionId);
        dest.writeInt(this.parkingCode);
        dest.writeString(this.parkingId);
        dest.writeString(this.areaName);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.automaticEndTime);
        dest.writeFloat(this.currentAmount);
        dest.writeFloat(this.amount);
        dest.writeLong(this.paymentId);
        dest.writeString(this.paymentType);
        dest.writeLong(this.vehicleId);
        dest.writeByte(this.isRefundable ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentComment);
    }

    public ParkingSession() {
    }

    /**
     * Booleans travel as a byte, and any nonzero byte reads back as true.
     */
    protected ParkingSession(Parcel in) {
        this.parkingSessionId = in.readInt();
        this.parkingCode = in.readInt();
        this.parkingId = in.readString();
        this.areaName = in.readString();
        this.active = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.automaticEndTime = in.readString();
        this.currentAmount = in.readFloat();
        this.amount = in.readFloat();
        this.paymentId = in.readLong();
        this.paymentType = in.readString();
        this.vehicleId = in.readLong();
        this.isRefundable = in.readByte() != 0;
        this.paymentComment = in.readString();
    }

    public static final Creator<ParkingSession> CREATOR = new Creator<ParkingSession>() {
        @Override
        public ParkingSession createFromParcel(Parcel source) {
            return new ParkingSession(source);
        }

        @Override
        public ParkingSession[] newArray(int size) {
            return new ParkingSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by descending session id. With this id 5 and other id 3, the result is -1, so id 5
     * sorts first.
     */
    @Override
    public int compareTo(ParkingSession parkingSession) {
        return parkingSession.parkingSessionId == parkingSessionId ? 0 : parkingSession.parkingSessionId < parkingSessionId ? -1 : 1;
    }

    /**
     * Returns a new comparator that parses both endTime strings with Joda on every comparison and
     * puts later end times first; when left ends after right, the result is -1. A string Joda
     * cannot parse makes the comparison throw IllegalArgumentException.
     */
    public static Comparator<ParkingSession> getEndTimeComparator(){
        return new Comparator<ParkingSession>() {
            @Override
            public int compare(ParkingSession left, ParkingSession right) {
                DateTime leftValue = new DateTime(left.endTime);
                DateTime rightValue = new DateTime(right.endTime);
                return leftValue.getMillis() == rightValue.getMillis() ? 0 : rightValue.getMillis() < leftValue.getMillis() ? -1 : 1;

            }
        };
    }
}
