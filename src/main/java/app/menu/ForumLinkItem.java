/*
 * Navigation entry that opens the community forum in whatever app handles web links. Building its
 * intent also records an analytics event, and it parcels only the fields of NavigationItem.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ForumLinkItem extends NavigationItem {

    public static final class Companion {

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    public ForumLinkItem(String title, int id, String subtitle, boolean visible) {
        super(title, id, subtitle, visible);
    }

    @Override // app.menu.NavigationItem
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = new Bundle();
        // The event is logged each time an intent is built, even if the caller never starts it,
        // and the bundle carries no parameters.
        FirebaseAnalytics.getInstance(context).logEvent("link_to_forum_clicked", bundle);
        // ACTION_VIEW with an https URI lets the system choose a browser or another app that
        // handles the link, because no component is named.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.example/org/community/"));
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Nothing beyond the base fields is written, so the parcel constructor only calls
        // super(in).
        super.writeToParcel(parcel, flags);
    }

    protected ForumLinkItem(Parcel in) {
        super(in);
    }

    public static final Creator<ForumLinkItem> CREATOR = new Creator<ForumLinkItem>() {
        @Override
        public ForumLinkItem createFromParcel(Parcel in) {
            // A null parcel fails here, before the base constructor starts reading.
            Intrinsics.checkNotNullParameter(in, "in");
            return new ForumLinkItem(in);
        }

        @Override
        public ForumLinkItem[] newArray(int size) {
            return new ForumLinkItem[size];
        }
    };

}
