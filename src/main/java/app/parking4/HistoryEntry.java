/*
 * One history row that can be passed between Android components as a Parcel and sorted by session
 * end time. writeToParcel and the Parcel constructor must stay in step, and CREATOR is what the
 * framework uses to rebuild an entry.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.payment.PaymentItem;

public class HistoryEntry implements Parcelable, Comparable<HistoryEntry> {
    
    public final HistorySession session;
    public final Vehicle vehicle;
    public final int position;
    public final String title;
    public final String subtitle;
    public final PaymentItem paymentMethod;
    
    public HistoryEntry(
        HistorySession session,
        Vehicle vehicle,
        int position,
        String title,
        String subtitle,
        PaymentItem paymentMethod
    ) {
        this.session = session;
        this.vehicle = vehicle;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.paymentMethod = paymentMethod;
    }
    
    /**
     * The write order (session, vehicle, position, title, subtitle, payment method) must match the
     * read order in the Parcel constructor. Reordering or adding a field on one side only shifts
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.session);
        dest.writeValue(this.vehicle);
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeValue(this.paymentMethod);
    }
    
    @Override
    public int compareTo(HistoryEntry entry) {
        return compareByEndTime(entry);
    }
    
    /**
     * The comparison is reversed (the other entry compared against this one), so ascending sorts
     * put later end times first. Example: this ends at 2000 ms and the other at 1000 ms, so
     * from=1000 < to=2000 returns -1 and this entry sorts ahead.
     */
    public int compareByEndTime(HistoryEntry entry) {
        BaseDateTime fromDate = new DateTime(entry.session.endTime);
        BaseDateTime toDate = new DateTime(session.endTime);
        // Equal instants return 0, so entries with the same end time keep no defined order between
        // them beyond what the sort preserves.
        if (fromDate.getMillis() == toDate.getMillis())
            return 0;
        return fromDate.getMillis() < toDate.getMillis() ? -1 : 1;
    }
    
    /**
     * The fields are read back in exactly the order writeToParcel wrote them, with position read
     * as a raw int between the value reads.
     */
    protected HistoryEntry(Parcel in) {
        this.session = (HistorySession) in.readValue(ParkingSession.class.getClassLoader());
        this.vehicle = (Vehicle) in.readValue(Vehicle.class.getClassLoader());
        this.position = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.paymentMethod = (PaymentItem) in.readValue(PaymentItem.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Creator<HistoryEntry> CREATOR = new Creator<HistoryEntry>() {
        @Override
        public HistoryEntry createFromParcel(Parcel source) {
            return new HistoryEntry(source);
        }
        
        @Override
        public HistoryEntry[] newArray(int size) {
            return new HistoryEntry[size];
        }
    };
}
