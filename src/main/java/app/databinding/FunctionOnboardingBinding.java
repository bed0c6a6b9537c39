/*
 * Abstract binding for the details-onboarding layout that holds seven views (two constraint
 * layouts, a frame, an image and three texts) and a FunctionOnboardingViewModel. The concrete
 * subclass maps the views, passes them to the constructor and implements setViewModel, which
 * stores into mViewModel; getViewModel then returns that value. Static inflate and bind go through
 * ViewDataBinding with the fragment_details_onboarding layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import onboarding.FunctionOnboardingViewModel;
import se.obtelix.pbolaget.android.R;

/** Binding base for layout/fragment_details_onboarding.xml; FunctionOnboardingBindingImpl binds it. */
public abstract class FunctionOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView onboardingImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * Null until setViewModel stores a model, so getViewModel may return null.
     */
    @Bindable
    protected FunctionOnboardingViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses; each
     * view argument is stored unchanged in its final field.
     */
    protected FunctionOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout containerLayout, FrameLayout rootFrame, ImageView onboardingImage,
            ConstraintLayout contentLayout, TextView labelText, TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.rootFrame = rootFrame;
        this.onboardingImage = onboardingImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable FunctionOnboardingViewModel viewModel);

    @Nullable
    public FunctionOnboardingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FunctionOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has installed
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated layout is not added to root, although root's
        // layout params still shape it.
        return ViewDataBinding.<FunctionOnboardingBinding>inflateInternal(inflater, R.layout.fragment_details_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static FunctionOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FunctionOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds because the layout id makes the binding mapper build a
        // FunctionOnboardingBinding subclass for this view.
        return (FunctionOnboardingBinding) bind(component, view, R.layout.fragment_details_onboarding);
    }
}
