/*
 * Navigation entry for one FAQ subcategory. It builds an intent that opens the subcategory screen
 * with the category index and title as extras, and it parcels the index after the fields written
 * by NavigationItem.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import se.obtelix.pbolaget.android.FaqSubcategoryActivity;

public class FaqSubcategoryItem extends NavigationItem {

    public final int categoryIndex;
    public String categoryTitle ;



    public FaqSubcategoryItem(String title, int id, int categoryIndex) {
        super(title, id);
        this.categoryIndex = categoryIndex;
        this.categoryTitle = title;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, FaqSubcategoryActivity.class);
        Bundle bundle = new Bundle();
        // The index and title are the only data handed to the opened screen; the item itself is
        // not attached.
        bundle.putInt("param_category_index", categoryIndex);
        bundle.putString("param_category_title", categoryTitle);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This is written after the base fields, so the parcel constructor must read it only after
        // super(in) has consumed them.
        dest.writeInt(categoryIndex);
    }

    protected FaqSubcategoryItem(Parcel in) {
        super(in);
        categoryIndex = in.readInt();
        // categoryTitle is not parceled; it is rebuilt from title, which the public constructor
        // sets to the same value.
        categoryTitle = title;
    }

    public static final Creator<FaqSubcategoryItem> CREATOR = new Creator<FaqSubcategoryItem>() {
        @Override
        public FaqSubcategoryItem createFromParcel(Parcel in) {
            return new FaqSubcategoryItem(in);
        }

        @Override
        public FaqSubcategoryItem[] newArray(int size) {
            return new FaqSubcategoryItem[size];
        }
    };
}
