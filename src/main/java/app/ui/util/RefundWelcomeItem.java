/*
 * Navigation menu entry that launches RefundWelcomeActivity. Its title and title resource id live
 * in NavigationItem, which also reads and writes them to a Parcel. The CREATOR and the protected
 * Parcel constructor rebuild an instance from that data.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.menu.NavigationItem;

import se.obtelix.pbolaget.android.RefundWelcomeActivity;

public final class RefundWelcomeItem extends NavigationItem {
    public static final Companion companion = new Companion();

    public RefundWelcomeItem(String title, int titleResId) {
        super(title, titleResId);
    }


    @Override
    public Intent createIntent(@NonNull Context context) {
        return new Intent(context, RefundWelcomeActivity.class);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes only superclass state. Any new field needs a matching read after
        // super(combinedAd), in the same order.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<RefundWelcomeItem> CREATOR = new Parcelable.Creator<RefundWelcomeItem>() {
        @Override
        public RefundWelcomeItem createFromParcel(Parcel in) {
            return new RefundWelcomeItem(in);
        }

        @Override
        public RefundWelcomeItem[] newArray(int size) {
            return new RefundWelcomeItem[size];
        }
    };

    protected RefundWelcomeItem(Parcel combinedAd) {
        super(combinedAd);
    }
    public static final class Companion {

        private Companion() {
        }
    }
}
