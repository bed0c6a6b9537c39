/*
 * Abstract data-binding base for a toolbar screen with three image views, two Material buttons and
 * a linear layout. The constructor stores each view for direct access, and subclasses implement
 * the two setters that record the password listener and phone input model in the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.presenter.PasswordListener;
import app.parking4.PhoneInputModel;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final LinearLayout layout;
    public final MaterialButton firstButton;
    public final ImageView secondIcon;
    public final Toolbar toolbar;
    public final ImageView thirdIcon;
    public final MaterialButton secondButton;
    protected PasswordListener handler;
    protected PhoneInputModel viewModel;

    /**
     * Arguments are assigned by position, so swapping two views of the same type, such as the
     * three ImageViews or the two buttons, compiles but binds the wrong view.
     */
    protected ToolbarButtonsBinding(Object bindingComponent, View view, int localFieldCount, ImageView backIcon, LinearLayout layout, MaterialButton firstButton, ImageView secondIcon, Toolbar toolbar, ImageView thirdIcon, MaterialButton secondButton) {
        super(bindingComponent, view, localFieldCount);
        this.backIcon = backIcon;
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondIcon = secondIcon;
        this.toolbar = toolbar;
        this.thirdIcon = thirdIcon;
        this.secondButton = secondButton;
    }

    public abstract void setHandler(PasswordListener handler);

    public abstract void setViewModel(PhoneInputModel phoneInputModel);

}
