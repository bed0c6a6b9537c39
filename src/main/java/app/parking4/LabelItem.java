/*
 * Plain label with a selection flag and a count, made Parcelable so it can be written to and
 * rebuilt from a Parcel.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelItem implements Parcelable {
    public String label;
    public boolean selected;
    public int count;

    public LabelItem(String label, boolean selected, int count) {
        this.label = label;
        this.selected = selected;
        this.count = count;
    }

    /**
     * Reads label, the selected byte and count in the same order writeToParcel writes them;
     * changing one order without the other misreads the fields.
     */
    protected LabelItem(Parcel in) {
        this(in.readString(), in.readByte() != 0, in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // The boolean is stored as a single byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeInt(this.count);
    }

    public static final Creator<LabelItem> CREATOR = new Creator<LabelItem>() {
        @Override
        public LabelItem createFromParcel(Parcel source) {
            return new LabelItem(source);
        }

        @Override
        public LabelItem[] newArray(int size) {
            return new LabelItem[size];
        }
    };
}
