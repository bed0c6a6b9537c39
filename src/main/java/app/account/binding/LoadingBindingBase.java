/*
 * Abstract data binding for a loading screen that exposes the root layout, an animation view, a
 * progress bar, a retry button and a status text. It also holds a SessionViewModel3 and a
 * BaseListener, which concrete subclasses store through the two abstract setters.
 */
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

public abstract class LoadingBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final MaterialButton retryButton;
    public final TextView statusText;
    protected SessionViewModel3 mViewModelHolder;
    protected BaseListener fragmentHandler;

    /**
     * i is passed to ViewDataBinding as the number of observable slots; the parameter named
     * appBarLayout is stored in animationView.
     */
    protected LoadingBindingBase(Object obj, View view, int i,
                                 ConstraintLayout rootLayout,
                                 LottieAnimationView appBarLayout,
                                 ProgressBar progressBar,
                                 MaterialButton retryButton,
                                 TextView statusText ) {
        super(obj, view, i );
        this.rootLayout = rootLayout;
        this.animationView = appBarLayout;
        this.progressBar= progressBar;
        this.retryButton= retryButton;
        this.statusText= statusText;
    }

    public abstract void setFragmentHandler(BaseListener baseListener);

    public abstract void setViewModel(SessionViewModel3 sessionViewModel);
}
