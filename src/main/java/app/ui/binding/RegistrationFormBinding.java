/*
 * Holds the views of a registration form inside a CoordinatorLayout. These are a toolbar, close
 * icon, logo and submit button, text inputs for email, name, phone, address, city, zip, password
 * and a confirmation, and six TextInputLayouts. Two bindable variables, a TextInputListener and a
 * VehicleFormModel item, are set through the abstract setViewModel and setItem. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and assigns each
 * view field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.parking4.VehicleFormModel;
import app.presenter.TextInputListener;

public abstract class RegistrationFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText confirmInput;
    @NonNull
    public final TextInputLayout cityLayout;
    /**
     * Bindable, so the data-binding runtime gives it a BR id for change notices.
     */
    @Bindable
    protected TextInputListener mViewModel;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * Also bindable. It is null until assigned, and setItem accepts null.
     */
    @Bindable
    protected VehicleFormModel mItem;
    @NonNull
    public final TextInputEditText zipInput;
    @NonNull
    public final TextInputLayout zipLayout;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * The arguments come in a different order from the fields. The six TextInputLayouts, and the
     * seven edit texts from nameInput to confirmInput, each sit in an unbroken run of the same
     * type. Any swap within a run compiles but binds the wrong widget.
     */
    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView closeIcon, ImageView logo, MaterialButton submitButton,
                                      CoordinatorLayout rootLayout, TextInputEditText emailInput,
                                      ConstraintLayout container,
                                      TextInputLayout emailLayout, TextInputLayout phoneLayout,
                                      TextInputLayout addressLayout,
                                      TextInputLayout cityLayout, TextInputLayout zipLayout, TextInputLayout passwordLayout,
                                      TextInputEditText nameInput, TextInputEditText phoneInput,
                                      TextInputEditText addressInput, TextInputEditText cityInput,
                                      TextInputEditText zipInput, TextInputEditText passwordInput, TextInputEditText confirmInput,
                                      Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.cityLayout = cityLayout;
        this.logo = logo;
        this.passwordLayout = passwordLayout;
        this.zipLayout = zipLayout;
        this.cityInput = cityInput;
        this.nameInput = nameInput;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.container = container;
        this.addressInput = addressInput;
        this.submitButton = submitButton;
        this.addressLayout = addressLayout;
        this.zipInput = zipInput;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted; subclasses decide how the listener reaches the layout.
     */
    public abstract void setViewModel(@Nullable TextInputListener ViewModel);

    /**
     * Null is accepted for the item.
     */
    public abstract void setItem(@Nullable VehicleFormModel Item);

}
