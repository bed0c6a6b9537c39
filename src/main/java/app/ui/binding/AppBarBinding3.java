/*
 * Defines the view references and bindable variables for an app bar layout on top of Android data
 * binding's ViewDataBinding. The layout holds a toolbar, two button-and-card pairs, two icons and
 * six text views. The constructor hands the binding component, root view and observed-field count
 * to the base class, then keeps each view in a final public field so callers reach views directly
 * without lookups. Two protected @Bindable variables hold a PagerListener and an
 * IssueTicketViewModel. They are meant to change through the abstract setters, whose behaviour a
 * concrete subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.parking4.IssueTicketViewModel;
import app.presenter.PagerListener;

public abstract class AppBarBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout mAppBar;
    @NonNull
    public final MaterialButton mPrimaryButton;
    @NonNull
    public final MaterialCardView mPrimaryCard;
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;
    @NonNull
    public final MaterialButton mSecondaryButton;
    @NonNull
    public final MaterialCardView mSecondaryCard;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final TextView mSubtitleView;
    @NonNull
    public final TextView mPriceView;
    @NonNull
    public final TextView mDetailView;
    @NonNull
    public final TextView mStatusView;
    @NonNull
    public final TextView mFooterView;
    @NonNull
    public final Toolbar mToolbar;

    // Variables
    @Bindable
    protected PagerListener mAppBarModel;
    /**
     * Like mAppBarModel, this is protected, so subclasses and code in this package can read it
     * directly.
     */
    @Bindable
    protected IssueTicketViewModel mAppBarState;

    protected AppBarBinding3(Object bindingComponent, View root, int localFieldCount,
                             AppBarLayout appBar,
                             MaterialButton primaryButton,
                             MaterialCardView primaryCard,
                             ImageView iconFirst,
                             ImageView iconSecond,
                             MaterialButton secondaryButton,
                             MaterialCardView secondaryCard,
                             TextView titleView,
                             TextView subtitleView,
                             TextView priceView,
                             TextView detailView,
                             TextView statusView,
                             TextView footerView,
                             Toolbar toolbar) {

        // The base constructor must run first; localFieldCount sizes the base class's table of
        // observable fields that can be registered for change callbacks.
        super(bindingComponent, root, localFieldCount);

        // Views are stored exactly as passed, with no null check behind the @NonNull marks, and
        // being final they cannot be replaced after construction.
        this.mAppBar = appBar;
        this.mPrimaryButton = primaryButton;
        this.mPrimaryCard = primaryCard;
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mSecondaryButton = secondaryButton;
        this.mSecondaryCard = secondaryCard;
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
        this.mPriceView = priceView;
        this.mDetailView = detailView;
        this.mStatusView = statusView;
        this.mFooterView = footerView;
        this.mToolbar = toolbar;
    }

    public abstract void setAppBarModel(@Nullable PagerListener AppBarModel);
    public abstract void setAppBarState(@Nullable IssueTicketViewModel AppBarState);
}
