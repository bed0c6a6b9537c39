/*
 * Abstract data-binding base for a screen with a toolbar, a coordinator root and a Material
 * button. It carries a text-field state and a loaded listener that subclasses receive through the
 * two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.LoadedListener;
import app.parking4.TextFieldState;

public abstract class ToolbarBinding3 extends ViewDataBinding {

    public final MaterialButton button;

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    protected TextFieldState viewModel;

    protected LoadedListener presenter;

    protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount, 
            MaterialButton button, CoordinatorLayout coordinator, Toolbar toolbar) {
        // The views come from the subclass's mapped slots and are stored once as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(TextFieldState viewModel);

    public abstract void setPresenter(LoadedListener presenter);

}
