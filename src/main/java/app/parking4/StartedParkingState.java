/*
 * Parcelable snapshot of a started parking session with its zone, payment method and description.
 * It is written with writeParcelable and rebuilt through CREATOR, and both sides must keep the
 * same field order.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import se.obtelix.pbolaget.android.service.models.parking.StartedParkingSession;

import app.payment.PaymentItem;

public final class StartedParkingState implements Parcelable {
    
    public final StartedParkingSession startedSession;
    public final TintedIcon zone;
    public final PaymentItem paymentMethod;
    public final String description;
    
    public StartedParkingState(
        StartedParkingSession startedSession,
        TintedIcon zone,
        PaymentItem paymentMethod,
        String description
    ) {
        this.startedSession = startedSession;
        this.zone = zone;
        this.paymentMethod = paymentMethod;
        this.description = description;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class, so the matching reads can rebuild the exact
        // type. A null field is written as a null marker.
        dest.writeParcelable(this.startedSession, flags);
        dest.writeParcelable(this.zone, flags);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeString(this.description);
    }
    
    protected StartedParkingState(Parcel in) {
        // The fields are read in the same order they were written, each using the class loader of
        // its declared type.
        this.startedSession = in.readParcelable(StartedParkingSession.class.getClassLoader());
        this.zone = in.readParcelable(TintedIcon.class.getClassLoader());
        this.paymentMethod = in.readParcelable(PaymentItem.class.getClassLoader());
        this.description = in.readString();
    }
    
    public static final Creator<StartedParkingState> CREATOR = new Creator<StartedParkingState>() {
        @Override
        public StartedParkingState createFromParcel(Parcel source) {
            return new StartedParkingState(source);
        }
        
        @Override
        public StartedParkingState[] newArray(int size) {
            return new StartedParkingState[size];
        }
    };
}
