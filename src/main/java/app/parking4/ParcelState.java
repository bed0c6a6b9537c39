/*
 * Parcelable range record with a label, flags and a bindable meta flag, created from a Parcel
 * through CREATOR.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;

public class ParcelState implements Parcelable {
    public static final Creator<ParcelState> CREATOR = new Creator<ParcelState>() {
        @Override
        public ParcelState createFromParcel(Parcel in) {
            return new ParcelState(in);
        }

        @Override
        public ParcelState[] newArray(int size) {
            return new ParcelState[size];
        }
    };

    public final int start;
    public final int end;
    public final String label;
    public final int flags;
    public ObservableBoolean meta;

    protected ParcelState(Parcel in) {
        meta = new ObservableBoolean();
        // Values are read in the exact order writeToParcel writes them: start, end, label, flags,
        // meta; changing one side alone shifts every later value.
        start = in.readInt();
        end = in.readInt();
        label = in.readString();
        flags = in.readInt();

        meta = (ObservableBoolean) in.readValue(ObservableBoolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeString(label);
        // this.flags is the stored field; the flags parameter carries the Parcelable write flags
        // and is not written.
        dest.writeInt(this.flags);
        dest.writeValue(meta);
    }
}
