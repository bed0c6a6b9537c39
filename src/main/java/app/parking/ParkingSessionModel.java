/*
 * Holds one parking session ready for listing and selection, combining session data with optional
 * vehicle details and a chosen payment option. Instances come from Factory.fromHistorySession, get
 * their index from ParkingSessionAdapter, and cross component boundaries as Parcelables through
 * CREATOR. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * The index is not among those fields, so a model read back from a parcel has index 0.
 */
package app.parking;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.PaymentItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class ParkingSessionModel implements Parcelable {
    public final int parkingSessionId;
    public final int parkingCode;
    public final String areaName;
    public final float amount;
    public final String endTime;
    private final String vehicleColor;
    /**
     * Boxed so that a model without a vehicle holds null rather than a real icon id; see the
     * presence flag in writeToParcel.
     */
    private final Integer vehicleIconId;
    public final String vehicleRegNumber;
    public final String vehicleName;
    public final String startTime;
    public final PaymentItem paymentOption;
    /**
     * Position in the adapter's list, set by ParkingSessionAdapter's constructor; it is mutable
     * and is not parcelled.
     */
    public int index;
    /**
     * Selection flag; no constructor sets it, so it starts false unless it is restored from a
     * parcel, where it is stored as one byte.
     */
    public boolean selected;

    public static final Creator<ParkingSessionModel> CREATOR = new Creator<ParkingSessionModel>() {
        @Override
        public ParkingSessionModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ParkingSessionModel(in);
        }

        @Override
        public ParkingSessionModel[] newArray(int size) {
            return new ParkingSessionModel[size];
        }
    };

    /**
     * Shared stateless factory; its marker argument is ignored.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Public entry used by Factory; the marker is ignored and all other values pass unchanged to
     * the private constructor.
     */
    public ParkingSessionModel(int parkingSessionId, int parkingCode, String areaName, float amount, String endTime, String vehicleColor, Integer vehicleIconId, String vehicleRegNumber, String vehicleName, String startTime, PaymentItem paymentOption, DefaultConstructorMarker marker) {
        this(parkingSessionId, parkingCode, areaName, amount, endTime, vehicleColor, vehicleIconId, vehicleRegNumber, vehicleName, startTime, paymentOption);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public int describeContents() {
        return 0;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Copies the session fields as they are, and copies vehicle fields only when a vehicle is
         * given: a null vehicle leaves colour, icon id, registration number and name all null. The
         * session, the payment option and the session's area name, end time and start time must be
         * non-null, or the Intrinsics checks throw before the model is built.
         */
        public final ParkingSessionModel fromHistorySession(HistorySession parkingSession, Vehicle vehicle, PaymentItem paymentOption) {
            Intrinsics.checkNotNullParameter(parkingSession, "parkingSession");
            Intrinsics.checkNotNullParameter(paymentOption, "paymentOption");
            int parkingSessionId = parkingSession.parkingSessionId;
            int parkingCode = parkingSession.parkingCode;
            String areaName = parkingSession.areaName;
            Intrinsics.checkNotNullExpressionValue(areaName, "parkingSession.areaName");
            float amount = parkingSession.amount;
            String endTime = parkingSession.endTime;
            Intrinsics.checkNotNullExpressionValue(endTime, "parkingSession.endTime");
            String vehicleColor = vehicle != null ? vehicle.hexColor : null;
            Integer vehicleIconId = vehicle != null ? Integer.valueOf(vehicle.iconId) : null;
            String vehicleRegNumber = vehicle != null ? vehicle.regNumber : null;
            String vehicleName = vehicle != null ? vehicle.name : null;
            String startTime = parkingSession.startTime;
            Intrinsics.checkNotNullExpressionValue(startTime, "parkingSession.startTime");
            return new ParkingSessionModel(parkingSessionId, parkingCode, areaName, amount, endTime, vehicleColor, vehicleIconId, vehicleRegNumber, vehicleName, startTime, paymentOption, null);
        }

        private Factory() {
        }
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back, so any field
     * that is added or moved must change in both places together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.parkingSessionId);
        dest.writeInt(this.parkingCode);
        dest.writeString(this.areaName);
        dest.writeFloat(this.amount);
        dest.writeString(this.endTime);
        dest.writeString(this.vehicleColor);
        // A presence flag precedes the optional icon id so reading stays aligned.
        if (this.vehicleIconId != null) {
            dest.writeInt(1);
            dest.writeInt(this.vehicleIconId);
        } else {
            dest.writeInt(0);
        }

        dest.writeString(this.vehicleRegNumber);
        dest.writeString(this.vehicleName);
        dest.writeString(this.startTime);
        // Writes the payment option's own parcel form, which the Parcel constructor reads back
        // with PaymentItem's class loader.
        dest.writeParcelable(this.paymentOption, flags);
        dest.writeByte((byte)(this.selected ? 1 : 0));
    }

    private ParkingSessionModel(int parkingSessionId, int parkingCode, String areaName, float amount, String endTime, String vehicleColor, Integer vehicleIconId, String vehicleRegNumber, String vehicleName, String startTime, PaymentItem paymentOption) {
        this.parkingSessionId = parkingSessionId;
        this.parkingCode = parkingCode;
        this.areaName = areaName;
        this.amount = amount;
        this.endTime = endTime;
        this.vehicleColor = vehicleColor;
        this.vehicleIconId = vehicleIconId;
        this.vehicleRegNumber = vehicleRegNumber;
        this.vehicleName = vehicleName;
        this.startTime = startTime;
        this.paymentOption = paymentOption;
    }

    /**
     * Reads the fields in exactly writeToParcel's order; index is not read and stays 0.
     */
    protected ParkingSessionModel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        this.parkingSessionId = in.readInt();
        this.parkingCode = in.readInt();
        this.areaName = in.readString();
        this.amount = in.readFloat();
        this.endTime = in.readString();
        this.vehicleColor = in.readString();
        // The flag is read first, and only a non-zero flag consumes a second int as the icon id,
        // mirroring writeToParcel.
        this.vehicleIconId = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
        this.vehicleRegNumber = in.readString();
        this.vehicleName = in.readString();
        this.startTime = in.readString();
        this.paymentOption = (PaymentItem)in.readParcelable(PaymentItem.class.getClassLoader());
        this.selected = in.readByte() != (byte)0;
    }
}
