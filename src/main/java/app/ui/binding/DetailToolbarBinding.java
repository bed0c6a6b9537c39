/*
 * Abstract data binding for a toolbar screen. The constructor stores the coordinator layout, logo
 * and toolbar views once as public final fields. A concrete subclass implements the setters for a
 * ToolbarModel and a TokenListener, with protected model and listener fields to hold them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.ToolbarModel;
import app.presenter.TokenListener;

public abstract class DetailToolbarBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView logo;
    public final Toolbar toolbar;

    protected ToolbarModel model;
    protected TokenListener listener;

    protected DetailToolbarBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout2, ImageView imageView, Toolbar toolbar2) {
        super(obj, view, i);
        this.coordinatorLayout = coordinatorLayout2;
        this.logo = imageView;
        this.toolbar = toolbar2;
    }

    public abstract void setListener(TokenListener tokenListener);

    public abstract void setModel(ToolbarModel toolbarModel);
}
