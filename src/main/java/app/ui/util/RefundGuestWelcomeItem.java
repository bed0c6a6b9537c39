/*
 * Navigation menu entry that opens RefundGuestWelcomeActivity. It adds no fields, so title and
 * title resource id are stored and parcelled by NavigationItem. The CREATOR rebuilds it through
 * the protected Parcel constructor. Companion only has a private constructor.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.menu.NavigationItem;

import se.obtelix.pbolaget.android.ui.RefundGuestWelcomeActivity;

public final class RefundGuestWelcomeItem extends NavigationItem {
    public static final Companion companion = new Companion();

    public RefundGuestWelcomeItem(String title, int titleResId) {
        super(title, titleResId);
    }


    @Override
    public Intent createIntent(@NonNull Context context) {
        return new Intent(context, RefundGuestWelcomeActivity.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Defers to the superclass. A field added here would have to be written after this call
        // and read after super(combinedAd), in the same order.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<RefundGuestWelcomeItem> CREATOR = new Parcelable.Creator<RefundGuestWelcomeItem>() {
        @Override
        public RefundGuestWelcomeItem createFromParcel(Parcel in) {
            return new RefundGuestWelcomeItem(in);
        }

        @Override
        public RefundGuestWelcomeItem[] newArray(int size) {
            return new RefundGuestWelcomeItem[size];
        }
    };

    protected RefundGuestWelcomeItem(Parcel combinedAd) {
        super(combinedAd);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
