/*
 * Holds direct references to the views of a card layout (two constraint sections, a frame, two
 * images, two text views and a divider) together with the onboarding view model it displays. A
 * subclass passes the view instances to the constructor and implements setViewModel to store the
 * model and bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import onboarding.NewUserOnboardingViewModel;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final FrameLayout frame;
    public final ImageView image;
    public final ImageView badge;
    public final TextView titleView;
    public final TextView subtitle;
    public final View divider;
    /**
     * Protected so a subclass can store it in setViewModel and read it while binding; null is
     * accepted.
     */
    protected NewUserOnboardingViewModel viewModel;

    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout topLayout, ConstraintLayout bottomLayout, FrameLayout frame,
                                ImageView image, ImageView badge, TextView titleView, TextView subtitle,
                                View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.frame = frame;
        this.image = image;
        this.badge = badge;
        this.titleView = titleView;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable NewUserOnboardingViewModel viewModel);

}
