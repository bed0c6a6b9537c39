/*
 * Abstract binding base for a dialog screen with an app bar, toolbar, title, message, hint and
 * footer texts, and positive and negative buttons. It binds a DeleteDialogListener presenter and a
 * StateHolder view model, both kept in protected fields for subclasses, which implement the two
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.parking4.StateHolder;
import app.presenter.DeleteDialogListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class DialogLayoutBinding extends ViewDataBinding {
    public final TextView hintText;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;
    public final TextView footerText;
    public final LinearLayout container;
    public final AppBarLayout appBar;
    protected DeleteDialogListener presenter;
    public final TextView messageText;
    public final TextView titleText;
    public final Toolbar toolbar;
    protected StateHolder viewModel;


    public abstract void setPresenter(DeleteDialogListener presenter);

    public abstract void setViewModel(StateHolder viewModel);

    /**
     * Nine views come in a fixed order that subclasses must follow: app bar, positive button,
     * negative button, title, message, footer, container, hint, toolbar. The variable fields are
     * left null.
     */
    protected DialogLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, MaterialButton positiveButton, MaterialButton negativeButton, TextView titleText, TextView messageText, TextView footerText, LinearLayout container, TextView hintText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.container = container;
        this.hintText = hintText;
        this.toolbar = toolbar;
    }
}
