package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;

/**
 * A chosen point in time (timestamp, epoch millis) and whether it is set (flag), observable for
 * bindings and parcelable for fragment arguments (the parking time sheet, the parking form and
 * TimeUtils).
 */
public class ObservableParcelState implements Parcelable {
    public final ObservableBoolean flag = new ObservableBoolean();
    public final ObservableLong timestamp = new ObservableLong();
    public final ObservableBoolean sessionTime = new ObservableBoolean();

    public ObservableParcelState(boolean flag, long timestamp) {
        this.flag.set(flag);
        this.timestamp.set(timestamp);
    }

    protected ObservableParcelState(Parcel in) {
        this(in.readByte() != 0, in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (flag.get() ? 1 : 0));
        dest.writeLong(timestamp.get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObservableParcelState> CREATOR = new Creator<ObservableParcelState>() {
        @Override
        public ObservableParcelState createFromParcel(Parcel in) {
            return new ObservableParcelState(in);
        }

        @Override
        public ObservableParcelState[] newArray(int size) {
            return new ObservableParcelState[size];
        }
    };
}
