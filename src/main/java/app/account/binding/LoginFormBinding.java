/*
 * Abstract base for a login form binding. It holds the app bar, the title, the email and password
 * sections with their TextInputLayouts, the sign-in and register buttons, an included
 * support-message binding and the toolbar. A subclass passes every view once to the constructor.
 * Two view models, a ConnectionListener and a LoginViewModel, are set afterwards through the two
 * abstract setters; the constructor does not touch them.
 */
package app.account.binding;


import bindings.IncludeSupportMessageBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.parking4.LoginViewModel;
import app.presenter.ConnectionListener;

public abstract class LoginFormBinding
        extends ViewDataBinding
{

    public final AppBarLayout appBarLayout;
    public final TextView titleText;
    public final LinearLayout emailLayout;
    public final LinearLayout passwordLayout;
    public final MaterialButton signInButton;
    public final MaterialButton registerButton;
    /**
     * A nested binding for an included layout rather than a single view, so that layout's own
     * views are reached through it.
     */
    public final IncludeSupportMessageBinding supportMessage;
    public final TextInputLayout emailInput;
    public final TextInputLayout passwordInput;
    public final Toolbar toolbar;
    /**
     * Both view models stay null until their setters run, since the constructor does not take
     * them.
     */
    protected ConnectionListener viewModel;
    protected LoginViewModel formViewModel;

    protected LoginFormBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppBarLayout appBarLayout,
            final TextView titleText,
            final LinearLayout emailLayout,
            final LinearLayout passwordLayout,
            final MaterialButton signInButton,
            final MaterialButton registerButton,
            final IncludeSupportMessageBinding supportMessage,
            final TextInputLayout emailInput,
            final TextInputLayout passwordInput,
            final Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.signInButton = signInButton;
        this.registerButton = registerButton;
        this.supportMessage = supportMessage;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ConnectionListener viewModel);

    public abstract void setFormViewModel(LoginViewModel formViewModel);
}
