/*
 * Abstract data-binding base for a screen with an app bar, toolbar, scrolling content, an included
 * warning banner and an action button, all exposed as public fields. Subclasses bind a FormState
 * and an AccountListener through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarAppBarBinding extends ViewDataBinding {

    protected app.parking4.FormState appBarState;

    protected app.presenter.AccountListener toolbarHandler;

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinator;

    public final bindings.IncludeWarningMessageBinding bannerBinding;

    public final MaterialButton actionButton;

    public final NestedScrollView scrollContent;

    public final Toolbar toolbar;

    /**
     * The saveButton parameter becomes actionButton and the included warning binding becomes
     * bannerBinding. The parameter order differs from the field order, so callers must pass views
     * in parameter order.
     */
    protected ToolbarAppBarBinding(Object object, View root, int localFieldCount, AppBarLayout appBarLayout, NestedScrollView nestedScrollView, CoordinatorLayout coordinator,
                               MaterialButton saveButton, bindings.IncludeWarningMessageBinding warningMessageBinding, Toolbar toolbar) {
        super(object, root, localFieldCount);

        this.appBar = appBarLayout;

        this.coordinator = coordinator;

        this.bannerBinding = warningMessageBinding;

        this.actionButton = saveButton;

        this.scrollContent = nestedScrollView;

        this.toolbar = toolbar;
    }

    public abstract void setToolbarHandler(app.presenter.AccountListener handler);

    public abstract void setAppBarState(app.parking4.FormState data);

}
