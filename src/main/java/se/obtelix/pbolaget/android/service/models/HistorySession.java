/*
 * Parcelable record of one parking session for history lists. It can be filled from a
 * ParkingSession, restored from a Parcel, or left empty for field-by-field setting. writeToParcel
 * and the Parcel constructor share one fixed field order that both must keep. getShortMaskedNumber
 * formats paymentTitle for display.
 */
package se.obtelix.pbolaget.android.service.models;

import android.os.Parcel;
import android.os.Parcelable;

import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

public final class HistorySession implements Parcelable {
    public int parkingSessionId;
    public int parkingCode;
    public String parkingId;
    public String areaName;
    public boolean active;
    public String startTime;
    public String endTime;
    public String automaticEndTime;
    public float currentAmount;
    public float amount;
    public long paymentId;
    public String paymentType;
    public String paymentTypeName;
    public String paymentTitle;

    public long vehicleId;
    public String regNumber;

    public boolean isRefundable;
    public String paymentComment;
    public boolean isPaid;

    public HistorySession() {
        // No-args constructor
    }

    /**
     * Copies only the fields ParkingSession provides. paymentTypeName, paymentTitle, regNumber and
     * isPaid keep their defaults, null or false.
     */
    public HistorySession(ParkingSession parkingSession) {
        this.parkingSessionId = parkingSession.parkingSessionId;
        this.parkingCode = parkingSession.parkingCode;
        this.parkingId = parkingSession.parkingId;
        this.areaName = parkingSession.areaName;
        this.active = parkingSession.active;
        this.startTime = parkingSession.startTime;
        this.endTime = parkingSession.endTime;
        this.automaticEndTime = parkingSession.automaticEndTime;
        this.currentAmount = parkingSession.currentAmount;
        this.amount = parkingSession.amount;
        this.paymentId = parkingSession.paymentId;
        this.paymentType = parkingSession.paymentType;

        this.vehicleId = parkingSession.vehicleId;

        this.isRefundable = parkingSession.isRefundable;
        this.paymentComment = parkingSession.paymentComment;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only corrupts every field read after it.
     */
    protected HistorySession(Parcel in) {
        parkingSessionId = in.readInt();
        parkingCode = in.readInt();
        parkingId = in.readString();
        areaName = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        active = in.readByte() != 0;
        startTime = in.readString();
        endTime = in.readString();
        automaticEndTime = in.readString();
        currentAmount = in.readFloat();
        amount = in.readFloat();
        paymentId = in.readLong();
        paymentType = in.readString();
        paymentTypeName = in.readString();
        paymentTitle = in.readString();
        vehicleId = in.readLong();
        regNumber = in.readString();
        isRefundable = in.readByte() != 0;
        paymentComment = in.readString();
        isPaid = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parkingSessionId);
        dest.writeInt(parkingCode);
        dest.writeString(parkingId);
        dest.writeString(areaName);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(automaticEndTime);
        dest.writeFloat(currentAmount);
        dest.writeFloat(amount);
        dest.writeLong(paymentId);
        dest.writeString(paymentType);
        dest.writeString(paymentTypeName);
        dest.writeString(paymentTitle);
        dest.writeLong(vehicleId);
        dest.writeString(regNumber);
        dest.writeByte((byte) (isRefundable ? 1 : 0));
        dest.writeString(paymentComment);
        dest.writeByte((byte) (isPaid ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract for unparcelling; newArray lets the framework build
     * typed arrays.
     */
    public static final Creator<HistorySession> CREATOR = new Creator<HistorySession>() {
        @Override
        public HistorySession createFromParcel(Parcel in) {
            return new HistorySession(in);
        }

        @Override
        public HistorySession[] newArray(int size) {
            return new HistorySession[size];
        }
    };

    /**
     * Keeps only the digits of paymentTitle, after four bullet characters and a space. For
     * example, "Card 12 34" becomes "•••• 1234". paymentTitle must not be null.
     */
    public String getShortMaskedNumber() {
        return "\u2022\u2022\u2022\u2022 " + paymentTitle.replaceAll("[^0-9]", "");
    }
}
