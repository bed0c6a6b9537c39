/*
 * Abstract data-binding base for a coordinator screen with a toolbar and a scrolling linear
 * layout. The constructor stores the four views for direct access, and subclasses such as
 * ReminderSettingsBinding implement the setters that record the reminder-time listener and button
 * state, then rebind from them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.presenter.ReminderTimeListener;
import app.parking4.ButtonState;

public abstract class CoordinatorScrollBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;
    public final CoordinatorLayout coordinator;
    public final LinearLayout layout;
    public final Toolbar toolbar;
    protected ReminderTimeListener handler;
    protected ButtonState viewModel;

    protected CoordinatorScrollBinding(Object bindingComponent, View view, int localFieldCount, NestedScrollView scrollView, CoordinatorLayout coordinator, LinearLayout layout, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.scrollView = scrollView;
        this.coordinator = coordinator;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(ReminderTimeListener handler);

    /**
     * ReminderSettingsBinding stores the given state in the protected viewModel field, which its
     * binding pass reads.
     */
    public abstract void setViewModel(ButtonState vm);

}
