/*
 * Base for menu entries that can be parceled and turned into an intent. It holds a title, an id, a
 * subtitle and a visibility flag, and writes and reads them in one fixed order; subclasses extend
 * that order by appending their own fields.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class NavigationItem implements Parcelable {

    public final String title;
    public final int id;
    public final String subtitle;
    public final Boolean visible;

    protected NavigationItem(Parcel in) {
        title = in.readString();
        id = in.readInt();
        subtitle = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        visible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(id);
        dest.writeString(subtitle);
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public NavigationItem(String title, int id, String subtitle, boolean visible) {
        this.title = title;
        this.id = id;
        this.subtitle = subtitle;
        this.visible = visible;
    }

    public NavigationItem(String title, int id) {
        this.title = title;
        this.id = id;
        // This short form sets an empty subtitle and a false flag, so subtitle is non-null on this
        // path.
        this.subtitle = "";
        this.visible = false;
    }

    /**
     * Creates the {@link Intent} this item navigates to.
     * @param context The context used to build the intent
     * @return Intent, containing the navigation params
     */
    public abstract Intent createIntent(Context context);
}
