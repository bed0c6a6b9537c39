/*
 * Holds the views of a form card: a submit button, an input field with a label, hint and icon, and
 * several layout rows and containers. It also declares two bindable variables, an ErrorListener
 * and a SearchViewModel item, each set through an abstract setter. The static inflate overloads
 * build it from R.layout.layout_edit_card. The three-argument form fills in DataBindingUtil's
 * default component, and the four-argument form passes everything to
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.parking4.SearchViewModel;
import app.presenter.ErrorListener;
import se.obtelix.pbolaget.android.R;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Bindable variables get BR ids, so subclasses can announce changes with
     * notifyPropertyChanged.
     */
    @Bindable
    protected ErrorListener mViewModel;
        @NonNull
    public final ConstraintLayout formLayout;
    @Bindable
    protected SearchViewModel mItem;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final LinearLayout fieldsRow;
    @NonNull
    public final LinearLayout actionsRow;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final ImageView iconView;

    /**
     * fieldsRow, actionsRow and footerRow are all LinearLayouts, and formLayout and bodyLayout are
     * both ConstraintLayouts. Swapping any of these among themselves compiles but binds the wrong
     * container.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton submitButton,
            ConstraintLayout formLayout, LinearLayout fieldsRow, LinearLayout actionsRow, TextInputEditText inputField,
            LinearLayout footerRow, ImageView iconView, ConstraintLayout bodyLayout, TextView labelView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.fieldsRow = fieldsRow;
        this.actionsRow = actionsRow;
        this.inputField = inputField;
        this.footerRow = footerRow;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.labelView = labelView;
        this.hintView = hintView;
    }

    /**
     * Null is accepted, and the subclass decides how the listener reaches the layout.
     */
    public abstract void setViewModel(@Nullable ErrorListener ViewModel);

    /**
     * Null is accepted for the item as well.
     */
    public abstract void setItem(@Nullable SearchViewModel Item);


    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                   attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params. component may be null.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                   attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.layout_edit_card, root, attachToRoot,
                component);
    }

}
