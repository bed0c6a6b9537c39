/*
 * Gives typed access to a screen with an app bar, a toolbar, a logo, title and subtitle texts, two
 * buttons, an included retry header binding and a swipe-to-refresh list. A subclass implements
 * setViewModel and setPresenter to connect a ParkingFilterState and a CommutingSettingsListener to
 * these views.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.presenter.CommutingSettingsListener;
import app.parking4.ParkingFilterState;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final AppBarLayout mAppBar;
    public final ConstraintLayout mRootLayout;
    public final MaterialButton mActionButton;
    public final ImageView mLogoImage;
    /**
     * The included layout is exposed as its own binding object rather than as a view, so its views
     * are reached through this field's members.
     */
    public final IncludeBasicRetryBinding mHeaderBinding;
    public final TextView mTitleText;
    public final LinearLayout mContentContainer;
    public final RecyclerView mRecyclerView;
    public final SwipeRefreshLayout mRefreshLayout;
    public final TextView mSubtitleText;
    public final Toolbar mToolbar;
    public final MaterialButton mSecondaryButton;
    /**
     * Protected so subclass setters can store the current view model and presenter; both start as
     * null.
     */
    protected ParkingFilterState mViewModel;
    protected CommutingSettingsListener mPresenter;

    /**
     * Each argument is stored unchanged in the field of the same role. Swapping two arguments of
     * the same type, such as the two MaterialButtons or the two TextViews, compiles but attaches
     * the wrong view to the field.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , ConstraintLayout rootLayout
        , MaterialButton actionButton
        , ImageView logoImage
        , IncludeBasicRetryBinding headerBinding
        , TextView titleText
        , LinearLayout contentContainer
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView subtitleText
        , Toolbar toolbar
        , MaterialButton secondaryButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mAppBar = appBar;
        this.mRootLayout = rootLayout;
        this.mActionButton = actionButton;
        this.mLogoImage = logoImage;
        this.mHeaderBinding = headerBinding;
        this.mTitleText = titleText;
        this.mContentContainer = contentContainer;
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
        this.mSubtitleText = subtitleText;
        this.mToolbar = toolbar;
        this.mSecondaryButton = secondaryButton;
    }
    public abstract void setViewModel(ParkingFilterState ViewModel);
    public abstract void setPresenter(CommutingSettingsListener Presenter);
}
