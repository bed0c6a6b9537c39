/*
 * Abstract binding for the login-or-create-account layout: it holds six view references fixed at
 * construction and four bindable variables, and leaves the four setters to subclasses. Containing
 * bindings, such as FragmentAccountBinding, set values only through these setters. ItemCardBinding
 * implements them by storing the value, setting a dirty bit and requesting a rebind.
 */
package app.databinding.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.ScanListener;

public abstract class IncludeLoginOrCreateAccountBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final LinearLayout loginContainer;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final TextView messageView;
    // variables
    @Bindable
    protected ScanListener mHandler;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected String mFirstText;
    @Bindable
    protected String mSecondText;

    protected IncludeLoginOrCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout LoginContainer, LinearLayout ActionContainer, ImageView LogoView, MaterialButton PositiveButton, MaterialButton NegativeButton, TextView MessageView) {
        // Views are stored in parameter order, so a subclass must pass them in the same order,
        // e.g. the positive button before the negative one.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginContainer = LoginContainer;
        this.actionContainer = ActionContainer;
        this.logoView = LogoView;
        this.positiveButton = PositiveButton;
        this.negativeButton = NegativeButton;
        this.messageView = MessageView;
    }

    /**
     * In ItemCardBinding this handler is read when a button is clicked, to start or stop scanning.
     */
    public abstract void setHandler(@Nullable ScanListener Handler);

    public abstract void setCount(@Nullable Integer Count);

    public abstract void setFirstText(@Nullable String FirstText);

    public abstract void setSecondText(@Nullable String SecondText);

}
