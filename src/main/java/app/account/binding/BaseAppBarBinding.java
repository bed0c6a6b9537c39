/*
 * Abstract base for a binding over a layout with three MaterialButtons, a title TextView, two
 * LinearLayouts, an image view and a toolbar inside an app bar. A subclass constructor hands in
 * every view once, and the references stay fixed. The PlaybackListener view model is kept
 * separately and stored through the abstract setViewModel.
 */
package app.account.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.presenter.PlaybackListener;

public abstract class BaseAppBarBinding
        extends ViewDataBinding
{

    public final AppBarLayout appBarLayout;
    /**
     * Null until setViewModel runs. CreateAccountBinding reads it on each click and skips the call
     * while it is null.
     */
    protected PlaybackListener viewModel;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    public final LinearLayout infoLayout;
    public final AppCompatImageView illustration;
    /**
     * buttonLayout and infoLayout are both LinearLayouts. The subclass constructor's slot indices
     * decide which layout view fills each one.
     */
    public final LinearLayout buttonLayout;
    public final MaterialButton actionButton;
    public final Toolbar toolbar;

    protected BaseAppBarBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppBarLayout appBarLayout,
            final MaterialButton primaryButton,
            final MaterialButton secondaryButton,
            final TextView titleText,
            final LinearLayout infoLayout,
            final AppCompatImageView illustration,
            final LinearLayout buttonLayout,
            final MaterialButton actionButton,
            final Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.illustration = illustration;
        this.buttonLayout = buttonLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PlaybackListener viewModel);
}
