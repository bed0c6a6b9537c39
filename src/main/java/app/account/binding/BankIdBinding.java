/*
 * Abstract base for a data binding over one layout: it holds final references to the app bar, two
 * MaterialButtons, three TextViews for title, body and footer, a LinearLayout, an image view, a
 * fourth TextView and the toolbar. A subclass constructor hands in each of these once, and the
 * references never change afterwards. The SearchNavigationListener view model is kept apart and is
 * stored through the abstract setViewModel.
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

import app.presenter.SearchNavigationListener;

public abstract class BankIdBinding
        extends ViewDataBinding
{

    public final AppBarLayout appBarLayout;
    /**
     * Null until setViewModel runs. BankIdPerksBinding reads it each time a click arrives and
     * skips the call while it is null.
     */
    protected SearchNavigationListener viewModel;
    public final MaterialButton signInButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final LinearLayout infoLayout;
    public final AppCompatImageView illustration;
    public final MaterialButton actionButton;
    public final TextView perkText;
    public final Toolbar toolbar;

    protected BankIdBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppBarLayout appBarLayout,
            final MaterialButton signInButton,
            final TextView titleText,
            final TextView bodyText,
            final TextView footerText,
            final LinearLayout infoLayout,
            final AppCompatImageView illustration,
            final MaterialButton actionButton,
            final TextView perkText,
            final Toolbar toolbar)
    {
        // localFieldCount tells the base ViewDataBinding how many observable fields to track; the
        // subclass passes zero.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.signInButton = signInButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.infoLayout = infoLayout;
        this.illustration = illustration;
        this.actionButton = actionButton;
        this.perkText = perkText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SearchNavigationListener viewModel);
}
