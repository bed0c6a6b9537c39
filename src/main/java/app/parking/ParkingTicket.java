/*
 * Records a parking session chosen for a ticket, together with the caller's list index, a
 * requested end date and a comment. Factory.createTicket copies the values out of a
 * ParkingSessionModel. After that every field is final and is exposed only through getters. As a
 * Parcelable it is rebuilt through CREATOR, and writeToParcel and the Parcel constructor share one
 * field order, so the two must change together.
 */
package app.parking;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.PaymentItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingTicket implements Parcelable {
    private final String vehicleName;
    private final String vehicleRegNumber;
    private final int parkingCode;
    /**
     * Supplied by the caller of createTicket, not taken from the session model's own index.
     */
    private final int index;
    private final float amount;
    private final String endTime;
    private final String requestedParkingEndDate;
    private final String comment;
    private final String startTime;
    private final int parkingSessionId;
    private final PaymentItem paymentOption;

    /**
     * Shared stateless factory used to build tickets from session models.
     */
    public static final Factory factory = new Factory(null);

    /**
     * The marker is ignored; every other value passes unchanged to the private constructor.
     */
    public ParkingTicket(String vehicleName, String vehicleRegNumber, int parkingCode, int index, float amount, String endTime, String requestedParkingEndDate, String comment, String startTime, int parkingSessionId, PaymentItem paymentOption, DefaultConstructorMarker marker) {
        this(vehicleName, vehicleRegNumber, parkingCode, index, amount, endTime, requestedParkingEndDate, comment, startTime, parkingSessionId, paymentOption);
    }

    public final String getComment() {
        return comment;
    }

    public final int getParkingCode() {
        return parkingCode;
    }

    public final float getAmount() {
        return amount;
    }

    public final String getEndTime() {
        return endTime;
    }

    public int describeContents() {
        return 0;
    }

    public final int getParkingSessionId() {
        return parkingSessionId;
    }

    public final PaymentItem getPaymentOption() {
        return paymentOption;
    }

    public final String getVehicleRegNumber() {
        return vehicleRegNumber;
    }

    public final int getIndex() {
        return index;
    }

    public final String getRequestedParkingEndDate() {
        return requestedParkingEndDate;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getVehicleName() {
        return vehicleName;
    }

    /**
     * Fixed write order that the Parcel constructor reads back: the vehicle name goes first and
     * the payment option last.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.vehicleName);
        dest.writeString(this.vehicleRegNumber);
        dest.writeInt(this.parkingCode);
        dest.writeInt(this.index);
        dest.writeFloat(this.amount);
        dest.writeString(this.endTime);
        dest.writeString(this.requestedParkingEndDate);
        dest.writeString(this.comment);
        dest.writeString(this.startTime);
        dest.writeInt(this.parkingSessionId);
        dest.writeParcelable(this.paymentOption, flags);
    }

    private ParkingTicket(String vehicleName, String vehicleRegNumber, int parkingCode, int index, float amount, String endTime, String requestedParkingEndDate, String comment, String startTime, int parkingSessionId, PaymentItem paymentOption) {
        this.vehicleName = vehicleName;
        this.vehicleRegNumber = vehicleRegNumber;
        this.parkingCode = parkingCode;
        this.index = index;
        this.amount = amount;
        this.endTime = endTime;
        this.requestedParkingEndDate = requestedParkingEndDate;
        this.comment = comment;
        this.startTime = startTime;
        this.parkingSessionId = parkingSessionId;
        this.paymentOption = paymentOption;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies vehicle name, registration number, parking code, amount, start and end times,
         * session id and payment option from the model. The vehicle fields stay null when the
         * model was made without a vehicle. The model, the requested end date and the comment must
         * be non-null, while the index is taken as given with no range check.
         */
        public final ParkingTicket createTicket(ParkingSessionModel sessionModel, int index, String requestedParkingEndDate, String comment) {
            Intrinsics.checkNotNullParameter(sessionModel, "sessionModel");
            Intrinsics.checkNotNullParameter(requestedParkingEndDate, "requestedParkingEndDate");
            Intrinsics.checkNotNullParameter(comment, "comment");
            return new ParkingTicket(sessionModel.vehicleName, sessionModel.vehicleRegNumber, sessionModel.parkingCode, index, sessionModel.amount, sessionModel.endTime, requestedParkingEndDate, comment, sessionModel.startTime, sessionModel.parkingSessionId, sessionModel.paymentOption, null);
        }

        private Factory() {
        }
    }

    public static final Creator<ParkingTicket> CREATOR = new Creator<ParkingTicket>() {
        @Override
        public ParkingTicket createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ParkingTicket(in);
        }

        @Override
        public ParkingTicket[] newArray(int size) {
            return new ParkingTicket[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field; the payment option is restored with PaymentItem's
     * class loader.
     */
    protected ParkingTicket(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        this.vehicleName = in.readString();
        this.vehicleRegNumber = in.readString();
        this.parkingCode = in.readInt();
        this.index = in.readInt();
        this.amount = in.readFloat();
        this.endTime = in.readString();
        this.requestedParkingEndDate = in.readString();
        this.comment = in.readString();
        this.startTime = in.readString();
        this.parkingSessionId = in.readInt();
        this.paymentOption = (PaymentItem) in.readParcelable(PaymentItem.class.getClassLoader());
    }
}
