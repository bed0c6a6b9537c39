/*
 * Parcelable pairing of a parking session with its vehicle, a count, title and subtitle text, and
 * a payment item, ordered by session end time. Instances are built only from a Parcel through
 * CREATOR, since the sole constructor reads one.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.payment.PaymentItem;

public class ParkingSessionItem implements Parcelable, Comparable {
    public final ParkingSession session;
    public final Vehicle vehicle;
    public final int count;
    public final String title;
    public final String subtitle;
    public final PaymentItem status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.session);
        dest.writeValue(this.vehicle);
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeValue(this.status);
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them, using each class's own
     * loader for the value-encoded objects.
     */
    protected ParkingSessionItem(Parcel in) {
        this.session = (ParkingSession) in.readValue(ParkingSession.class.getClassLoader());
        this.vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        this.count = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.status = (PaymentItem) in.readValue(PaymentItem.class.getClassLoader());
    }

    @Override
    public int compareTo(Object o) {
        ParkingSessionItem o2 = (ParkingSessionItem) o;
        return compareByEndTime(o2);
    }

    /**
     * Orders later end times first. If this session ends at 2000 ms and the other at 1000 ms, the
     * other's time is smaller and -1 is returned, so a sort puts this one ahead; equal millis give
     * 0.
     */
    public int compareByEndTime(ParkingSessionItem session) {
        DateTime d2 = new DateTime(session.session.endTime);
        DateTime d1 = new DateTime(this.session.endTime);

        if (d2.getMillis() == d1.getMillis()) {
            return 0;
        }

        return d2.getMillis() < d1.getMillis() ? -1 : 1;
    }

    public static final Creator<ParkingSessionItem> CREATOR = new Creator<ParkingSessionItem>() {
        @Override
        public ParkingSessionItem createFromParcel(Parcel source) {
            return new ParkingSessionItem(source);
        }

        @Override
        public ParkingSessionItem[] newArray(int size) {
            return new ParkingSessionItem[size];
        }
    };
}
