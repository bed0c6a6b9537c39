/*
 * Map marker data that exposes id, title and subtitle through observable fields for binding and
 * builds its icon drawable on demand. It is Parcelable: writeToParcel and the Parcel constructor
 * must handle the same five values in the same order, or fields receive each other's data.
 */
package app.parking4;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import app.avatar.AvatarDrawableFactory;

public class MarkerIcon implements Parcelable {
    public static final Creator<MarkerIcon> CREATOR = new Creator<MarkerIcon>() {
        @Override
        public MarkerIcon createFromParcel(Parcel in) {
            return new MarkerIcon(in);
        }

        @Override
        public MarkerIcon[] newArray(int size) {
            return new MarkerIcon[size];
        }
    };

    public ObservableLong markerId;
    public ObservableField title;
    public ObservableField subtitle;

    private final int iconRes;
    private final String iconName;

    public MarkerIcon(long id, String title, String subtitle, int iconRes, String iconName) {
        markerId = new ObservableLong();
        this.title = new ObservableField();
        this.subtitle = new ObservableField();

        this.iconRes = iconRes;
        this.iconName = iconName;

        this.markerId.set(id);
        this.title.set(title);
        this.subtitle.set(subtitle);
    }

    public Drawable loadIcon(AvatarDrawableFactory avatars) {
        // Nothing is cached here; each call passes the stored resource id and name to the factory.
        return avatars.createDrawable(iconRes, iconName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The observables go through writeValue, which records their runtime type so readValue in
        // the Parcel constructor can rebuild them with the given class loader.
        dest.writeValue(markerId);
        dest.writeValue(title);
        dest.writeValue(subtitle);
        dest.writeInt(iconRes);
        dest.writeString(iconName);
    }

    protected MarkerIcon(Parcel in) {
        markerId = new ObservableLong();
        title = new ObservableField();
        subtitle = new ObservableField();

        markerId = (ObservableLong) in.readValue(ObservableLong.class.getClassLoader());
        title = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        subtitle = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        iconRes = in.readInt();
        iconName = in.readString();
    }
}
