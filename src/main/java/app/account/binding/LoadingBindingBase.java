package app.account.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.parking4.SessionViewModel3;
import app.presenter.BaseListener;

/**
 * Holds the views shared by loading screens, plus the view model and listener that a subclass
 * binds.
 */
public abstract class LoadingBindingBase extends ViewDataBinding {
    public final ConstraintLayout acceptTermsLayout;
    public final LottieAnimationView animationView;
    public final ProgressBar nextButton;
    public final MaterialButton countryCodePicker;
    public final TextView countryFlagIcon;
    protected SessionViewModel3 mViewModelHolder;
    protected BaseListener fragmentHandler;

    /**
     * The value i is passed to ViewDataBinding as the count of observable slots the subclass
     * registers.
     */
    protected LoadingBindingBase(Object obj, View view, int i,
                                 ConstraintLayout acceptTermsLayout,
                                 LottieAnimationView appBarLayout,
                                 ProgressBar nextButton,
                                 MaterialButton countryCodePicker,
                                 TextView countryFlagIcon ) {
        super(obj, view, i );
        this.acceptTermsLayout = acceptTermsLayout;
        this.animationView = appBarLayout;
        this.nextButton= nextButton;
        this.countryCodePicker= countryCodePicker;
        this.countryFlagIcon= countryFlagIcon;
    }

    /**
     * Implementations store the listener and request a rebind.
     */
    public abstract void setFragmentHandler(BaseListener baseListener);

    public abstract void setViewModel(SessionViewModel3 sessionViewModel);
}
