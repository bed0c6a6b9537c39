/*
 * Holds three AppCompatImageView icons and a bindable EditDeleteListener set through the abstract
 * setViewModel. The static inflate overloads build it from R.layout.fragment_customer_info. The
 * short form supplies DataBindingUtil's default component, and the long form passes all arguments
 * to ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.EditDeleteListener;
import se.obtelix.pbolaget.android.R;

public abstract class ThreeIconBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconTwo;

    @Bindable
    protected EditDeleteListener mViewModel;

    /**
     * The arguments run iconOne, iconThree, iconTwo rather than in numeric order. All three share
     * a type, so a caller passing them in numeric order still compiles but swaps the second and
     * third icons.
     */
    protected ThreeIconBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconOne,
            AppCompatImageView iconThree, AppCompatImageView iconTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
    }

    public abstract void setViewModel(@Nullable EditDeleteListener ViewModel);

    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                       attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root; with false, root only supplies layout
     * params. component may be null.
     */
    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                       attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ThreeIconBinding>inflateInternal(inflater, R.layout.fragment_customer_info, root, attachToRoot,
                component);
    }

}
