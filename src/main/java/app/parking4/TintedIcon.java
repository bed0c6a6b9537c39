/*
 * Parcelable, bindable icon row holding observable timestamp, label, active, subtitle and disabled
 * values plus a fixed icon resource and color string. resolveIcon and resolveBlackIcon pass the
 * icon and a color to an AvatarDrawableFactory to get a Drawable, with resolveIcon swapping in a
 * grey when disabled.
 */
package app.parking4;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import app.avatar.AvatarDrawableFactory;

public class TintedIcon implements Parcelable {
    public ObservableLong timestamp = new ObservableLong();
    public ObservableField label = new ObservableField();
    public ObservableBoolean active = new ObservableBoolean();
    public ObservableField subtitle = new ObservableField();
    public final ObservableBoolean disabled = new ObservableBoolean();

    private final int iconRes;
    private final String color;

    /**
     * Same as the longer constructor, with disabled set false.
     */
    public TintedIcon(long timestamp, String label, boolean active, String subtitle, int iconRes, String color) {
        this.iconRes = iconRes;
        this.color = color;
        this.timestamp.set(timestamp);
        this.label.set(label);
        this.active.set(active);
        this.subtitle.set(subtitle);
        disabled.set(false);
    }

    public TintedIcon(long timestamp, String label, boolean active, String subtitle, int iconRes, String color, boolean disabled) {
        this.iconRes = iconRes;
        this.color = color;
        this.timestamp.set(timestamp);
        this.label.set(label);
        this.active.set(active);
        this.subtitle.set(subtitle);
        this.disabled.set(disabled);
    }

    /**
     * Disabled icons use the fixed grey #aeafae in place of the stored color. The flag is read at
     * call time, so a later change takes effect on the next call.
     */
    public Drawable resolveIcon(AvatarDrawableFactory colorFactory) {
        return colorFactory.create(iconRes, disabled.get() ? "#aeafae" : color);
    }

    public String getColor() {
        return color;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Ignores both the color and the disabled flag and always asks for black.
     */
    public Drawable resolveBlackIcon(AvatarDrawableFactory colorFactory) {
        return colorFactory.create(iconRes, "#000000");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: the four observables are written as values, then the icon, the color and the
     * disabled flag as an int, and the Parcel constructor reads them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.timestamp);
        dest.writeValue(this.label);
        dest.writeValue(this.active);
        dest.writeValue(this.subtitle);
        dest.writeInt(this.iconRes);
        dest.writeString(this.color);
        dest.writeInt(this.disabled.get() ? 1 : 0);
    }

    /**
     * The four non-final observables are replaced by the instances read from the Parcel. disabled
     * is final and keeps its own object, so only its value is restored.
     */
    protected TintedIcon(Parcel in) {
        this.timestamp = (ObservableLong) in.readValue(ObservableLong.class.getClassLoader());
        this.label = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        this.active = (ObservableBoolean) in.readValue(ObservableBoolean.class.getClassLoader());
        this.subtitle = (ObservableField) in.readValue(ObservableField.class.getClassLoader());
        this.iconRes = in.readInt();
        this.color = in.readString();
        this.disabled.set(in.readInt() != 0);
    }

    public static final Creator<TintedIcon> CREATOR = new Creator<TintedIcon>() {
        @Override
        public TintedIcon createFromParcel(Parcel source) {
            return new TintedIcon(source);
        }

        @Override
        public TintedIcon[] newArray(int size) {
            return new TintedIcon[size];
        }
    };
}
