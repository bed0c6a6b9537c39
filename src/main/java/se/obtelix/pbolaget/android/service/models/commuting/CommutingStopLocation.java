/*
 * Carries a stop's name, identifier and coordinates, which Gson fills from JSON and Android passes
 * between components as a Parcelable. The coordinates stay as strings, so any numeric use needs
 * parsing by the caller.
 */
package se.obtelix.pbolaget.android.service.models.commuting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommutingStopLocation implements Parcelable {
    public String name;

    /**
     * Gson fills id from the JSON key gid, not from a key named id.
     */
    @SerializedName("gid")
    public String id;
    public String latitude;
    public String longitude;

    public CommutingStopLocation() {
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them; reordering either side
     * silently swaps the fields.
     */
    protected CommutingStopLocation(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommutingStopLocation> CREATOR = new Creator<CommutingStopLocation>() {
        @Override
        public CommutingStopLocation createFromParcel(Parcel source) {
            return new CommutingStopLocation(source);
        }

        @Override
        public CommutingStopLocation[] newArray(int size) {
            return new CommutingStopLocation[size];
        }
    };
}
