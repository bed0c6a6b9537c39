/*
 * Parcelable bundle of the bindable state of a parking view, including the observable holders
 * themselves. Instances are rebuilt from a Parcel through CREATOR, and the write and read methods
 * must list the fields in the same order.
 */
package app.parking4;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

public class ParkingState implements Parcelable {

    public ObservableParcelable session = new ObservableParcelable();
    public ObservableField title = new ObservableField();
    public ObservableField subtitle = new ObservableField();
    public ObservableField message = new ObservableField();
    public ObservableBoolean isEnabled = new ObservableBoolean();
    public int position;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its kind, so every holder must be a type Parcel can write.
     * The field order here is the contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.session);
        dest.writeValue(this.title);
        dest.writeValue(this.subtitle);
        dest.writeValue(this.message);
        dest.writeValue(this.isEnabled);
        dest.writeInt(this.position);
    }

    /**
     * Each field is replaced by a newly read holder. Anything bound to the old holders does not
     * see these values.
     */
    protected ParkingState(Parcel in) {
        this.session = (ObservableParcelable) in.readValue(ObservableParcelable.class.getClassLoader());
        this.title = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        this.subtitle = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        this.message = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        this.isEnabled = (ObservableBoolean) in.readValue(ObservableBoolean.class.getClassLoader());
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<ParkingState> CREATOR = new Parcelable.Creator<ParkingState>() {
        @Override
        public ParkingState createFromParcel(Parcel source) {
            return new ParkingState(source);
        }

        @Override
        public ParkingState[] newArray(int size) {
            return new ParkingState[size];
        }
    };
}
