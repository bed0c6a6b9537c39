/*
 * Sets the ViewModelFactory field of a VtCategoriesActivity directly; this must run before the
 * activity reads that field.
 */
package melvenor.data;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity;

public abstract class VtCategoriesActivityInjector{

    public static void injectViewModelFactory(VtCategoriesActivity activity, ViewModelFactory viewModelFactory){
        activity.viewModelFactory = viewModelFactory;
    }
}
